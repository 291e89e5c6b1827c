/*
 * Shows a long toast with the context Ctx.get() supplies, so callers pass only the text.
 */
package com.bridalix.android.library.kit.util;

import android.widget.Toast;

import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * Toasts on the application context.
 */
public class ToastHelper {

    public static void showLongToast(CharSequence text) {
        Toast.makeText(Ctx.get(), text, Toast.LENGTH_LONG).show();
    }
}
