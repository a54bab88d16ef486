/*
 * Process-wide static settings for the services. The environment defaults to Prod and ignores
 * null. The cookie jar is created lazily as an in-memory jar, with synchronized access so
 * concurrent callers share one instance.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.Environment;
import com.rallatix.domain.api.syncbak.whitelabel.api.InMemoryCookieJar;

import okhttp3.CookieJar;

public final class Shared {
    private Shared() {}

    private static CookieJar cookieJar;
    private static Environment executingEnvironment;

    static {
        executingEnvironment = Environment.Prod;
    }

    public static Environment getEnvironment() {
        return executingEnvironment;
    }

    public static void setEnvironment(Environment environment) {
        if (environment != null) {
            executingEnvironment = environment;
        }
    }

    public static synchronized void setSharedCookieJar(CookieJar jar) {
        cookieJar = jar;
    }

    public static synchronized CookieJar getSharedCookieJar() {
        // Setting null through setSharedCookieJar makes the next call build a fresh jar.
        if (cookieJar == null) {
            cookieJar = new InMemoryCookieJar();
        }
        return cookieJar;
    }


}
