/*
 * Fetches logout agreement data for the signed-in user and hands the parsed LogoutInfo to the
 * view. It reads the user id and user number from App's config and sends both through
 * UsersApiManager. Both outcomes dismiss the view's progress. The activity given to the
 * constructor is not kept; the request uses the one passed to getLogoutInfo.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;

import com.prirofen.akapp.activity.presenter.LogoutAgreementPresenter;
import com.prirofen.akapp.activity.view.LogoutAgreementView;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LogoutInfo;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

public class LogoutAgreementPresenterImpl implements LogoutAgreementPresenter {

    private LogoutAgreementView view;

    public LogoutAgreementPresenterImpl(LogoutAgreementView view, Activity activity) {
        this.view = view;
    }

    @Override
    public void getLogoutInfo(Activity activity) {
        // Despite the variable's name, this holds the config's user id.
        String token = App.getAppConfig().getUserId();
        UserInfo user = App.getAppConfig().getUserInfo();
        // Falls back to an empty user number when no user info is cached, so the request is still
        // sent.
        String yonghubianhao = "";
        if (user != null) {
            yonghubianhao = user.getYonghubianhao();
        }
        UsersApiManager.getLogoutInfo(activity, token, yonghubianhao,
                new JsonDataCallback() {
                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        view.dismissProgress();
                        // Null data skips resultLogoutInfo, and the view gets no call beyond
                        // dismissing progress.
                        if (data != null) {
                            LogoutInfo logoutInfo = JSON.parseObject(data.toJSONString(), LogoutInfo.class);
                            view.resultLogoutInfo(logoutInfo);
                        }
                    }

                    @Override
                    public void onApiFailed(String errMsg, int errCode) {
                        super.onApiFailed(errMsg, errCode);
                        view.dismissProgress();
                    }
                });
    }
}
