package com.github.galnobex.utils;

public final class RegexUtil {

    private RegexUtil() {
        // Throwing also stops instantiation through reflection, not only from other classes.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * A url a page may open: a scheme (http, https or an app's own) followed by "://" and a host,
     * with no blanks.
     */
    public static boolean isValidUrl(String url) {
        return url != null && url.matches("[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+\\S*");
    }
}
