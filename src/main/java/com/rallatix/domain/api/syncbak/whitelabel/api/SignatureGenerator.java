/*
 * Contract for producing a request signature from path, expiry, secret and device data, with an
 * overload that also covers a request body.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

interface SignatureGenerator {
    public String generateSignature(String resourceUrl, long expires, String apiSecret, ClientData clientData)
            throws NoSuchAlgorithmException, InvalidKeyException;
    /**
     * ApiSignatureGenerator treats null or empty data the same as the four-argument form.
     */
    public String generateSignature(String resourceUrl, long expires, String apiSecret, ClientData clientData, String data)
            throws NoSuchAlgorithmException, InvalidKeyException;
}
