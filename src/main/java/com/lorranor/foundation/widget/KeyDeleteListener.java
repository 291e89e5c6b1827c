/*
 * Turns a delete-key press on a watched view into VerifyEditText.onDelete, which clears the last
 * filled box.
 */
package com.lorranor.foundation.widget;

import android.view.KeyEvent;
import android.view.View;

class KeyDeleteListener implements View.OnKeyListener {
    VerifyEditText verifyEditText;
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press clears one box and not two; returning true
        // consumes the key, so the view's own delete handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            verifyEditText.onDelete();
            return true;
        }
        return false;
    }
}
