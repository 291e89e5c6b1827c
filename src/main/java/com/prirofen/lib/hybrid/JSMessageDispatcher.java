/*
 * Routes bridge messages from page script to providers and returns their results. init must run
 * before dispatch: it stores the view and Gson, builds one provider per factory in
 * AKCHybrid.providers, and observes the view's lifecycle. dispatch parses the message, derives a
 * module from the method, tries the global interceptor and then the matching provider, and gives
 * both a JSCallback that serializes replies into view.executeCallback under the message's callback
 * id. Lifecycle events, activity results and saved state go to every provider.
 */
package com.prirofen.lib.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.prirofen.lib.hybrid.exctpion.JSException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridalix.arch.utils.LoggerUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSMessageDispatcher implements LifecycleObserver {

    private IHybridView view;
    private Gson gson;
    /**
     * Keyed by factory name and matched against a method's module, which always contains a dot; a
     * repeated name keeps the last provider.
     */
    private ArrayMap<String, AKCProvider> providers = new ArrayMap<>();

    /**
     * Unparsable messages, or ones lacking method or with a one-part method, are only logged: no
     * callback exists yet to answer.
     */
    public void dispatch(String msg) {

        try {
            JSONObject object = new JSONObject(msg);
            if (!object.has("method")) {
                LoggerUtil.error("JSMessageDispatcher", "\u6ca1\u6709\u627e\u5230 \"method\" \u53c2\u6570! data=" + msg);
                return;
            }

            String method = object.getString("method");
            // split takes a regex, hence the escaped dot. "ui.title.set" gives module "ui.title";
            // "ui" or "ui." yields one part and is rejected.
            String[] arr = method.split("\\.");
            if (arr.length < 2) {
                LoggerUtil.error("JSMessageDispatcher", "\u53c2\u6570 \"method\" \u683c\u5f0f\u9519\u8bef! data=" + msg);
                return;
            }

            String module = arr[0] + "." + arr[1];

            // An absent or empty callback id turns every reply below into a no-op, though
            // providers still run.
            String id = object.has("callback") ? object.getString("callback") : null;

            String params = object.has("params") ? object.getString("params") : null;

            JSCallback callback = new JSCallback() {
                @Override
                public void onSucceedWithKey(String key, Object data) {
                    if (!TextUtils.isEmpty(id)) {
                        Map<String, Object> resultMap = new ArrayMap<>();
                        resultMap.put("errno", 0);
                        resultMap.put("code", 0);
                        resultMap.put("message", "Succeed!");
                        if (data != null) {
                            resultMap.put(key, data);
                        }
                        view.executeCallback(id, gson.toJson(resultMap));
                    }
                }

                @Override
                public void onSucceed() {
                    if (!TextUtils.isEmpty(id)) {
                        view.executeCallback(id, gson.toJson(JSResponse.createSucceed()));
                    }
                }

                @Override
                public void onSucceedWithMap(Map<String, Object> dataWithKey) {
                    if (!TextUtils.isEmpty(id)) {
                        if (dataWithKey == null) {
                            dataWithKey = new HashMap<>();
                        }

                        dataWithKey.put("errno", 0);
                        dataWithKey.put("code", 0);
                        dataWithKey.put("message", "Succeed!");
                        view.executeCallback(id, gson.toJson(dataWithKey));
                    }
                }

                @Override
                public void onSucceedWithData(Object data) {
                    if (!TextUtils.isEmpty(id)) {
                        view.executeCallback(id, gson.toJson(JSResponse.createSucceed(data)));
                    }
                }

                @Override
                public void onError(int code, String message) {

                    Interceptor interceptor = AKCHybrid.interceptor;
                    if (interceptor != null) {
                        interceptor.onError(code, message);
                    }
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    view.executeCallback(id, gson.toJson(JSResponse.createFailed(code, message)));
                }
            };
            try {
                // A true result ends dispatch here; no provider runs and the dispatcher sends no
                // reply, leaving any answer to the interceptor through callback.
                if (AKCHybrid.interceptor != null && AKCHybrid.interceptor.intercept(view, method, params, callback)) {
                    LoggerUtil.info("JSMessageDispatcher", "Method \"" + method + "\" intercept!");
                    return;
                }
                AKCProvider provider = providers.get(module);
                if (provider == null) {
                    LoggerUtil.error("JSMessageDispatcher", "Method \"" + method + "\" no support!");
                    // Code 103 marks a module that no factory registered.
                    callback.onError(103, "method \"" + method + "\" no support!");
                    return;
                }
                provider.handler(method, params, callback);
            } catch (JSException e) {
                callback.onError(e.getCode(), e.getMessage());
                LoggerUtil.errorWithThrowable("JSMessageDispatcher", e.getMessage() + ",Message:" + msg, e);
            } catch (Exception e) {
                callback.onError(104, e.getMessage());
                LoggerUtil.errorWithThrowable("JSMessageDispatcher", "Error:" + e.getMessage() + ",Message:" + msg, e);
            }
        } catch (JSONException e) {
            LoggerUtil.warnWithThrowable("JSMessageDispatcher", "\u53c2\u6570\u9519\u8bef\uff1a" + msg, e);
        }
    }

    /**
     * When AKCHybrid.providers is null this returns before observing the lifecycle, leaving no
     * providers, so unintercepted methods end in error 103.
     */
    public void init(IHybridView view) {
        LoggerUtil.info("JSMessageDispatcher", "init");
        this.view = view;
        this.gson = new GsonBuilder().create();
        if (null == AKCHybrid.providers)
            return;
        for (AKCProvider.Factory factory : AKCHybrid.providers.values()) {
            providers.put(factory.getName(), factory.create());
        }
        // Added last, after the providers exist; the lifecycle delivers catch-up events for states
        // already reached, so a late init still sees onCreate.
        view.getLifecycle().addObserver(this);
    }

    /**
     * Every provider gets every result whatever the request code, so each must ignore codes it did
     * not issue.
     */
    void dispatchActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LoggerUtil.info("JSMessageDispatcher", "onActivityResult, requestCode=" + requestCode + ",resultCode=" + resultCode);
        for (AKCProvider provider : providers.values()) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    void dispatchSaveInstanceState(@NonNull Bundle outState) {
        LoggerUtil.info("JSMessageDispatcher", "onSaveInstanceState");
        for (AKCProvider provider : providers.values()) {
            provider.onSaveInstanceState(outState);
        }
    }

    /**
     * Each provider is guarded separately so one failure is logged without skipping the rest.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner) {
        LoggerUtil.info("JSMessageDispatcher", "onCreate");
        for (AKCProvider provider : providers.values()) {
            try {
                provider.onCreate((IHybridView) owner);
            } catch (Exception e) {
                LoggerUtil.exception("JSMessageDispatcher", e);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        LoggerUtil.info("JSMessageDispatcher", "onDestroy");
        for (AKCProvider provider : providers.values()) {
            provider.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(LifecycleOwner owner) {
        LoggerUtil.info("JSMessageDispatcher", "onPause");
        view.fireEvent("onPause");
        for (AKCProvider provider : providers.values()) {
            provider.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner) {
        LoggerUtil.info("JSMessageDispatcher", "onResume");
        view.fireEvent("onResume");
        for (AKCProvider provider : providers.values()) {
            provider.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(LifecycleOwner owner) {
        LoggerUtil.info("JSMessageDispatcher", "onStart");
        for (AKCProvider provider : providers.values()) {
            provider.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(LifecycleOwner owner) {
        LoggerUtil.info("JSMessageDispatcher", "onStop");
        for (AKCProvider provider : providers.values()) {
            provider.onStop();
        }
    }
}
