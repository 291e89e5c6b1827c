/*
 * Passes a view click to the builder's negative listener with the dialog and BUTTON_NEGATIVE; both
 * dialog and builder must be set first.
 */
package com.prirofen.akapp.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    AppMarketDialog dialog;
    AppMarketDialog.Builder builder;
    @Override
    public void onClick(View v) {

        builder.negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
