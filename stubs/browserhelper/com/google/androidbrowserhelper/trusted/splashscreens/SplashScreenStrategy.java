// Part of the replacement for the Android Browser Helper library (see ../TwaLauncher.java): the type of
// TwaLauncher.launch's splash-screen argument; this replacement shows no splash screen.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
