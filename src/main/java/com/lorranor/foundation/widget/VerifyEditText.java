/*
 * Treats each child view as one AppCompatEditText box of a code entry and joins their text into
 * one value. Typing leads to onFocus, which moves focus to the first empty box; a delete key leads
 * to onDelete, which clears the last filled box and focuses it. Both then run notifyInputListener,
 * which reports the joined text on every change and reports completion when the last box holds
 * text. Every child must be an AppCompatEditText, or the casts throw.
 */
package com.lorranor.foundation.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyEditText extends LinearLayout {

    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A box that has just been emptied, as by onDelete's setText(""), triggers no focus
            // move, so the focus that onDelete placed stays put.
            if (!TextUtils.isEmpty(s)) {
                onFocus();
            }
        }
    }

    private OnInputListener inputListener;

    public void setInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Scans left to right and focuses the first box with no text, e.g. boxes "1","","" focus index
     * 1; when all boxes are filled, focus is left where it is but the listener is still notified.
     */
    final void onFocus() {
        for (int i = 0; i < getChildCount(); i++) {
            AppCompatEditText temp = (AppCompatEditText) getChildAt(i);
            if (temp.getText().length() < 1) {
                temp.requestFocus();
                break;
            }
        }

        notifyInputListener();
    }

    final void onDelete() {
        // Scans right to left so the last filled box is cleared, e.g. boxes "1","2","" clear and
        // focus index 1; when all boxes are empty nothing changes, yet the listener is still told.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            AppCompatEditText temp = (AppCompatEditText) getChildAt(i);
            if (temp.getText().length() >= 1) {
                temp.setText("");
                temp.requestFocus();
                break;
            }
        }
        notifyInputListener();
    }

    private void notifyInputListener() {
        if (inputListener != null) {
            CharSequence sequence = getText();
            inputListener.onTextChange(sequence);
            // Completion is judged by the last box alone: boxes "1","","3" would report complete
            // with text "13".
            AppCompatEditText editText = (AppCompatEditText) getChildAt(getChildCount() - 1);
            if (editText.getText().length() > 0) {
                inputListener.onInputComplete(sequence);
            }
        }
    }

    public AppCompatEditText getAppCompatEditText(){
        return (AppCompatEditText) getChildAt(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Joins the boxes in child order, "1","2","3" giving "123", and returns the StringBuilder
     * itself as the CharSequence.
     */
    public CharSequence getText() {
        StringBuilder builder = new StringBuilder();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            AppCompatEditText temp = (AppCompatEditText) getChildAt(i);
            builder.append(temp.getText());
        }
        return builder;
    }

    protected VerifyEditText() {
        super(null);
    }

    public interface OnInputListener {
        void onTextChange(CharSequence text);

        void onInputComplete(CharSequence text);
    }
}
