/*
 * Handles confirmation of the batch-count edit dialog opened by ProductForwardSettingActivity2. It
 * stores the entered count, notifies the static settings listener, and refreshes the activity's
 * count and intro labels.
 */
package com.prirofen.akapp.oldfunctions.activity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.TCAgentUtils;
import com.prirofen.akapp.widget.BottomDialog;
import com.welrerio.common.App;

import java.text.MessageFormat;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ForwardBatchNumberListener implements BottomDialog.IEdittextDialogLisenter {
    final ProductForwardSettingActivity2 activity;

    ForwardBatchNumberListener(ProductForwardSettingActivity2 productForwardSettingActivity2) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        activity = productForwardSettingActivity2;
    }

    @Override
    public void onTextConfirmed(String text) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // parseInt throws NumberFormatException on empty or non-numeric text, in which case
        // nothing is stored or shown.
        App.getInstance().putInt("forward_batch_number_key", Integer.parseInt(text));
        if (ProductForwardSettingActivity2.settingListener != null) {
            ProductForwardSettingActivity2.settingListener.onOptionChanged("forward_batch_number_key", Integer.valueOf(text));
        }
        // The label formats match the activity's refreshBatchNumber, e.g. input 12 gives "12件".
        activity.forward_number_tv.setText(text + "件");
        activity.number_intro_tv.setText(MessageFormat.format(activity.getResources().getString(R.string.forward_product_number_intro), new Object[]{text + "件"}));
        TCAgentUtils.trackEvent(activity, "转发件数设置", text);
    }
}
