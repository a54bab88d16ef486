/*
 * Response whose list of market points is read from the TestPoints JSON key into dmas.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

import com.google.gson.annotations.SerializedName;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.internal.ApiResponse;

import java.util.List;

public final class DMAApiResponse extends ApiResponse {
    @SerializedName("TestPoints") public final List<DMA> dmas;

    public DMAApiResponse(List<DMA> dmas) {
        this.dmas = dmas;
    }
}
