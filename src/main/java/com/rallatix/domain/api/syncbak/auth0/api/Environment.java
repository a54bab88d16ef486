package com.rallatix.domain.api.syncbak.auth0.api;

/**
 * The Auth0 tenant each tier signs in with. authEndPoint is a Retrofit base URL, so it ends with "/".
 */
public enum Environment {
    Prod("https://auth.example/");

    public final String authEndPoint;

    Environment(String authEndPoint) {
        this.authEndPoint = authEndPoint;
    }
}
