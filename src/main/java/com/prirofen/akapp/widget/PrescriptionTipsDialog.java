/*
 * Shows a fixed title and a two-line message in an AlertDialog whose one button only closes it.
 */
package com.prirofen.akapp.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.R;

/**
 * What the cart's send-time choices mean.
 */
public class PrescriptionTipsDialog {
    private final Context context;

    public PrescriptionTipsDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds and shows a new dialog; the button's listener is null, so pressing it just
     * dismisses.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("发货时效")
                .setMessage("正常发货：按活动的发货时效发货\n延迟发货：订单延后发货")
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
