/*
 * Click handler that only dismisses the dialog it was pressed in.
 */
package com.pelvalor.android.weight.utils.baidumap;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
