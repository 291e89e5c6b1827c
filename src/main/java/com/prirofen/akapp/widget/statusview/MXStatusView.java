/*
 * Overlays a page with one of four states held in status: loading shows only the spinner, empty
 * and retry show only a text, and success hides the whole view. Every state but success goes
 * through show(), which records the status, toggles the two children and makes the view visible.
 * The view starts hidden with status 0 until a show call.
 */
package com.prirofen.akapp.widget.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.statusview.listener.OnRetryListener;

/**
 * Covers a page while it loads, when it is empty, or when loading failed (a tap retries); it hides
 * itself once the page has loaded. getStatus() is 0 once loaded.
 */
public class MXStatusView extends FrameLayout {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_RETRY = 3;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int status = STATUS_SUCCESS;

    public MXStatusView(Context context) {
        this(context, null);
    }

    public MXStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both children sit centred on top of each other; show() keeps only one of them visible at
        // a time, so they never overlap.
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#666666"));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public int getStatus() {
        return status;
    }

    public void showLoading() {
        show(STATUS_LOADING, null);
    }

    public void showEmpty() {
        show(STATUS_EMPTY, getResources().getString(R.string.status_view_empty));
        // Clears any handler left by showRetry, so tapping the empty state does not start a retry.
        setOnClickListener(null);
    }

    /**
     * Shows the failure on the given background colour; a tap hides it and calls the listener.
     */
    public void showRetry(OnRetryListener listener, String backgroundColor) {
        show(STATUS_RETRY, getResources().getString(R.string.try_again));
        // backgroundColor must be a string Color.parseColor accepts, such as "#FFFFFF", or this
        // throws; the colour stays set for later states, including the loading shown on tap.
        setBackgroundColor(Color.parseColor(backgroundColor));
        setOnClickListener(v -> {
            // The handler removes itself first, so a second tap during the loading state cannot
            // call onRetry again.
            setOnClickListener(null);
            showLoading();
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    public void showSuccess() {
        status = STATUS_SUCCESS;
        setOnClickListener(null);
        setVisibility(GONE);
    }

    private void show(int status, String message) {
        this.status = status;
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        messageView.setText(message);
        setVisibility(VISIBLE);
    }
}
