/*
 * Declares the action that sends the account logout request for a user id.
 */
package com.prirofen.akapp.activity.presenter;

import android.app.Activity;

/**
 * Presenter处理业务逻辑
 */

public interface LogoutFailPresenter {

    void AbandonmentAmount(Activity activity, String userId);
}
