/*
 * Cannot be instantiated, because the private constructor throws even when it is reached by
 * reflection.
 */
package com.bridalix.android.library.kit.util.akc;

/**
 * Description: 正则表达式
 */
public final class RegexUtil {
    private RegexUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
