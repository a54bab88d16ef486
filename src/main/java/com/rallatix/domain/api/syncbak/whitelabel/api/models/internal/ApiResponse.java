package com.rallatix.domain.api.syncbak.whitelabel.api.models.internal;

import com.rallatix.domain.api.syncbak.whitelabel.api.models.Market;

import java.util.List;

/**
 * Fields are protected and have no setters here, so only subclasses or reflection-based parsing
 * fill them. When unset they read 0, false or null.
 */
public abstract class ApiResponse {

    /**
     * Gets the server time.
     *
     * @return the server time.
     */
    public long getServerTime() {
        return serverTime;
    }

    protected long serverTime;

    /**
     * Is this user authenticated?
     *
     * @return true if authenticated.
     */
    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    protected boolean isAuthenticated;

    /**
     * Gets the neighboring markets.
     *
     * @return the neighboring markets.
     */
    public List<Market> getNeighboringMarkets() {
        return neighboringMarkets;
    }

    protected List<Market> neighboringMarkets;

    /**
     * Gets the markets.
     *
     * @return the markets.
     */
    public List<Market> getMarkets() {
        return markets;
    }

    protected List<Market> markets;
}
