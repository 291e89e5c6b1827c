/*
 * Wraps AlertDialog.Builder: the title and buttons pass straight through, while the message, hint
 * and remark are held until create joins them into one message.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's plain message dialog: a title, a message with an optional hint and remark line under
 * it, and up to two buttons.
 */
public class MyDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Kept apart until create, so these setters can be called in any order.
         */
        private String message;
        private String hint;
        private String remark;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMessageRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Dialog create() {
            // A null message counts as empty. The hint and remark are each added on a new line
            // only when non-empty. Example: message "A", no hint, remark "B" gives "A\nB"; no
            // message with hint "H" gives "\nH".
            StringBuilder text = new StringBuilder(message == null ? "" : message);
            for (String line : new String[] {hint, remark}) {
                if (!TextUtils.isEmpty(line)) {
                    text.append('\n').append(line);
                }
            }
            // Each create rebuilds the text from the current fields and sets it on the wrapped
            // builder just before building.
            return builder.setMessage(text).create();
        }
    }
}
