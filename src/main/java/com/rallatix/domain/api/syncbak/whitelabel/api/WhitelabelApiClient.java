/*
 * Entry point that owns the shared ApiSettings and OkHttpClient and hands out the service objects.
 * The full constructor validates the key and secret, builds settings from the Android Context and
 * the caller's privacy and advertising values, and takes its HTTP client from InjectorUtils.
 * Services are created lazily on first request and cached until resetService. Each service
 * receives this client, so they all see the same settings.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import android.content.Context;

import com.rallatix.domain.api.syncbak.whitelabel.api.services.AdminService;
import com.rallatix.domain.api.syncbak.whitelabel.api.services.LoggingService;
import com.rallatix.domain.api.syncbak.whitelabel.api.services.WhitelabelService;
import com.rallatix.utils.InjectorUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class WhitelabelApiClient  {
    public String getVersion(){return "1.0";}

    private static final long HTTP_TIMEOUT_SECONDS = 15;
    private ApiSettings settings;
    private OkHttpClient client;
    private WhitelabelService whitelabelService;
    private LoggingService loggingService;
    private AdminService adminService;

    public OkHttpClient getClient(){
        return client;
    }

    public ApiSettings getSettings(){
        return settings;
    }

    public void setLocation(Location location){
        // Mutates the shared settings in place, so the next signed request carries the new
        // location.
        this.settings.setCurrentLocation(location);
    }

    /**
     * Leaves settings and client null; getSettings and getClient then return null and setLocation
     * throws.
     */
    public WhitelabelApiClient(){}

    /**
     * Construct a new WhitelabelApiClient
     */
    public WhitelabelApiClient(String apiKey,
                               String apiSecret,
                               Context context,
                               String uspString,
                               String advertisingId,
                               Boolean limitAdTracking) {
        // Null and empty key or secret are rejected before any other work.
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("Api Key required");
        if (apiSecret == null || apiSecret.isEmpty()) throw new IllegalArgumentException("Api Secret required");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        settings = createApiSettings(apiKey, apiSecret, context, uspString, advertisingId, limitAdTracking);
        client = InjectorUtils.INSTANCE.whitelableProvider();
    }

    /**
     * Gets a {@link WhitelabelService}
     */
    public synchronized WhitelabelService getWhitelabelService() {
        // The getter is synchronized, so concurrent first calls build only one instance; the other
        // two getters work the same way.
        if (whitelabelService == null) {
            whitelabelService = new WhitelabelService(this);
        }
        return whitelabelService;
    }

    /**
     * Gets a {@link LoggingService}
     */
    public synchronized LoggingService getLoggingService() {
        if (loggingService == null) {
            loggingService = new LoggingService(this);
        }
        return loggingService;
    }

    /**
     * Gets a {@link AdminService}
     */
    public synchronized AdminService getAdminService() {
        if (adminService == null) {
            adminService = new AdminService(this);
        }
        return adminService;
    }

    /**
     * Drops the cached whitelabel and logging services so the next getter call builds new ones;
     * the admin service stays cached.
     */
    public void resetService(){
        whitelabelService = null;
        loggingService = null;
    }

    /**
     * Returns false if eviction throws, including when the client has no cache and cache() returns
     * null.
     */
    public boolean clearCache() {
        try {
            client.cache().evictAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void syncClientTime(){
        // The callback ignores the result, and failures fall to the empty default in Callback.
        getWhitelabelService().syncServerTime(new Callback<Boolean>() {
            @Override
            public void success(Result<Boolean> result) {
            }
        });
    }

    /**
     * Collects the device ID, device type, package and app names, and version from the Context
     * through util.
     */
    private static ApiSettings createApiSettings(String apiKey, String secret, Context context, String uspString, String advertisingId, Boolean limitAdTracking) {
        return new ApiSettings(apiKey,
                secret,
                util.getClientId(context),
                getDeviceType(context),
                uspString,
                advertisingId,
                limitAdTracking,
                util.getPackageName(context),
                util.getApplicationName(context),
                util.getApplicationVersionName(context));
    }

    private static int getDeviceType(Context context){
        return util.getDeviceType(context);
    }

}
