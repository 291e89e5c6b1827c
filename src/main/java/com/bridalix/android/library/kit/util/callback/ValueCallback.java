package com.bridalix.android.library.kit.util.callback;

/**
 * Reports one value when a task is done.
 */
public interface ValueCallback<V> {
    void onResult(V value);
}
