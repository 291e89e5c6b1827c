/*
 * Drives the product-forwarding screen: content checks, product copy links and the product's
 * forward info go through ForwardModel. Each result, or null on failure, is handed to the
 * ForwardProductView given at construction. loadProductInfo shows loading before its request and
 * hides it in both callbacks, while requestCopyLink hides it only on success.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.prirofen.akapp.activity.presenter.ForwardProductPresenter;
import com.prirofen.akapp.activity.view.ForwardProductView;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.forward.CheckContentResult;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvovio.ui.model.ForwardProductVO;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForwardProductPresenterImpl implements ForwardProductPresenter {

    private Activity activity;
    private ForwardProductView view;

    public ForwardProductPresenterImpl(Activity activity,
                                       ForwardProductView view) {
        this.activity = activity;
        this.view = view;
    }

    public void checkContent(Context context, List<String> content) {
        // The check results list is passed to the view as received, possibly null. Failure also
        // yields null, so the view cannot tell the two cases apart.
        ForwardModel.Companion.get().checkContent(content)
                .subscribe(new AKCNetObserver<List<CheckContentResult>>() {

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        view.showCheckResults(null);
                    }

                    @Override
                    public void onSuccess(@Nullable List<CheckContentResult> resuLts) {
                        view.showCheckResults(resuLts);
                    }
                });
    }

    public void requestCopyLink(Context context, String productId, int accessEnv, String remark) {
        // Uses the product-specific getProductCopyLink, with productId first and remark last.
        ForwardModel.Companion.get().getProductCopyLink(productId, accessEnv, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failure shows the fixed quota toast and a null link, without touching loading.
                ToastUtils.getInstance().showShort("因微信系统限制，当前链接生成次数已用完，明天记得早点来哦~");
                view.showCopyLink(null);
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                view.hideLoading();
                CopyLinkInfo copyLinkInfo = null;
                if (jsonObject != null) {
                    // A missing linkInfo leaves the link null; if present, it is re-parsed by Gson
                    // into CopyLinkInfo.
                    JsonElement kas = jsonObject.getAsJsonObject("linkInfo");
                    if (kas != null) {
                        copyLinkInfo = new Gson().fromJson(kas.toString(), CopyLinkInfo.class);
                    }
                }
                view.showCopyLink(copyLinkInfo);
            }
        });
    }

    public void loadProductInfo(Context context, String productId, String remark) {
        // Loading is shown here and hidden in both callbacks before showProduct runs.
        view.showLoading();
        ForwardModel.Companion.get().getProductForwardInfo(productId, remark).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failure toasts the error message and then delivers a null product.
                ToastUtils.getInstance().showShort(e.getMessage());
                view.hideLoading();
                view.showProduct(null);
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                ForwardProductVO product = null;
                if (jsonObject != null) {
                    // The whole response object, not a nested field, is mapped by Gson onto
                    // ForwardProductVO.
                    product = new Gson().fromJson(jsonObject.toString(), ForwardProductVO.class);
                }
                view.hideLoading();
                view.showProduct(product);
            }
        });
    }

}
