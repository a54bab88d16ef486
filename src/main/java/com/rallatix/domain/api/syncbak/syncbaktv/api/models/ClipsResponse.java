package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.internal.ApiResponse;

import java.util.List;

public final class ClipsResponse extends ApiResponse {

    /**
     * Read from the JSON key videoClips.
     */
    @SerializedName("videoClips")
    public final List<Clip> clips;

    /**
     * Linear scan that returns the first clip with this id, or null when none matches.
     */
    public Clip find(final int clipId) {
        final int count = clips.size();

        for (int i = 0; i < count; i++) {
            Clip clip = clips.get(i);
            if (clip.id == clipId) {
                return clip;
            }
        }

        return null;
    }

    public ClipsResponse(final List<Clip> clips) {
        this.clips = clips;
    }
}
