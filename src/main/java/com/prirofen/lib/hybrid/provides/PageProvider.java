/*
 * Carries out page-level commands sent from the web content: stepping the web view back, toggling
 * pull-to-refresh, closing dialogs and pages, routing to new URLs, and handing a routed page's
 * result back to a JavaScript function. openPage starts its route with request code 60002, and
 * onActivityResult answers only that code, so results return here rather than through the callback
 * passed to openPage. reshow stores the JavaScript function name in reshowCallback, which
 * onActivityResult later calls. For that reason reshow has to run before the routed page returns
 * if the result is to reach a named function.
 */
package com.prirofen.lib.hybrid.provides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.altavik.android.rudolph.OnRouteListener;
import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.Router;
import cn.altavik.android.rudolph.router.UriRouter;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.HybridActivity;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsBack;
import com.prirofen.lib.hybrid.provides.model.JsMark;
import com.prirofen.lib.hybrid.provides.model.JsMoveIntercept;
import com.prirofen.lib.hybrid.provides.model.JsRefresh;
import com.prirofen.lib.hybrid.provides.model.JsReshow;
import com.github.galnobex.utils.RegexUtil;
import com.bridalix.arch.basic.StackUtils;
import com.bridalix.arch.utils.LoggerUtil;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

class PageProvider extends AKCProvider {
    /**
     * Name of the JavaScript function that onActivityResult invokes with the routed page's extras.
     * Only reshow sets it, and it is kept for every later result.
     */
    protected String reshowCallback;

    protected void goBackWebView(final JSCallback callback) {
        // Moves one entry back in the WebView's own history. Success is reported right away,
        // without waiting for the previous page to load.
        hybridView.getWebView().goBack();
        callback.onSucceed();
    }

    protected void setRefreshEnabled(JsRefresh model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setRefresh(model.enable);
        callback.onSucceed();
    }

    protected void dismissDialog(final JSCallback callback) {
        callback.onSucceed();

        // Success goes to JavaScript first, and the dialog is dismissed 300 ms later on the main
        // thread. The delayed task checks hybridView again because it runs after this method has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> {
                    if (hybridView != null) {
                        hybridView.dismissDialog();
                    }
                },
                300
        );
    }

    protected void closeDialog(final JSCallback callback) {
        callback.onSucceed();

        new Handler(Looper.getMainLooper()).postDelayed(
                () -> {
                    if (hybridView != null) {
                        hybridView.dismissDialog();
                    }

                    // After dismissing the dialog, a host that is a HybridActivity is finished as
                    // well, so the whole H5 page closes; any other host only loses the dialog.
                    Context context = getContext();
                    if (context instanceof HybridActivity) {
                        // 同时关闭当前H5 Activity
                        ((Activity) context).finish();
                    }
                },
                300
        );
    }

    protected void closePage(JsMark model, JSCallback callback) {
        // Success is reported before any activity is finished. With a non-empty markId, the
        // activity that StackUtils finds for that mark is closed, and nothing closes if none
        // matches. A null model or an empty markId closes the current host activity instead.
        callback.onSucceed();
        if (model != null && !TextUtils.isEmpty(model.markId)) {
            Activity activity = StackUtils.INSTANCE.findBackActivityInStack(getContext(), model.markId);
            if (activity != null) {
                activity.finish();
            }
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    protected void backToUrl(JsBack model, JSCallback callback) {
        // An empty url answers error 101; otherwise StackUtils pushes the target with an empty
        // Bundle.
        checkParamsIsNull(model);
        if (TextUtils.isEmpty(model.url)) {
            callback.onError(101, "请传递Url");
            return;
        }
        StackUtils.INSTANCE.pushActivityWithBackId(getContext(), model.url, Bundle.EMPTY, true);
    }

    protected void setMarkId(JsMark model, JSCallback callback) {
        checkParamsIsNull(model);
        // An empty markId answers error 101 and records nothing; otherwise StackUtils records it
        // as the mark of the current page.
        if (TextUtils.isEmpty(model.markId)) {
            callback.onError(101, "请传递markId");
            return;
        }
        StackUtils.INSTANCE.currentPageMark(model.markId);
    }

    /**
     * 在WebView界面支持打开带H5，原生界面
     */
    protected void openPage(JSONObject json, final JSCallback callback) throws JSONException {
        checkParamsIsNull(json);

        // getString throws JSONException when the url key is absent, and that exception leaves
        // this method; an empty url returns without routing.
        String targetUrl = json.getString("url");
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        // URLs that RegexUtil.isValidUrl rejects answer error 103 and are not opened.
        if (!RegexUtil.isValidUrl(targetUrl)) {
            callback.onError(103, "你的请求不符合规则");
            return;
        }

        // isFirstParam tells whether the next appended pair needs '?' or '&'. It starts true only
        // when the URL has no query at all.
        String query = Uri.parse(targetUrl).getQuery();
        boolean isFirstParam = TextUtils.isEmpty(query);

        StringBuilder builder = new StringBuilder(targetUrl);
        JSONObject paramsObject = json.optJSONObject("param");
        Bundle bundle = new Bundle();
        if (paramsObject != null) {
            Iterator<String> keys = paramsObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String val = paramsObject.optString(key);
                if (!TextUtils.isEmpty(val)) {
                    bundle.putString(key, val);

                    if (isFirstParam) {
                        builder.append("?");
                        builder.append(Uri.encode(key));
                        builder.append("=");
                        builder.append(Uri.encode(val));

                        isFirstParam = false;
                    } else {
                        // When the URL had no query, query is null and every later pair is
                        // appended. When it had one, keys already present keep their original
                        // value. Keys and values are percent-encoded with Uri.encode.
                        if (query == null
                                || !Uri.parse(targetUrl).getQueryParameterNames().contains(key)) {
                            builder.append("&");
                            builder.append(Uri.encode(key));
                            builder.append("=");
                            builder.append(Uri.encode(val));
                        }
                    }
                }
            }
        }

        final String url = builder.toString();
        // Rudolph resolves the final URL to a route. The listener only logs the outcome and does
        // not answer the JavaScript callback.
        UriRouter router = Rudolph.builder(url).build();
        router.setOnRouteListener(new OnRouteListener() {
            @Override
            public void onRouteError(@Nullable Router<?> router, @Nullable Throwable throwable) {
                LoggerUtil.error("PageProvider", "open failed! url=" + url, throwable);
            }

            @Override
            public void onRouteSuccess(@Nullable Router<?> router) {
                LoggerUtil.info("PageProvider", "open:" + url);
            }
        });
        // The host context must be an Activity here, and 60002 is the request code that
        // onActivityResult matches.
        router.open((Activity) getContext(), 60002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the request code that openPage uses are forwarded; any other result
        // goes no further than the superclass.
        if (requestCode == 60002) {
            final ArrayMap<String, Object> map = new ArrayMap<>();
            if (data != null) {
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    final Set<String> keyset = bundle.keySet();
                    for (String key :
                            keyset) {
                        final Object object = bundle.get(key);
                        // Null extras are skipped, so the JSON carries only values that are
                        // present. Example: with reshowCallback "cb", extras {"id": 5} become the
                        // script "javascript:cb({"id":5})". A null Intent or empty extras give
                        // "javascript:cb({})".
                        if (object == null) {
                            continue;
                        }
                        map.put(key, object);
                    }
                }
            }
            String json = gson.toJson(map);

            getHybridView().evaluateJs(String.format("javascript:%s(%s)", reshowCallback, json), s -> {
            });
        }
    }

    protected void reshow(JsReshow model, JSCallback callback) {
        // Only stores the function name. Nothing is called until a result for request code 60002
        // arrives.
        this.reshowCallback = model.callback;
        callback.onSucceed();
    }

    protected void setMoveIntercept(JsMoveIntercept model, JSCallback callback) {
        checkParamsIsNull(model);
        try {
            // The same disallow-intercept flag goes to the web view, its parent and its
            // grandparent, so the enclosing containers stop taking the gesture. Any exception,
            // such as one from a missing parent, is logged, and success is still reported.
            hybridView.getWebView().requestDisallowInterceptTouchEvent(model.intercept);
            hybridView.getWebView().getParent().requestDisallowInterceptTouchEvent(model.intercept);
            hybridView.getWebView().getParent().getParent().requestDisallowInterceptTouchEvent(model.intercept);
        } catch (Exception e) {
            LoggerUtil.printException(PageProvider.class.getSimpleName(), e);
        }
        callback.onSucceed();
    }
}
