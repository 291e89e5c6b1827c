package com.bridalix.android.library.kit.util.callback;

/**
 * Completion callback that carries no result and no error.
 */
public interface VoidCallback {
    /**
     * Called when the task has been finished.
     */
    void onResult();
}
