/*
 * Feeds the logout screen three independent results through LogoutView. The logout reasons come
 * through a JSON callback, and the refund text and WeChat link come from UserCenterModel
 * observables. The calls may run in any order, and each answers asynchronously. Each handles
 * failure in its own way: reasons only dismiss progress, refund reports an empty string, and the
 * link shows a toast without calling the view.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.activity.presenter.LogoutPresenter;
import com.prirofen.akapp.activity.view.LogoutView;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LogoutReason;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

public class LogoutPresenterImpl implements LogoutPresenter {

    private final LogoutView view;

    public LogoutPresenterImpl(LogoutView view) {
        this.view = view;
    }

    @Override
    public void getData(Activity activity) {
        UsersApiManager.getLogoutReason(activity, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                view.dismissProgress();
                if (data != null) {
                    // Reads the list field as a string and parses it into LogoutReason objects.
                    // Null data or a missing field skips showData.
                    String list = data.getString("list");
                    if (list != null) {
                        List<LogoutReason> logoutReasons = JSON.parseArray(list, LogoutReason.class);
                        view.showData(logoutReasons);
                    }
                }
            }

            @Override
            public void onApiFailed(String errMsg, int errCode) {
                super.onApiFailed(errMsg, errCode);
                view.dismissProgress();
            }
        });
    }

    @Override
    public void getUserRefund() {
        // Failure is reported to the view as an empty string, so the view is called on failure as
        // well as on success.
        UserCenterModel.Companion.getInstance().queryUserRefund().subscribe(new AKCNetObserver<String>() {
            /**
             * 请求成功返回数据
             *
             * @param entity 响应实体数据
             */
            @Override
            public void onSuccess(@Nullable String entity) {
                // The entity may be null and is passed on unchanged.
                view.getUserRefund(entity);
            }

            /**
             * 请求失败返回错误信息
             *
             * @param e 错误信息
             */
            @Override
            public void onFailed(@NonNull MXNetException e) {
                view.getUserRefund("");
            }
        });
    }

    @Override
    public void getWechatLink(int id) {
        // Needs cached user info; with none, this line throws before any request is made.
        final String userId = App.getAppConfig().getUserInfo().getYonghubianhao();
        // LOG_OFF and false are fixed arguments. The id is not sent; it is only handed back to the
        // view with the result.
        UserCenterModel.Companion.getInstance().getWechatLink(userId,"LOG_OFF",false)
                .subscribe(new AKCNetObserver<WechatLinkInfo>() {
                    /**
                     * 请求成功返回数据
                     *
                     * @param entity 响应实体数据
                     */
                    @Override
                    public void onSuccess(@Nullable WechatLinkInfo entity) {
                        // A null entity still reaches the view, with an empty link string.
                        if (entity == null) {
                            view.getWechatLink(id, "");
                        } else {
                            view.getWechatLink(id, entity.getUrlScheme());
                        }
                    }

                    /**
                     * 请求失败返回错误信息
                     *
                     * @param e 错误信息
                     */
                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        // On failure the view is not called, and the user sees only the toast.
                        AKLog.e("LogoutPresenterImpl","onFailed-->" + e.getMessage());
                        ToastUtils.getInstance().showShort("网络异常，请重试！");
                    }
                });
    }
}
