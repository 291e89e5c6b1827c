/*
 * Declares the call that loads logout agreement information for an activity.
 */
package com.prirofen.akapp.activity.presenter;

import android.app.Activity;

/**
 * Presenter处理业务逻辑
 */

public interface LogoutAgreementPresenter {

    void getLogoutInfo(Activity activity);
}
