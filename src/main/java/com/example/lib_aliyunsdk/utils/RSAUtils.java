/*
 * Holds RSA-related constants and an md5 helper that returns the MD5 digest of a string as 32
 * lowercase hex characters.
 */
package com.example.lib_aliyunsdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@SuppressWarnings("unused")
public final class RSAUtils {

    private static String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC36uOYiF/v3Jk5JLeRNW7\r9wvr4C8kaYg8FxIP9I/id9byyHk7wws9humNlrs8YisbtkO8YONOyOYeaNVELJDrATIFoN\ra8i9vldujn9kc5IvjHUjsasxox1IB5BLn6KnAenP+0eOeMeY3nbE74YyT5jEXsGKmGyL4QN\rBlgJys92CwIDAQAB\r";

    private static String transformation="RSA/ECB/PKCS1Padding";
    private static String algorithm = "RSA";

    static {
        Exist.started();
    }

    public RSAUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static String md5(String src){
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            MessageDigest messageDigest=MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently where that charset differs; a null src throws NullPointerException.
            byte[] digest=messageDigest.digest(src.getBytes());
            StringBuilder sb=new StringBuilder(digest.length*2);
            for (byte aDigest : digest) {
                // Masking with 0xff maps a negative byte to 0..255, and values below 16 get a
                // leading zero so each byte is two hex digits, e.g. byte -1 becomes 255, "ff", and
                // byte 10 becomes "0a".
                int i = (int) aDigest & 0x000000ff;
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, so callers must handle a null result.
        return null;
    }
}
