/*
 * Sends the account logout request and reports the outcome to the view: true on success, false on
 * failure. Progress is dismissed first in both cases.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;

import com.prirofen.akapp.activity.presenter.LogoutFailPresenter;
import com.prirofen.akapp.activity.view.LogoutFailView;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

public class LogoutFailPresenterImpl implements LogoutFailPresenter {

    private LogoutFailView view;

    public LogoutFailPresenterImpl(LogoutFailView view, Activity activity) {
        this.view = view;
    }

    @Override
    public void AbandonmentAmount(Activity activity, String userId) {
        // The first id comes from the app config and the second from the caller. The constructor's
        // activity is ignored; the one passed to this call is used.
        UsersApiManager.logoutAccount(activity, App.getAppConfig().getUserId(), userId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                view.dismissProgress();
                view.AbandonmentAmount(true);
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                super.onApiFailed(errMsg, errCode);
                view.dismissProgress();
                view.AbandonmentAmount(false);
            }
        });

    }
}
