/*
 * Hashes UTF-8 text with MD5 and writes the 16-byte digest as hex. getMD5 is another name for md5,
 * and to16Lower cuts md5's result down.
 */
package com.bridalix.android.library.kit.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: the whole 32 characters, or the middle 16.
 */
public class MD5Utils {

    public static String md5(String text) {
        try {
            // Null text throws NullPointerException at getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two digits, high nibble first. The & 0xF mask drops the sign
                // extension of negative bytes, so byte -1 gives "ff", and Character.forDigit
                // yields lower-case letters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    public static String getMD5(String text) {
        return md5(text);
    }

    public static String to16Lower(String text) {
        // Characters 8 to 23 of the 32 are the hex of digest bytes 4 to 11.
        return md5(text).substring(8, 24);
    }
}
