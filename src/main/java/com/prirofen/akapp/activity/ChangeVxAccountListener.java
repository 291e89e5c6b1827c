/*
 * Dialog click handler that sends an account-change request for subUserInfo. Both fields must be
 * set before onClick, and the reply callback reuses activity.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.entity.SubUserInfo;

class ChangeVxAccountListener implements MyDialogUtils.IDialogListenter {

    SonAccountManageActivity activity;

    SubUserInfo subUserInfo;

    @Override
    public void onClick() {
        EntryManage.changeVXAccount(activity, subUserInfo.getId(), new ChangeVxAccountCallback(this));
    }
}
