/*
 * Immutable pair of a user name and a password, passed around as one value.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public class User {

    public final String userName;
    public final String password;

    public User(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
