/*
 * Fetches product sharing data through ForwardModel and reports it to the ForwardMoneyView given
 * at construction. Each public method starts one request, and its AKCNetObserver callbacks map the
 * outcome to view calls or toasts. Copy links and share info arrive as objects or null, share URLs
 * as two strings, and a forward-settings save as a remaining count of 0 or -1. getShareInfo shows
 * loading itself and hides it in both callbacks, while reportForward only hides it.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.activity.presenter.ForwardMoneyPresenter;
import com.prirofen.akapp.activity.view.ForwardMoneyView;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForwardMoneyPresenterImpl implements ForwardMoneyPresenter {


    private ForwardMoneyView view;

    public ForwardMoneyPresenterImpl(Activity activity,
                                     ForwardMoneyView view) {
        this.view = view;
    }

    public void getCopyLink(Context context, String productId, int accessEnv, String remark) {
        ForwardModel.Companion.get().getCopyLink(productId, accessEnv, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Every failure shows the same fixed toast about the daily link-generation quota,
                // whatever the actual error, and then reports a null link.
                ToastUtils.getInstance().showShort("因微信系统限制，当前链接生成次数已用完，明天记得早点来哦~");
                view.showCopyLink(null);
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                CopyLinkInfo copyLinkInfo = null;
                if (jsonObject != null) {
                    // getAsJsonObject returns null when linkInfo is missing. Otherwise the object
                    // is serialized back to text and parsed by Gson into CopyLinkInfo.
                    JsonElement kas = jsonObject.getAsJsonObject("linkInfo");
                    if (kas != null) {
                        copyLinkInfo = new Gson().fromJson(kas.toString(), CopyLinkInfo.class);
                    }
                }
                // Null reaches the view when the response or its linkInfo is absent.
                view.showCopyLink(copyLinkInfo);
            }
        });
    }

    /**
     * 获取商品的分享材料
     *
     * @param context   上下文
     * @param productId 商品Id
     */
    public void getForwardLink(Context context, String productId, String remark, int accessEnv) {
        // getShareUrl takes remark before productId, which differs from this method's own
        // parameter order.
        ForwardModel.Companion.get().getShareUrl(remark, productId, accessEnv).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failure only shows the error message as a toast; the view is not called.
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                // A null response produces no view call. A missing key yields an empty string, so
                // showResult may receive ("", "").
                if (jsonObject != null) {
                    String shareUrl = "";
                    String requestId = "";
                    if (jsonObject.has("shareUrl")) {
                        shareUrl = jsonObject.get("shareUrl").getAsString();
                    }
                    if (jsonObject.has("requestId")) {
                        requestId = jsonObject.get("requestId").getAsString();
                    }
                    view.showResult(shareUrl,requestId);
                }
            }
        });
    }

    /**
     * 加载分享商品信息
     */
    public void getShareInfo(Context context, String goodId, String remark) {
        // Loading is shown before the request and hidden in both callbacks, before the share info,
        // or null, is delivered.
        view.showLoading();
        ForwardModel.Companion.get().getShareInfo(remark, goodId).subscribe(new AKCNetObserver<ShareLiveInfo>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                view.hideLoading();
                view.showShareInfo(null);
            }

            @Override
            public void onSuccess(@Nullable ShareLiveInfo bean) {
                view.hideLoading();
                view.showShareInfo(bean);
            }
        });
    }

    public void reportForward(Activity context, String productId, ArrayList<ForwardRecode> forwardInfos, String remark) {
        // An empty, null or literal "null" remark is sent as "0". For example, "null" becomes "0",
        // while "12" is sent unchanged.
        if (TextUtils.isEmpty(remark) || remark.equals("null")) {
            remark = "0";
        }
        // The second argument to saveForwardSettings is always null here.
        ForwardModel.Companion.get().saveForwardSettings(productId, null, forwardInfos, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.d("ForwardMoneyPresenterImpl", "保存转发设置:" + e.getMessage());
                // -1 signals a failed save and 0 a successful one; the response body is ignored.
                view.showRemainingCount(-1);
                view.hideLoading();
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                view.showRemainingCount(0);
                view.hideLoading();

            }
        });
    }
}
