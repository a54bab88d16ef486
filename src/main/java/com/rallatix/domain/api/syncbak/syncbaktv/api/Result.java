package com.rallatix.domain.api.syncbak.syncbaktv.api;

import okhttp3.Response;

/**
 * What a Callback hands to success(): the parsed body (null when the server sent none) and the raw
 * HTTP response (null for results made up locally).
 */
public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
