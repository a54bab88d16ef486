package com.rallatix.domain.api.syncbak.syncbaktv.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies are keyed by host and kept for the life of the process only. Each save replaces that
 * host's whole list.
 */
public class InMemoryCookieJar implements CookieJar {
    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookies.put(url.host(), cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> hostCookies = cookies.get(url.host());
        return hostCookies != null ? hostCookies : new ArrayList<Cookie>();
    }
}
