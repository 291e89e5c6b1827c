/*
 * Forwards a custom label tap to the layout's LabelClickListener, read at tap time, dropping it
 * when FastClickJudge.isFastDoubleClick(700) reports a rapid repeat; both fields must be set
 * first, as addCustomLabel does.
 */
package com.prirofen.akapp.widget.flowlayout;

import android.view.View;

import com.prirofen.akapp.api.entity.CustomLabel;
import com.bridalix.android.library.kit.util.FastClickJudge;

class CustomLabelClickListener implements View.OnClickListener {

    CouponFlowLayout couponFlowLayout;

    CustomLabel customLabel;

    @Override
    public void onClick(View view) {
        if (FastClickJudge.isFastDoubleClick(700)){
            return;
        }
        if (couponFlowLayout.mLabelClickListener != null) {
            couponFlowLayout.mLabelClickListener.labelClick(customLabel);
        }
    }
}
