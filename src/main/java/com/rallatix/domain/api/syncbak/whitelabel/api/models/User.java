/*
 * Holds a user name and password pair, both stored exactly as given.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.models;

public class User {
    public final String userName;
    public final String password;

    public User(final String userName, final String password) {
        this.userName = userName;
        this.password = password;
    }
}
