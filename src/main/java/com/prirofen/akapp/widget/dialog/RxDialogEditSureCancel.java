package com.prirofen.akapp.widget.dialog;

import android.content.Context;

/**
 * Adds nothing to RxDialog but the constructor that hands it the context.
 */
public class RxDialogEditSureCancel extends RxDialog {
    public RxDialogEditSureCancel(Context context) {
        super(context);
    }
}
