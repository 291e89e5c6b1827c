/*
 * Wraps a few order and product actions that call the backend and report the outcome with toasts.
 * isActivityOver reads a boolean "result" and then either opens the activity detail page or files
 * a want-to-buy request. showCancelProductDialog asks for confirmation before cancelPickGoods
 * submits a cancellation and writes the returned approval state back into the product shown by the
 * adapter. Every response arrives asynchronously through an observer or callback, so each public
 * method returns before its outcome is known.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ProductCancelInfo;
import com.prirofen.akapp.api.manager.OrderApiManager;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderUtils {
    /**
     * 跳转品牌
     */
    private static void gotoBrand(Context mContext, String productId, String activityCode) {
        // Both ids are forwarded in the order received, with no checks.
        ActivityDetailInterceptor.jumpActivityDetail(mContext, productId, activityCode, Integer.valueOf(1));
    }

    /**
     * 查询活动是否结束
     */
    public static void isActivityOver(Context context, String activityId, String productId, String productName, boolean flag) {
        OrderApiModel.Companion.get().getIsActivityOver(activityId).subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                // A null body or one without "result" ends here silently: no navigation, no toast
                // and no log.
                if (data != null && data.has("result")) {
                    // true opens the detail page for these ids; false files a want-to-buy request
                    // carrying the same ids and the product name.
                    if (data.get("result").getAsBoolean()) {
                        gotoBrand(context, activityId, productId);
                    } else {
                        wantBuyProduct(context, activityId, productId, productName);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                // The toast appears only for a non-empty message, but the error is logged either
                // way.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.getInstance().showShort(error.getMessage());
                }
                Log.e("akc", "查询活动是否结束  jsonResponse=====" + error.getMessage());

            }
        });
    }

    /**
     * 想买
     */
    public static void wantBuyProduct(Context context, String joinId, String productId, String productName) {
        // Public entry point; it delegates with an empty item message.
        wantBuyProduct(context, joinId, productId, productName, "");
    }

    private static void wantBuyProduct(Context context, String joinId, String productId, String productName, String mItemMsg) {

        OrderApiManager.wantBuyProduct(context, joinId, productId, productName, mItemMsg, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // On success the "data" string is toasted with the alert icon; a body without
                // "data" shows nothing.
                if (data != null && data.containsKey("data")) {
                    String msg = data.getString("data");
                    ToastUtils.getInstance().showShort(msg,ToastUtils.IMG_ALERT);
                }
            }

            @Override
            public void onApiFailed(String msg, int statusCode) {
                // Failures get only the base callback's handling.
                super.onApiFailed(msg, statusCode);
            }
        });
    }

    /**
     * 确认取消
     *
     * @param product
     */
    public static void showCancelProductDialog(Context context, CartProduct product, OrderProductAdapter productAdapter) {
        // Nothing happens when either argument is null. Title and tips come from the product, and
        // confirming the dialog runs cancelPickGoods with the same product and adapter.
        if (product != null && productAdapter != null) {
            MyDialogUtils.showRemarkDialog(context, product.getCancelTipsTitle(), product.getCancelTips(), "", "", () -> {
                //取消拣货
                cancelPickGoods(product, productAdapter);
            });
        }
    }

    /**
     * 取消拣货
     *
     * @param product
     * @param productAdapter
     */
    public static void cancelPickGoods(CartProduct product, OrderProductAdapter productAdapter) {
        if (product != null && productAdapter != null) {
            // The cancellation is keyed by the product's third-level id.
            OrderApiModel.Companion.get().getCancelPickGoods(product.getThirdlevelid()).subscribe(new AKCNetObserver<ProductCancelInfo>() {
                @Override
                public void onSuccess(@Nullable ProductCancelInfo data) {
                    // The product object is changed in place: approveDesc becomes its cancel state
                    // and approveReason its state description. notifyDataSetChanged then redraws
                    // the whole list so the row shows the new state. The success toast appears
                    // only when a reason is present.
                    if (data != null) {
                        product.setCancelState(data.getApproveDesc());
                        product.setCancelStateDescribe(data.getApproveReason());
                        productAdapter.notifyDataSetChanged();
                        if (!StringUtils.isEmpty(data.getApproveReason())) {
                            ToastUtils.getInstance().showShort(data.getApproveReason(), ToastUtils.IMG_RIGHT);
                        }
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    // Failures follow the same rule as elsewhere: toast only a non-empty message.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                }
            });
        }
    }
}
