/*
 * Shows and hides the soft keyboard through the system InputMethodManager taken from the given
 * context, which must not be null.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class InputMethodUtils {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first; SHOW_IMPLICIT asks for the keyboard without forcing it.
        view.requestFocus();
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Focuses the field with the cursor at its start, then shows the keyboard. */
    public static void showInputKeyboardStart(Context context, EditText editText) {
        editText.requestFocus();
        // Cursor to index 0, so typing starts before any existing text.
        editText.setSelection(0);
        manager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        // A null view is ignored; otherwise the keyboard is hidden by the view's window token.
        if (view != null) {
            manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideInputKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }
}
