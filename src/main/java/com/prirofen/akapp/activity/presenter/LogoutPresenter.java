/*
 * Declares three logout-screen loads: reasons, refund text, and a WeChat link for an item id.
 */
package com.prirofen.akapp.activity.presenter;

import android.app.Activity;

/**
 * Presenter处理业务逻辑
 */

public interface LogoutPresenter {

    void getData(Activity activity);

    void getUserRefund();

    void getWechatLink(int id);
}
