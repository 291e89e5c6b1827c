/*
 * Runs the safety check before logout. sendCode asks for an SMS code for the signed-in user and
 * starts the view's countdown on success. verification submits the code with two reason strings
 * and tells the view when the check passes. verification dismisses progress on both outcomes,
 * while sendCode handles no failure and never touches progress.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;

import com.prirofen.akapp.activity.presenter.SafetyDetectionPresenter;
import com.prirofen.akapp.activity.view.SafetyDetectionView;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.CancellationApiManager;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SafetyDetectionPresenterImpl implements SafetyDetectionPresenter {

    private SafetyDetectionView view;

    public SafetyDetectionPresenterImpl(SafetyDetectionView view) {
        this.view = view;
    }


    @Override
    public void verification(Activity activity, String code, String logoutReason, String logoutReason2) {
        UsersApiManager.safetyDetection(activity, code, logoutReason, logoutReason2, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // The view's success step runs before its progress is dismissed.
                view.safetyDetection();
                view.dismissProgress();
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                super.onApiFailed(errMsg, errCode);
                view.dismissProgress();
            }

        });
    }


    @Override
    public void sendCode(Activity activity) {
        final String userId = App.getAppConfig().getUserId();
        CancellationApiManager.sendLogoutSMS(activity, userId, new AbsCallback() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                return null;
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                view.startTiming();
            }
        });

    }
}
