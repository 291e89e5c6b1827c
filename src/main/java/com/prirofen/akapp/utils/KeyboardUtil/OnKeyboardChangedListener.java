/*
 * Callback reporting keyboard visibility with total, popup and keyboard heights.
 */
package com.prirofen.akapp.utils.KeyboardUtil;

public interface OnKeyboardChangedListener {
    void onChange(final boolean isShow, final int allHeight, final int popupHeight, final int keyboardHeight);
}
