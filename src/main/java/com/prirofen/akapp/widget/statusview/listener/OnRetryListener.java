package com.prirofen.akapp.widget.statusview.listener;

/**
 * Called when the user taps the retry state of an MXStatusView.
 */
public interface OnRetryListener {
    void onRetry();
}
