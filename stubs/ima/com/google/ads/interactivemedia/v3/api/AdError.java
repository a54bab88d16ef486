// Stand-in for the IMA SDK's AdError (the SDK is not served); the stand-in ads loader reports no ads, so none is raised.
package com.google.ads.interactivemedia.v3.api;

public abstract class AdError extends Exception {
    public enum AdErrorType { LOAD, PLAY }

    public abstract AdErrorType getErrorType();
}
