package com.bridalix.android.library.kit.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only wants the text after it changed.
 */
public interface SimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    void afterTextChanged(Editable s);
}
