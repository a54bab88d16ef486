package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import java.util.List;

public final class AdSlot {
    public final int index;
    public final double timeOffset;
    public final int contentId;
    public final boolean isNonLinear;
    public final List<Ad> slots;

    /**
     * timeOffset arrives as an int and is widened to double, so objects built here always hold a
     * whole number.
     */
    public AdSlot(final int index,
                  final int timeOffset,
                  final int contentId,
                  final boolean isNonLinear,
                  final List<Ad> slots) {
        this.index = index;
        this.timeOffset = timeOffset;
        this.contentId = contentId;
        this.isNonLinear = isNonLinear;
        this.slots = slots;
    }
}
