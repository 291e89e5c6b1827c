package com.github.galnobex.utils;

public final class RegexUtil {

    private RegexUtil() {
        // Throwing also stops instantiation through reflection, not only from other classes.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
