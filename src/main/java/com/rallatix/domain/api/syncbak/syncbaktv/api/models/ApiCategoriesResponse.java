package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

/**
 * Json Deserialization model for a paged categories response.
 */
public final class ApiCategoriesResponse {
    public final int total;
    public final int pageIndex;
    public final int pageSize;
    public final Category[] categories;

    /**
     * The categories array is kept as passed, with no copy or null check.
     */
    public ApiCategoriesResponse(final int total,
                                 final int pageIndex,
                                 final int pageSize,
                                 final Category[] categories) {
        this.total = total;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.categories = categories;
    }
}
