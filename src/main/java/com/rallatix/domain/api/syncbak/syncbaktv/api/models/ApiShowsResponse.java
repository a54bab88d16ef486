package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

/**
 * Json Deserialization model for a paged shows response.
 */
public final class ApiShowsResponse {
    public final int total;
    public final int pageIndex;
    public final int pageSize;
    public final Show[] shows;

    public ApiShowsResponse(final int total,
                            final int pageIndex,
                            final int pageSize,
                            final Show[] shows) {
        this.total = total;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.shows = shows;
    }

    /**
     * Tests total, not the shows array, so it reports true even when this page's array is empty or
     * null.
     */
    public boolean hasShows() {
        return total > 0;
    }
}
