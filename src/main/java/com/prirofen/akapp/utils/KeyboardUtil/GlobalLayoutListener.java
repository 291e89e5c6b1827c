package com.prirofen.akapp.utils.KeyboardUtil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the layouts of a screen's root view and tells the listener when the soft keyboard comes
 * up or goes down: the keyboard is up while the visible part of the window is shorter than the
 * root by more than a quarter of the root.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View root;
    private final OnKeyboardChangedListener listener;
    private boolean showing;

    public GlobalLayoutListener(View root, OnKeyboardChangedListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int allHeight = root.getRootView().getHeight();
        int popupHeight = visible.height();
        int keyboardHeight = allHeight - visible.bottom;
        boolean show = keyboardHeight > allHeight / 4;
        if (show != showing) {
            showing = show;
            listener.onChange(show, allHeight, popupHeight, keyboardHeight);
        }
    }
}
