/*
 * Passes a view click to the builder's positive listener with the dialog and BUTTON_POSITIVE; both
 * dialog and builder must be set first.
 */
package com.prirofen.akapp.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    AppMarketDialog dialog;
    AppMarketDialog.Builder builder;
    @Override
    public void onClick(View v) {

        builder.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
