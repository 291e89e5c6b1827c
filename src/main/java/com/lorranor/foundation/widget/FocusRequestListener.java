/*
 * When the watched view gains focus, control passes to VerifyEditText.onFocus, which moves focus
 * to the first empty box.
 */
package com.lorranor.foundation.widget;

import android.view.View;

class FocusRequestListener implements View.OnFocusChangeListener {
    VerifyEditText verifyEditText;
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            verifyEditText.onFocus();
        }
    }
}
