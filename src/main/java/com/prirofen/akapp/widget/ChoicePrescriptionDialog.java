/*
 * Shows a plain list of the two shipping options and passes the tapped option's label to the
 * listener, if one is set by the time of the tap.
 */
package com.prirofen.akapp.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Picks how the cart's order is sent: normal or delayed delivery; the chosen text goes to the
 * listener.
 */
public class ChoicePrescriptionDialog {
    private static final String[] TYPES = {"正常发货", "延迟发货"};

    public interface OnClickDialogListener {
        void onClick(String strType);
    }

    private final Context context;
    private OnClickDialogListener listener;

    public ChoicePrescriptionDialog(Context context) {
        this.context = context;
    }

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(TYPES, (dialog, which) -> {
                    if (listener != null) {
                        // The listener gets the label string itself, not its index.
                        listener.onClick(TYPES[which]);
                    }
                })
                .show();
    }
}
