/*
 * Declares the two steps of the safety check: sending the logout SMS code, then submitting it with
 * two reasons.
 */
package com.prirofen.akapp.activity.presenter;

import android.app.Activity;

/**
 * Presenter处理业务逻辑
 */

public interface SafetyDetectionPresenter {

    void verification(Activity activity, String code, String logoutReason, String logoutReason2);

    void sendCode(Activity activity);
}
