/*
 * Forwards an activity after the risk-user check: when the check reports false, a forward by the
 * activity's live id starts, marked as going from the home source to page 12.
 */
package com.prirofen.akapp.activity.search;

import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.RiskUsersUtils;

class LiveForwardRiskListener implements RiskUsersUtils.RiskUsersListener{

    final CropImgMatchProductActivity activity;
    final LiveInfo info;

    LiveForwardRiskListener(CropImgMatchProductActivity activity, LiveInfo info){
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void riskUsers(boolean mFlag) {
        // A true flag leaves the user with no forward at all.
        if (!mFlag) {
            ForwardHelper.Builder builder = ForwardHelper.create();
            builder.setActivityNo(info.getLiveid());
            builder.setFromPage(PageSource.HOME);
            builder.setToPage(12);
            builder.build().toForward(activity);
        }
    }
}
