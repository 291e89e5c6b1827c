/*
 * Callback that receives either a value with a code and message, or an error code and message.
 */
package com.bridalix.android.library.kit.util.callback;

public interface ValueErrorCodeMessageCallback<V> {
    void onResult(V value, int code, String message);

    void onError(int code, String message);
}
