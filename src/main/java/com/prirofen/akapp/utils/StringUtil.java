/*
 * Has no members, and the private constructor throws, so the class is never instantiated, not even
 * through reflection.
 */
package com.prirofen.akapp.utils;

/**
 * 字符串的工具包
 */
public final class StringUtil {

    private StringUtil() {
        throw new AssertionError();
    }

}
