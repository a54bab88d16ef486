/*
 * Immutable market pairing a numeric id with its name.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public final class Market {
    public final int id;
    public final String name;

    public Market(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
