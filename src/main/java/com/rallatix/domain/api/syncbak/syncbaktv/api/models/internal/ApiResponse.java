/*
 * Abstract base for API replies. It holds the fields every reply shares: whether the caller is
 * authenticated, the server time, and lists of markets and neighboring markets, all read through
 * getters.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models.internal;

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Market;

import java.util.List;

public abstract class ApiResponse {

    protected boolean isAuthenticated;
    protected long serverTime;
    /**
     * The getters return these list references directly; no copy is made.
     */
    protected List<Market> neighboringMarkets, markets;

    public long getServerTime() {
        return serverTime;
    }

    public boolean isAuthenticated() {
        return this.isAuthenticated;
    }

    public List<Market> getNeighboringMarkets() {
        return neighboringMarkets;
    }

    public List<Market> getMarkets() {
        return markets;
    }
}
