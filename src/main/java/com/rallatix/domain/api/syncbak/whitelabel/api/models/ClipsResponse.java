/*
 * Response that wraps the clip list, read from the videoClips key, and finds a clip by id.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public final class ClipsResponse extends ApiResponse {
    @SerializedName("videoClips") public final List<Clip> clips;

    public ClipsResponse(List<Clip> clips) {
        this.clips = clips;
    }

    /**
     * Scans in list order and returns the first clip with a matching id, or null. When ids repeat,
     * later matches are never returned.
     */
    public Clip find(int id) {
        for (int i = 0, size = clips.size(); i < size; ++i) {
            Clip clip = clips.get(i);
            if (clip.id == id) {
                return clip;
            }
        }
        return null;
    }
}
