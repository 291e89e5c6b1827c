/*
 * Helpers for signing requests: timestamp and nonce values, hex digests, a sorted query string, an
 * MD5 of the Base64-encoded body, and the final key=value sign string, plus text/plain part
 * builders used for multipart forms. signRequest reads the key, timestamp, nonce and secret from
 * request headers, so those headers must be present before it is called. Digest or signing
 * failures are printed and produce an empty string instead of an exception.
 */
package com.fenvadex.network;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 请求签名
 */

public final class TheiaUtils {

    public TheiaUtils(){

    }

    /**
     * Wall-clock milliseconds as a decimal string.
     */
    public static String timestamp(){
        return "" + System.currentTimeMillis();
    }

    public static String randomUuid(){
        return UUID.randomUUID().toString();
    }

    /**
     * Hashes the bytes of src in the platform default charset and returns lowercase hex. A null
     * src or an unknown algorithm name yields an empty string, and the source text is logged
     * before hashing.
     */
    public static String digest(String algorithm, String src) {
        if (src == null) {
            return "";
        }

        try {
            TheiaManager.getInstance().log("encode", src);
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(src.getBytes());
            return toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two characters, high nibble first: byte 0xA5 (-91) gives "a5". Masking
     * before the shift keeps negative bytes from producing a negative index.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            sb.append(HEX_DIGITS[(buffer[i] & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Header lookups return null when a header is missing, and a null is concatenated into the
     * sign string as the text "null".
     */
    public static String signRequest(Request request) {
        String stringToSign = "";
        Map<String, List<String>> queryMap = new HashMap<String, List<String>>();

        String key = request.header("X-Ca-Key");
        String timestamp = request.header("X-Ca-Timestamp");
        String nonce = request.header("X-Ca-Nonce");
        String secret = request.header("X-Ca-SERCET");

        HttpUrl url = request.url();
        Set<String> params = url.queryParameterNames();
        if (params != null && params.size() > 0) {
            for (String p : params) {
                List<String> v = url.queryParameterValues(p);
                queryMap.put(p, v);
            }
        }

        try {

            // Sorting the names gives a canonical order regardless of the URL: ?b=2&a=1&a=3 yields
            // a=1&a=3&b=2, and repeated values keep their URL order.
            Object[] keys = queryMap.keySet().toArray();
            Arrays.sort(keys);

            int len = keys.length;
            StringBuffer queryForm = new StringBuffer();

            for (int i = 0; i < len; i++) {
                String k1 = "" + keys[i];
                List<String> values = queryMap.get(k1);
                Iterator<String> itr = values.iterator();
                while (itr.hasNext()) {
                    queryForm.append(k1).append("=").append(itr.next());
                    // Every pair is followed by an & except the last value of the last key, so the
                    // string never ends with &.
                    if (i != len - 1 || itr.hasNext()) {
                        queryForm.append("&");
                    }
                }
            }

            stringToSign = buildSignString(key, timestamp, nonce,
                    queryForm.toString(), bodyDigest(request), secret);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return stringToSign;
    }

    /**
     * Returns the MD5 hex of the raw body bytes encoded as Base64 with no line breaks. With no
     * body or a multipart body it returns an empty string, which drops Content-MD5 from the sign
     * string. A body whose contentType is null throws inside the try and also yields an empty
     * string.
     */
    public static String bodyDigest(Request request) {
        try {
            RequestBody body = request.body();

            // The do/while(false) serves only as a block that break can leave early, falling
            // through to the empty result.
            do {
                if (body == null) {
                    break;
                }

                String type = body.contentType().type();
                if (type.equalsIgnoreCase("multipart")) {
                    break;
                }

                Buffer bufferBak = new Buffer();
                body.writeTo(bufferBak);

                String bodyStr = Base64.encodeToString(bufferBak.readByteArray(), Base64.NO_WRAP);

                TheiaManager.getInstance().log("base64", bodyStr);

                return digest("MD5", bodyStr);

            } while (false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String sha1(String str) {
        return digest("sha1", str);
    }

    /**
     * Fields always appear in this fixed order, and QueryForm and Content-MD5 are left out when
     * empty. For example, key k, timestamp 1, nonce n, no query and no body give
     * X-Ca-Key=k&X-Ca-Timestamp=1&X-Ca-Nonce=n followed by &Secret= and the secret argument.
     */
    public static String buildSignString(String key, String timestamp,
                                         String nonce, String query,
                                         String contentDigest, String secret) {
        String signStr = "X-Ca-Key=" + key + "&X-Ca-Timestamp=" + timestamp
                + "&X-Ca-Nonce=" + nonce;

        if (!TextUtils.isEmpty(query)) {
            signStr += "&QueryForm=" + query;
        }

        if (!TextUtils.isEmpty(contentDigest)) {
            signStr += "&Content-MD5=" + contentDigest;
        }

        signStr += "&Secret=" + secret;
        return signStr;
    }

    /**
     * Wraps value as a text/plain part and stores it under key, replacing any earlier part with
     * the same key.
     */
    public static void putTextBody(Map<String, RequestBody> map, String key, String value) {
        map.put(key, textBody(value));
    }

    public static RequestBody textBody(String string) {
        return RequestBody.create(MediaType.parse("text/plain"), string);
    }
}
