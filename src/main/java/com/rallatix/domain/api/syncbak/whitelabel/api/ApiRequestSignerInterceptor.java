/*
 * Signs every outgoing OkHttp request before it is sent. For each call it takes the
 * drift-corrected time from the shared ApiSettings plus a fixed window as the expiry. It builds a
 * ClientData snapshot of the device and hands the path, expiry, secret and that snapshot (and the
 * body for POST) to the SignatureGenerator. The same snapshot is Base64-encoded into the
 * device-data header, so the header and the signed text agree. Any exception while preparing these
 * values is rethrown as an ApiException before the request proceeds.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import android.os.Build;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

final class ApiRequestSignerInterceptor implements Interceptor {

    /**
     * Seconds added to the server-adjusted clock; e.g. an offset time of 1000 gives req-expires
     * 1060.
     */
    private static final long REQUEST_EXPIRY_SECONDS = 60;
    private static final String HEADER_API_KEY = "api-key";
    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_SIGNATURE = "signature";
    private static final String HEADER_DEVICE_DATA = "device-data";
    private static final String HEADER_EXPIRATION = "req-expires";

    /**
     * This is the same ApiSettings instance the client holds, read afresh on each request, so
     * location or drift changes reach the next call.
     */
    private ApiSettings apiSettings;
    private SignatureGenerator signatureGenerator;

    public ApiRequestSignerInterceptor(WhitelabelApiClient client, SignatureGenerator signatureGenerator) {
        this.apiSettings = client.getSettings();
        this.signatureGenerator = signatureGenerator;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long expires;
        ClientData clientData;
        String signature;
        try{
            expires = apiSettings.getOffsetTimeInSeconds() + REQUEST_EXPIRY_SECONDS;
            // One ClientData is built here and used for both the signature and the device-data
            // header; building it twice could let a location change in between make the two
            // differ.
            clientData = buildClientData(apiSettings);
            signature = buildSignature(request, expires, clientData,  apiSettings.getApiSecret());
        }
        catch (Exception e){
            // Wraps checked crypto errors and the generator's argument checks (empty path or
            // secret) into an unchecked exception with no message, so intercept only declares
            // IOException.
            throw new ApiException(null,e);
        }

        // Add the user agent header
        String userAgent = apiSettings.getApplicationName() + "/" + apiSettings.getApplicationVersionName() + " (Android)";
        // addHeader appends rather than replaces, so any same-named header already on the request
        // is kept alongside these.
        Request newRequest = request.newBuilder()
                .addHeader("user-agent", userAgent)
                .addHeader(HEADER_ACCEPT, "application/json")
                .addHeader(HEADER_DEVICE_DATA, clientData.toBase64())
                .addHeader(HEADER_API_KEY, apiSettings.getApiKey())
                .addHeader(HEADER_SIGNATURE, signature)
                .addHeader(HEADER_EXPIRATION, "" + expires)
                .build();
        return chain.proceed(newRequest);
    }


    /**
     * Takes every field from settings except limit-ad-tracking, which is true when the advertising
     * ID is null or contains the checked run of zeros and false otherwise; the device model and
     * SDK level come from the running device.
     */
    private static ClientData buildClientData(ApiSettings apiSettings) {
        String advertisingId = apiSettings.getAdvertisingId();
        Boolean limitAdTracking = false;
        if (advertisingId == null || advertisingId.contains("000000000000")) {
            limitAdTracking = true;
        }

        return new ClientData(
                apiSettings.getCurrentLocation(),
                apiSettings.getDeviceId(),
                apiSettings.getDeviceType(),
                apiSettings.getPlatformType(),
                apiSettings.getPlatformString(),
                apiSettings.getUsPrivacy(),
                apiSettings.getAdvertisingId(),
                limitAdTracking,
                apiSettings.getAppId(),
                Build.MODEL,
                Build.VERSION.SDK_INT + ""
        );
    }

    private String buildSignature(Request request, long expires, ClientData clientData, String apiSecret)
            throws NoSuchAlgorithmException, InvalidKeyException {
        // The method name is compared case-insensitively; only POST has its body signed, while
        // GET, PUT and others are signed over path, expiry and device data alone.
        if(request.method().equalsIgnoreCase("POST")) {
            return signatureGenerator.generateSignature(buildPath(request), expires, apiSecret, clientData, requestBodyToString(request));
        } else {
            return  signatureGenerator.generateSignature(buildPath(request), expires, apiSecret, clientData);
        }
    }

    /**
     * Rebuilds the encoded path plus query as it goes on the wire, e.g. /v3/items?id=7; with no
     * query, no question mark is added.
     */
    private static String buildPath(Request request){
        StringBuilder url = new StringBuilder();
        url.append(request.url().encodedPath());
        if(request.url().encodedQuery() != null){
            url.append("?");
            url.append(request.url().encodedQuery());
        }
        return url.toString();
    }

    /**
     * Copies the body into an in-memory buffer and decodes it as UTF-8. An IOException while
     * writing yields an empty string, so the body is then signed as absent. A POST with no body
     * throws here, which intercept turns into an ApiException.
     */
    private static String requestBodyToString(final Request request){
        final Buffer buffer = new Buffer();
        String result = "";
        try {
            request.body().writeTo(buffer);
            result = buffer.readUtf8();
        } catch (final IOException e) {
        } finally {
            buffer.close();
        }
        return result;
    }

}
