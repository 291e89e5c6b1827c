package com.prirofen.akapp.widget.dialog;

import android.os.Bundle;

/** The app's loading dialog: arch's share loading dialog, which the app's callers ask as isDismss. */
public class ProgressDialog extends com.bridalix.arch.share.dialog.ProgressDialog {

    public static ProgressDialog newInstance(String message) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.setArguments(new Bundle());
        dialog.setTitleMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Whether the dialog is gone (or not shown yet). */
    public boolean isDismss() {
        return isDismiss();
    }
}
