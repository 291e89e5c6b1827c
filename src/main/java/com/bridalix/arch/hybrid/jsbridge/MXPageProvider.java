/*
 * Carries out page-level bridge requests: opening routes through Rudolph, closing or marking pages
 * in the activity stack, dialog teardown, refresh and touch interception on the hybrid view. It
 * keeps three JavaScript callback names set by earlier requests. jsPageCallback is filled by
 * reshow and runs with the extras of any result for this provider's request code. appearCallback
 * and disAppearCallback run on visibility changes; when either is unset, the global akc_onAppear
 * or akc_onDisappear hook runs instead. MXPageProvider_ chooses which method runs.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import cn.altavik.android.rudolph.Rudolph;

import com.google.gson.JsonObject;
import com.bridalix.arch.basic.StackUtils;
import com.bridalix.arch.hybrid.jsbridge.model.JsBack;
import com.bridalix.arch.hybrid.jsbridge.model.JsMark;
import com.bridalix.arch.hybrid.jsbridge.model.JsMoveIntercept;
import com.bridalix.arch.hybrid.jsbridge.model.JsRefresh;
import com.bridalix.arch.hybrid.jsbridge.model.JsReshow;
import com.bridalix.arch.hybrid.jsbridge.model.JsSupportPanBack;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.GsonUtilsKt;

/**
 * 页面相关
 */
class MXPageProvider extends AbsProvider {
    /**
     * open() and onActivityResult share this request code, so only results from pages opened here
     * reach jsPageCallback.
     */
    private static final int MX_PAGE_REQUEST_CODE = 60002;

    /**
     * These hold function names saved by reshow, appearCallback and disAppearCallback; a later
     * call replaces the earlier name.
     */
    protected String jsPageCallback;
    protected String appearCallback;
    protected String disAppearCallback;

    // option {
    //     "url": "...", // 页面跳转路由
    //     "param": {
    //          "id": "1001", // 参数
    //          "time": "2018-12-21"
    //     },
    //     "close": true // 是否关闭当前页面，默认false
    // }
    protected void open(final JsonObject json, final JSCallback callback) throws IllegalStateException {
        checkParamsIsNull(json);
        String url = GsonUtilsKt.optString(json, "url");
        if (TextUtils.isEmpty(url)) {
            callback.onError(101, "请传递Url");
            return;
        }
        // Each non-empty param value is appended as a query parameter, e.g. route r with param id
        // 1001 becomes r?id=1001; empty values are skipped.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        JsonObject param = json.getAsJsonObject("param");
        if (param != null) {
            for (String key : param.keySet()) {
                String val = GsonUtilsKt.optString(param, key);
                if (!TextUtils.isEmpty(val)) {
                    builder.appendQueryParameter(key, val);
                }
            }
        }
        // The close flag defaults to false. When it is true, the builder uses delayFinish and
        // execute; otherwise it uses open, and both pass the shared request code.
        if (GsonUtilsKt.optBoolean(json, "close", false)) {
            Rudolph.builder(builder.build()).delayFinish().build().execute((Activity) getContext(), MX_PAGE_REQUEST_CODE);
        } else {
            Rudolph.builder(builder.build()).build().open((Activity) getContext(), MX_PAGE_REQUEST_CODE);
        }
        callback.onSucceed();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, as are results that arrive before reshow
        // has set a callback.
        if (requestCode == MX_PAGE_REQUEST_CODE && !TextUtils.isEmpty(jsPageCallback)) {
            SimpleArrayMap<String, Object> dataMap = new ArrayMap<>();
            // Missing extras send an empty object, and null values inside the bundle are dropped,
            // so extras {a:1, b:null} reach JavaScript as {"a":1}.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value == null) continue;
                    dataMap.put(key, value);
                }
            }
            String json = getGson().toJson(dataMap);
            // The call is built as javascript:name(json), e.g. onBack with {"a":1} gives
            // javascript:onBack({"a":1}); the value the evaluation returns is ignored.
            getHybridView().execJs(String.format("javascript:%s(%s)", jsPageCallback, json), s -> {

            });
        }
    }

    protected void reshow(final JsReshow reshow, final JSCallback callback) {
        // Only stores the name; the function runs later from onActivityResult, when a page opened
        // with the shared request code returns.
        this.jsPageCallback = reshow.callback;
        callback.onSucceed();

    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        MXLog.d("PageProvider", "onVisibleChanged:" + isVisible);
        if (!isVisible) {
            if (!TextUtils.isEmpty(disAppearCallback)) {
                getHybridView().execJsFunction(disAppearCallback);
            } else {
                // With no registered name, a wrapper function is passed that calls
                // window.akc_onDisappear only if the page defines it.
                getHybridView().execJsFunction("(function () {" +
                        "if (window.akc_onDisappear) { " +
                        "akc_onDisappear(); " +
                        "}" +
                        "})");
            }
        } else {
            if (!TextUtils.isEmpty(appearCallback)) {
                getHybridView().execJsFunction(appearCallback);
            } else {
                getHybridView().execJsFunction("(function () {" +
                        "if (window.akc_onAppear) { " +
                        "akc_onAppear(); " +
                        "}" +
                        "})");
            }
        }
    }

    protected void appearCallback(final JsReshow reshow, final JSCallback callback) {
        this.appearCallback = reshow.callback;
        callback.onSucceed();
    }

    protected void disAppearCallback(final JsReshow reshow, final JSCallback callback) {
        this.disAppearCallback = reshow.callback;
        callback.onSucceed();
    }

    protected void close(final JsMark markBean, final JSCallback callback) {
        // Success is reported first. Without a markId, the current activity finishes; otherwise
        // the activity that StackUtils finds for that markId finishes, and nothing happens if none
        // is found.
        callback.onSucceed();
        if (markBean == null || TextUtils.isEmpty(markBean.markId)) {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            Activity activity = StackUtils.INSTANCE.findBackActivityInStack(getContext(), markBean.markId);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    protected void goBack(final JSCallback callback) {
        getHybridView().getWebView().goBack();
        callback.onSucceed();
    }

    protected void refresh(final JsRefresh jsRefresh, final JSCallback callback) {
        checkParamsIsNull(jsRefresh);
        getHybridView().setRefresh(jsRefresh.enable);
        callback.onSucceed();
    }

    protected void back(final JsBack back, final JSCallback callback) {
        checkParamsIsNull(back);
        if (TextUtils.isEmpty(back.url)) {
            callback.onError(101, "请传递Url");
            return;
        }
        // Bundle.EMPTY means no extras travel with the navigation to back.url.
        StackUtils.INSTANCE.pushActivityWithBackId(getContext(), back.url, Bundle.EMPTY, true);
        callback.onSucceed();
    }

    protected void setMark(final JsMark markBean, final JSCallback callback) {
        checkParamsIsNull(markBean);
        // An empty markId is rejected with 101 before StackUtils records it for the current page;
        // close looks pages up by the same markId field.
        if (TextUtils.isEmpty(markBean.markId)) {
            callback.onError(101, "请传递markId");
            return;
        }
        StackUtils.INSTANCE.currentPageMark(markBean.markId);
        callback.onSucceed();
    }

    protected void dialogClose(final JSCallback callback) {
        callback.onSucceed();

        // Success goes out at once. The dialog closes and the activity finishes 300 ms later on
        // the main thread, and the view is checked again because it may be gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getHybridView() != null) {
                getHybridView().closeDialog();
            }
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }, 300);
    }

    protected void dialogDismiss(final JSCallback callback) {
        // Unlike dialogClose, this only closes the dialog after 300 ms and leaves the activity
        // running.
        callback.onSucceed();

        // 给一些过渡时间
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getHybridView() != null) {
                getHybridView().closeDialog();
            }
        }, 300);
    }

    /**
     * 客户端拦截 touch 事件
     */
    protected void moveIntercept(final JsMoveIntercept jsMoveIntercept, final JSCallback callback) {
        checkParamsIsNull(jsMoveIntercept);
        try {
            // The same flag goes to the WebView, its parent and its grandparent. A missing parent
            // throws, the exception is only logged, and success is still reported.
            getHybridView().getWebView().requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept);
            getHybridView().getWebView().getParent().requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept);
            getHybridView().getWebView().getParent().getParent().requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept);
        } catch (Exception e) {
            MXLog.e("PageProvider", e);
        }

        callback.onSucceed();
    }

    /**
     * 允许边缘滑动返回上一页
     */
    protected void moveIntercept(final JsSupportPanBack jsSupportPanBack, final JSCallback callback) {
        // This overload is chosen by its JsSupportPanBack parameter and toggles edge-swipe back on
        // the hybrid view; a failure is only logged.
        checkParamsIsNull(jsSupportPanBack);
        try {
            getHybridView().setSupportPanBack(jsSupportPanBack.value);
        } catch (Exception e) {
            MXLog.e("PageProvider", e);
        }

        callback.onSucceed();
    }
}
