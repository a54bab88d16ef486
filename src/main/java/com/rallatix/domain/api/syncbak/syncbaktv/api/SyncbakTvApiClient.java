/*
 * Builds the HTTP client and settings shared by this API's services, and hands out those services.
 * The constructor checks the key and secret, works out device and platform codes, and builds one
 * OkHttpClient with a cookie jar, a disk cache, a cache-control network interceptor, an
 * ApiRequestSignerInterceptor and body logging. Service getters create their instances lazily and
 * keep them until a reset. connect and disconnect only flip a state flag, and connect also calls
 * the listener.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

import android.content.Context;
import android.util.Log;

import com.rallatix.domain.api.syncbak.syncbaktv.api.services.LoggingService;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared;
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.SyncbakTvService;
import com.rallatix.domain.api.syncbak.whitelabel.api.ForceCacheControlInterceptor;
import com.rallatix.utils.InjectorUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SyncbakTvApiClient {

    public static final int APP_ID = 8;

    public interface Listener {
        void onApiReady();

        void onApiError(int code, String errorMessage);
    }

    private static final int STATE_CONNECTED = 1;
    private static final int STATE_DISCONNECTED = 2;

    private static final String TAG = "SyncbakTvApiClient";
    private LoggingService loggingService;
    private SyncbakTvService syncbakTvService;
    private OkHttpClient client;
    private ApiSettings settings;
    private Listener listener;

    private int currentState = STATE_DISCONNECTED;

    public SyncbakTvApiClient(String key, String secret, String token, Context context) {
        // A null or empty key or secret fails at once with IllegalArgumentException; the token is
        // passed on without any check.
        if (key == null || key.isEmpty())
            throw new IllegalArgumentException("Api Key required");
        if (secret == null || secret.isEmpty())
            throw new IllegalArgumentException("Api Secret required");

        int deviceType;

        // util.getPlatform returns only PLATFORM_FIRE_TV or PLATFORM_ANDROID_TV. A device without
        // the checked system feature is therefore typed DEVICE_TV, and one with it gets
        // DEVICE_TABLET or DEVICE_PHONE from its smallest screen width.
        if (util.getPlatform(context) == C.PLATFORM_ANDROID_TV) {
            deviceType = C.DEVICE_TV;
        } else {
            deviceType = util.getDeviceType(context);
        }

        this.settings = new ApiSettings(key, secret, util.getClientId(context), deviceType);

        if (util.getPlatform(context) == C.PLATFORM_ANDROID_TV) {
            this.settings.setPlayerDeviceTypeId(C.PLAYER_DEVICE_TYPE_ANDROID_TV);
            this.settings.setPlatformOSId(C.PLATFORM_ANDROID_TV);
        } else {
            // On this path the player device type id reuses the phone or tablet code, for example
            // 4 for a 600dp screen, and the OS id is PLATFORM_ANDROID.
            this.settings.setPlayerDeviceTypeId(deviceType);
            this.settings.setPlatformOSId(C.PLATFORM_ANDROID);
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response; the value of
        // the device-data header is hidden in that log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("device-data");
        client = new OkHttpClient.Builder()
                .cookieJar(Shared.getSharedCookieJar())
                .cache(new Cache(context.getCacheDir(), 5 * 1024 * 1024))
                .addNetworkInterceptor(new ForceCacheControlInterceptor())
                .addInterceptor(new ApiRequestSignerInterceptor(context, this, token, InjectorUtils.provideLocationProvider()))
                .addInterceptor(interceptor)
                .build();

        // ensure we always have the app version available
        settings.setAppVersion(util.extractAppVersion(context));
    }

    public OkHttpClient getClient() {
        return client;
    }

    public ApiSettings getSettings() {
        return settings;
    }

    public String getVersion() {
        return "1.0";
    }

    public boolean isConnected() {
        return currentState == STATE_CONNECTED;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLocation(SyncbakTvLocation location) {
        settings.setCurrentLocation(location);
    }

    public boolean hasLocation() {
        return settings.getCurrentLocation() != null && settings.getCurrentLocation() != SyncbakTvLocation.UNKNOWN_LOCATION;
    }

    /**
     * Synchronized so that concurrent first calls build only one service; after resetService sets
     * the field to null, the next call builds a new one.
     */
    public synchronized SyncbakTvService getSyncbakTvService() {
        if (syncbakTvService == null)
            syncbakTvService = new SyncbakTvService(this);
        return syncbakTvService;
    }

    public void resetService() {
        Log.e(TAG, "resetService: called");
        syncbakTvService = null;
    }

    public synchronized LoggingService getLoggingService(boolean isFromLive, String liveChannelId, String mediaId) {
        // Builds a fresh instance on every call and stores it, so the no-argument getter and
        // resetLoggingService afterwards act on this one.
        loggingService = new LoggingService(this, isFromLive, liveChannelId, mediaId);

        return loggingService;
    }

    /**
     * The default instance has isFromLive false and no live channel or media id.
     */
    public synchronized LoggingService getLoggingService() {
        if (loggingService == null)
            loggingService = new LoggingService(this, false, null, null);
        return loggingService;
    }

    public void resetLoggingService() {
        // With no instance there is nothing to stop; otherwise updates stop before the reference
        // is dropped, and the next getter call creates a new instance.
        if (loggingService == null)
            return;

        loggingService.stopUpdates();
        loggingService = null;
    }

    public boolean clearCache() {

        try {
            // Any exception from evictAll, including IOException, is reported as false instead of
            // thrown.
            client.cache().evictAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void connect() {
        // setListener must have been called first, because the listener is invoked directly here.
        currentState = STATE_CONNECTED;
        listener.onApiReady();
    }

    public void disconnect() {
        currentState = STATE_DISCONNECTED;
    }
}
