/*
 * Package-local helper that treats null and zero-length text as empty.
 */
package com.bridalix.android.library.net.logging;

/**
 * TextUtils
 *
 */
class TextUtils {

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
