/*
 * Opens AfterSaleAddressActivity for the stored cart product id when a dialog button is pressed;
 * both fields must be set before that click.
 */
package com.prirofen.akapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AfterSaleAddressClickListener implements DialogInterface.OnClickListener {

    String cartProductId;
    MerchBillActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, AfterSaleAddressActivity.class);
        intent.putExtra("BUNDLE_KEY_CARTPROD_ID", cartProductId);
        activity.startActivity(intent);
    }
}
