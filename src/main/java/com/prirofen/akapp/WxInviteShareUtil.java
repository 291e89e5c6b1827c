/*
 * A WeChat share helper whose share source is WXEntryActivity's static invite source.
 * setInviteCode writes a static field, so every instance shares the code.
 */
package com.prirofen.akapp;

import android.content.Context;

import com.prirofen.akapp.wxapi.WXEntryActivity;

public class WxInviteShareUtil extends WxShareUtil {

    public WxInviteShareUtil(Context context, String bid, int from_type) {
        super(context, bid, from_type);
    }

    @Override
    String getShareSource() {
        return WXEntryActivity.inviteShareSource;
    }


    public void setInviteCode(String inviteCode) {
        WXEntryActivity.inviteCode = inviteCode;
    }
}
