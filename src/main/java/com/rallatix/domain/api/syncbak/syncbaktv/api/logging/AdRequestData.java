/*
 * Holds one ad request's key, pod and ad indices, skip flag and duration, which an input source's
 * createAdPayload copies into an ad log payload.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

public final class AdRequestData
{
    public final String adKey;
    public final int adPodIndex;
    public final int adIndex;
    public final boolean adSkipped;
    public final double adDuration;
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it.
     */
    public String errorMessage;


    public AdRequestData(String adKey, int adPodIndex, int adIndex, boolean adSkipped, double adDuration)
    {
        this.adKey = adKey;
        this.adPodIndex = adPodIndex;
        this.adIndex = adIndex;
        this.adSkipped = adSkipped;
        this.adDuration = adDuration;
    }
}
