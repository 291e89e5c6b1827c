/*
 * Handles the live SDK's token-overdue callback by opening the login-expired screen with the
 * application context and then, only when a live float window is showing, destroying all float
 * windows.
 */
package com.prirofen.akapp.sisilive;

import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveAccountDelegation;
import com.bridalix.akc.common.AkcLoginExpiredActivityRouter;
import com.bridalix.arch.basic.MXApp;

public class SSAccountDelegation implements SSLiveAccountDelegation {
    @Override
    public void onLiveTokenOverdue() {
        //跳转到登录页
        AkcLoginExpiredActivityRouter.builder().build().start(MXApp.context);
        //关闭悬浮窗
        if (SSLive.Companion.getSingleInstance().audienceService().isLiveFloatWindowShown()) {
            SSLive.Companion.getSingleInstance().audienceService().destroyAllFloatWindow();
        }
    }
}
