/*
 * Serves a second product-forwarding screen. It loads copy links, share URLs, share info and an
 * encryption code through ForwardModel, saves forward settings, and builds the markup price
 * options locally. Results go to the ForwardMoneyView2 given at construction, mostly as objects or
 * null, and save outcomes are reported as a remaining count of 0 or -1. Unlike
 * ForwardMoneyPresenterImpl, loadShareLiveInfo calls hideLoading before the request and
 * showLoading in its callbacks, and saveForwardSettings calls showLoading after reporting the
 * count.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prirofen.akapp.activity.presenter.ForwardMoneyPresenter2;
import com.prirofen.akapp.activity.view.ForwardMoneyView2;
import com.prirofen.akapp.adapter.GridViewAdapter;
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForwardMoneyPresenterImpl2 implements ForwardMoneyPresenter2 {


    private ForwardMoneyView2 view;

    public ForwardMoneyPresenterImpl2(Activity activity,
                                      ForwardMoneyView2 view) {
        this.view = view;
    }

    public void requestCopyLink(Context context, String productId, int accessEnv, String remark) {
        ForwardModel.Companion.get().getCopyLink(productId, accessEnv, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Every failure shows the fixed quota toast and then a null link.
                ToastUtils.getInstance().showShort("因微信系统限制，当前链接生成次数已用完，明天记得早点来哦~");
                view.showCopyLink(null);
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                CopyLinkInfo copyLinkInfo = null;
                if (jsonObject != null) {
                    // A missing linkInfo gives null here, so the view gets a null link; otherwise
                    // the object is re-parsed by Gson into CopyLinkInfo.
                    JsonElement kas = jsonObject.getAsJsonObject("linkInfo");
                    if (kas != null) {
                        copyLinkInfo = new Gson().fromJson(kas.toString(), CopyLinkInfo.class);
                    }
                }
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
    public void requestShareUrl(Context context, String productId, String remark, int accessEnv) {
        // remark is passed to getShareUrl before productId.
        ForwardModel.Companion.get().getShareUrl(remark, productId, accessEnv).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // On failure only a toast appears; showResult is not called.
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                // A null response produces no view call, and absent keys are sent as empty
                // strings.
                if (jsonObject != null) {
                    String shareUrl = "";
                    String requestId = "";
                    if (jsonObject.has("shareUrl")) {
                        shareUrl = jsonObject.get("shareUrl").getAsString();
                    }
                    if (jsonObject.has("requestId")) {
                        requestId = jsonObject.get("requestId").getAsString();
                    }
                    view.showResult(shareUrl, requestId);
                }
            }
        });
    }

    /**
     * 加载分享商品信息
     */
    public void loadShareLiveInfo(Context context, String goodId, String remark) {
        // hideLoading runs before the request starts, and each callback calls showLoading before
        // passing the info, or null on failure, to the view.
        view.hideLoading();
        ForwardModel.Companion.get().getShareInfo(remark, goodId).subscribe(new AKCNetObserver<ShareLiveInfo>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                view.showLoading();
                view.showShareInfo(null);
            }

            @Override
            public void onSuccess(@Nullable ShareLiveInfo bean) {
                view.showLoading();
                view.showShareInfo(bean);
            }
        });
    }

    /**
     * Builds the options without any request. The first list holds fixed amounts of 0, 5, 10 and
     * 15 yuan, with the 0 entry preselected. The second list holds percentages of 10, 20, 30 and
     * 50, with none preselected. Each label carries the unit, and the number holds the value.
     */
    public void loadPriceOptions() {
        List<GridViewAdapter.PriceBean> dataList0 = new ArrayList<>();
        dataList0.add(new GridViewAdapter.PriceBean("不加价", 0, true));
        dataList0.add(new GridViewAdapter.PriceBean("+5元", 5, false));
        dataList0.add(new GridViewAdapter.PriceBean("+10元", 10, false));
        dataList0.add(new GridViewAdapter.PriceBean("+15元", 15, false));

        List<GridViewAdapter.PriceBean> dataList1 = new ArrayList<>();
        dataList1.add(new GridViewAdapter.PriceBean("+10%", 10, false));
        dataList1.add(new GridViewAdapter.PriceBean("+20%", 20, false));
        dataList1.add(new GridViewAdapter.PriceBean("+30%", 30, false));
        dataList1.add(new GridViewAdapter.PriceBean("+50%", 50, false));

        view.showPriceList(dataList0, dataList1);
    }

    public void loadShortCode(Activity context, String id, int type) {
        // The id is sent to getEncryption. A failure is only logged, and the view is not told.
        ForwardModel.Companion.get().getEncryption(id).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.d("ForwardMoneyPresenterImpl", "获取短参:" + e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                if (jsonObject != null) {
                    // Reads "encryption" as a string without checking has() first. The type
                    // argument is passed to showNotice unchanged.
                    String code = jsonObject.get("encryption").getAsString();
                    view.showNotice(code, type);
                }
            }
        });
    }

    public void saveForwardSettings(Activity context, String productId, ArrayList<ForwardRecode> forwardInfos, String remark) {
        // An empty, null or literal "null" remark becomes "0" before sending.
        if (TextUtils.isEmpty(remark) || remark.equals("null")) {
            remark = "0";
        }
        ForwardModel.Companion.get().saveForwardSettings(productId, null, forwardInfos, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Logs under the same tag as ForwardMoneyPresenterImpl.
                AKLog.d("ForwardMoneyPresenterImpl", "保存转发设置:" + e.getMessage());
                // A count of -1 means the save failed and 0 means it succeeded; showLoading
                // follows the count in both callbacks.
                view.showRemainingCount(-1);
                view.showLoading();
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                view.showRemainingCount(0);
                view.showLoading();
            }
        });
    }
}
