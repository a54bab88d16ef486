package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public final class Category {
    public final int categoryId;
    public final String categoryName;

    /**
     * No constructor or setter assigns showIds, so only deserialization fills it.
     */
    private Integer[] showIds;

    public Category(final int categoryId, final String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public boolean hasShows() {
        return showIds != null && showIds.length > 0;
    }
}
