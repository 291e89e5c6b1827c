/*
 * Signs request URLs with a sig query parameter: a lowercase hex SHA-1 over one fixed-order string
 * of app id, the URL's noncestr and timestamp, app secret and the percent-decoded full URL. The
 * instance sign reads those parameters and delegates to the static sign, which builds and hashes
 * the string, and bytesToHex renders the digest.
 */
package com.welrerio.im.sdk.http;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import okhttp3.HttpUrl;

public class AppSign implements IUrlSign {
    public static final String API_APP_ID = "YOUR_APP_ID";
    public static final String API_APP_SECRET = "YOUR_APP_SECRET";

    @Override
    public HttpUrl sign(HttpUrl url) {
        String noncestr = url.queryParameter("noncestr");
        String timestamp = url.queryParameter("timestamp");

        // The URL is hashed before sig is added, and an absent noncestr or timestamp enters the
        // string as the text null.
        String sign = sign(API_APP_ID, API_APP_SECRET, noncestr, timestamp, Uri.decode(url.toString()));
        return url.newBuilder().addQueryParameter("sig", sign).build();
    }

    public static String sign(String appId, String secret, String nonce, String timestamp, String url){
        String signString = "appid=" + appId + "&noncestr=" + nonce + "&timestamp=" + timestamp + "&secret=" + secret + "&url=" + url;
        String sign = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(signString.getBytes("UTF-8"));
            sign = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null if SHA-1 or UTF-8 is unavailable.
        return sign;
    }

    private static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // Two digits per byte, with negatives printed unsigned: -1 gives ff, so the 20 digest
            // bytes give 40 characters.
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }


}
