// Stand-in for the IMA SDK's Ad (the SDK is not served); the stand-in ads loader reports no ads, so none exists.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    double getDuration();

    AdPodInfo getAdPodInfo();
}
