package com.rallatix.domain.api.syncbak.whitelabel.api;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ForceCacheControlInterceptor implements Interceptor {

    /**
     * Applies a public max-age cache control header to the response of GET requests,
     * unless the outgoing request asks for both no-cache and no-store.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Force this response to be cached for 3 minutes
        Request request = chain.request();

        if(request.method().equals("GET")){
            List<String> cacheControls = request.headers("Cache-Control");
            // Header values are compared whole, so "no-cache, no-store" sent in a single header
            // does not count as both.
            if (cacheControls == null || !cacheControls.contains("no-cache") || !cacheControls.contains("no-store")) {

                // Replaces whatever Cache-Control the server sent with 180 seconds.
                return chain.proceed(request).newBuilder()
                        .header("Cache-Control", "public, max-age=" + 180)
                        .build();
            }
            else{
                // Caching disabled by the request, proceed unchanged
                return chain.proceed(request);
            }
        }
        else {
            // Just proceed on as normal
            return chain.proceed(request);
        }
    }
}
