/*
 * Immutable pairing of a provider id with a token string, which it can write out as JSON text.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class AuthToken {
    public final int providerMvpdId;
    public final String token;
    public AuthToken(int providerMvpdId, String token) {
        this.providerMvpdId = providerMvpdId;
        this.token = token;
    }

    /**
     * For example, id 7 and token abc give { "providerMvpdId" : 7, "token" : "abc" }.
     */
    public String toJson() {
        return String.format("{ \"providerMvpdId\" : %d, \"token\" : \"%s\" }", providerMvpdId, token);
    }
}
