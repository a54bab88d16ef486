/*
 * Gives every service subclass the parent API client, stored once and never reassigned.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient;

public abstract class ServiceBase {
    protected final WhitelabelApiClient _api;

    public ServiceBase(WhitelabelApiClient client) {
        _api = client;
    }
}
