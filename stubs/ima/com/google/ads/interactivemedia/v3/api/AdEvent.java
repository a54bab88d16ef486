// Stand-in for the IMA SDK's AdEvent (the SDK is not served); the stand-in ads loader reports no ads, so none is sent.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    enum AdEventType {
        AD_PROGRESS, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, LOADED, STARTED, PAUSED, RESUMED,
        COMPLETED, SKIPPED, LOG
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
