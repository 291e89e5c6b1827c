package com.prirofen.akapp.utils.KeyboardUtil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's layouts for the soft keyboard: when the part of the window hidden below the
 * visible frame grows past a quarter of the window (or shrinks back), the listener hears whether
 * the keyboard shows, the window height, the visible bottom and the keyboard height.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final OnKeyboardChangedListener listener;
    private boolean isShow;

    public GlobalLayoutListener(View view, OnKeyboardChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int allHeight = view.getRootView().getHeight();
        int keyboardHeight = allHeight - visible.bottom;
        boolean show = keyboardHeight > allHeight / 4;
        if (show != isShow) {
            isShow = show;
            listener.onChange(show, allHeight, visible.bottom, keyboardHeight);
        }
    }
}
