package com.rallatix.domain.api.syncbak.auth0.api;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient the Auth0 services send their requests through.
 */
public class Auth0ApiClient {
    private final OkHttpClient client;

    public Auth0ApiClient(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
