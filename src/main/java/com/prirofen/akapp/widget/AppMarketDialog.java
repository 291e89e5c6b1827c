/*
 * Adds no dialog behavior. Its Builder only holds the positive and negative listeners that the two
 * click listener classes call.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.DialogInterface;

public class AppMarketDialog extends Dialog {

    protected AppMarketDialog() {
        super(null);
    }

    public static class Builder {
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;
    }
}
