/*
 * Computes the HMAC-SHA1 request signature as lowercase hex. The four-argument form delegates with
 * no body. The full form rejects an empty path or secret and a null ClientData, then signs the
 * expiry, Base64 device data, path and optional body concatenated in that order.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ApiSignatureGenerator implements SignatureGenerator{
    private static final String HASH_ALGORITHM = "HmacSHA1";

    @Override
    public String generateSignature(String resourceUrl, long expires, String apiSecret, ClientData clientData)
            throws NoSuchAlgorithmException, InvalidKeyException {
        return generateSignature(resourceUrl, expires, apiSecret, clientData, null);
    }

    @Override
    public String generateSignature(String resourceUrl, long expires, String apiSecret, ClientData clientData, String data)
            throws NoSuchAlgorithmException, InvalidKeyException {

        if (resourceUrl == null || resourceUrl.isEmpty()) throw new RuntimeException("resourceUrl cannot be null or empty");

        if(apiSecret == null || apiSecret.isEmpty()) throw new RuntimeException("apiSecret cannot be null or empty");

        if(clientData == null) throw new RuntimeException("clientData cannot be null");

        StringBuilder dataString = new StringBuilder();

        // No separators are added; e.g. expiry 1060 and path /v3/items give 1060, then the device
        // data, then /v3/items.
        dataString.append(expires);
        dataString.append(clientData.toBase64());
        dataString.append(resourceUrl);

        // A null or empty body adds nothing, so such a POST signs the same text as a GET to that
        // path.
        if(data != null && !data.isEmpty()) dataString.append(data);

        // Secret and message are turned into bytes with the platform default charset.
        SecretKeySpec key = new SecretKeySpec(apiSecret.getBytes(), HASH_ALGORITHM);
        Mac hmacSHA1 = Mac.getInstance(HASH_ALGORITHM);
        hmacSHA1.init(key);
        byte[] rawHmac = hmacSHA1.doFinal(dataString.toString().getBytes());

        return toHexString(rawHmac);
    }

    /**
     * Each byte becomes two hex digits, high nibble first; e.g. 0x0A gives 0a and -1 gives ff
     * after masking, so a 20-byte SHA-1 MAC yields 40 characters.
     */
    private static String toHexString(byte[] bytes) {
        char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

        char[] hexChars = new char[bytes.length * 2];

        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        return new String(hexChars);
    }
}
