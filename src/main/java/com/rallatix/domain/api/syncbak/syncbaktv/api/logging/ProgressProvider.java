/*
 * Gives a duration and a progress as longs, handed out by input sources.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.logging;

public interface ProgressProvider
{
    public long TIME_NOT_SET = -256;

    long getDuration();
    long getProgress();
}
