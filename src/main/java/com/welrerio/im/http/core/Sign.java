/*
 * Signs outgoing request URLs. The instance method reads the noncestr and timestamp query
 * parameters, builds a SHA-1 digest over them plus the app id, secret and decoded URL, and returns
 * the URL with the hex digest appended as a sig parameter.
 */
package com.welrerio.im.http.core;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import okhttp3.HttpUrl;

/**
 * 计算URL签名
 */

public class Sign implements ISign {

    public static final String API_APP_ID = "YOUR_APP_ID";
    public static final String API_APP_SECRET = "YOUR_APP_SECRET";

    @Override
    public HttpUrl sign(HttpUrl origin) {
        // If noncestr or timestamp is absent, queryParameter yields null and the plain text
        // carries the literal word null in its place.
        String sig = sign(API_APP_ID, API_APP_SECRET,
                origin.queryParameter("noncestr"),     // 获取随机字符串
                origin.queryParameter("timestamp"),    // 获取时间戳
                Uri.decode(origin.toString()) // 对原有url解码
        );
        return origin.newBuilder().addQueryParameter("sig", sig).build();
    }

    /**
     * 生成 SHA1 签名
     *
     * @param appId     app id
     * @param appSecret app secret
     * @param noncestr  随机字符串
     * @param timestamp 时间戳
     * @param url       请求路径, 包含请求参数
     */
    public static String sign(String appId,
                              String appSecret,
                              String noncestr,
                              String timestamp,
                              String url) {
        // Field order is fixed as appid, noncestr, timestamp, secret, url; any reordering changes
        // the digest.
        String plain = "appid=" + appId +
                "&noncestr=" + noncestr +
                "&timestamp=" + timestamp +
                "&secret=" + appSecret +
                "&url=" + url;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.reset();
            sha1.update(plain.getBytes(StandardCharsets.UTF_8));
            byte[] digest = sha1.digest();
            return bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the SHA-1 algorithm is unavailable.
        return null;
    }

    /**
     * bytes to HexString
     */
    private static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        // Each byte becomes two lowercase hex digits, so a 20-byte SHA-1 digest gives 40
        // characters; a byte of -1 prints as ff.
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

}
