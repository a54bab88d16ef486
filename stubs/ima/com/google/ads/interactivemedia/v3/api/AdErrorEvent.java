// Stand-in for the IMA SDK's AdErrorEvent (the SDK is not served); the stand-in ads loader reports no ads, so none is sent.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
