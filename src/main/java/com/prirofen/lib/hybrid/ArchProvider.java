/*
 * Adapts an app provider written against arch's bridge protocol (IJSProvider) to this container's
 * AKCProvider, so the container can drive it like one of its own providers. onCreate wraps the
 * container's IHybridView in a HostView and hands that to the wrapped provider. Each handler call
 * parses the string body into a Gson JSON tree and wraps the container's JSCallback in an Answer,
 * so replies travel back the other way. Result, state and lifecycle callbacks are passed straight
 * through. Factory builds a fresh ArchProvider around a fresh arch provider on every create, and
 * the wrapped provider is the only state, fixed at construction.
 */
package com.prirofen.lib.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.google.gson.JsonParser;
import com.bridalix.arch.hybrid.protocol.IJSProvider;
import com.bridalix.arch.hybrid.protocol.JSValueCallback;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns;
import com.bridalix.arch.hybrid.protocol.ToolbarMenu;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONException;

/**
 * Hosts in this container one of the app's providers written for arch's bridge (IJSProvider): the
 * container's page is handed to it as arch's IHybridView, a call's body as JSON, and its answers go
 * back through this container's callback. The app's providers register with AppProvides through
 * Factory.
 */
public class ArchProvider extends AKCProvider {

    /**
     * The arch provider that receives every call this adapter gets; it is set once and never
     * replaced.
     */
    private final IJSProvider target;

    public ArchProvider(IJSProvider target) {
        this.target = target;
    }

    @Override
    public void onCreate(IHybridView hybridView) {
        // The base class gets the page first, and only then does the wrapped provider receive its
        // view.
        super.onCreate(hybridView);
        // A new HostView is built on each onCreate, and it holds the container's view that every
        // later page call goes through.
        target.onCreate(new HostView(hybridView));
    }

    @Override
    public void handler(String actionName, String body, JSCallback callback) throws JSONException {
        // A null body stays null instead of being parsed. Otherwise the text becomes a
        // JsonElement, for example "{\"a\":1}" becomes a JsonObject with a=1. Malformed text makes
        // JsonParser.parseString throw Gson's unchecked JsonSyntaxException, which propagates out
        // of this method rather than appearing as the declared JSONException.
        target.handler(actionName, body == null ? null : JsonParser.parseString(body), new Answer(callback));
    }

    /**
     * This and the lifecycle overrides below only forward the event to the wrapped provider, with
     * the same arguments and no call to the base class's version.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        target.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        target.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onResume() {
        target.onResume();
    }

    @Override
    public void onPause() {
        target.onPause();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }

    /** The registry entry of an app provider: its event namespace, its priority and a new provider each time. */
    public static class Factory implements AKCProvider.Factory {
        private final String name;
        private final int priority;
        /**
         * Called once per create, so every page that gets this provider has its own instance and
         * shares no state with other pages.
         */
        private final Supplier<IJSProvider> creator;

        public Factory(String name, int priority, Supplier<IJSProvider> creator) {
            this.name = name;
            this.priority = priority;
            this.creator = creator;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public AKCProvider create() {
            // Each call wraps a newly supplied provider; whether that instance is really new
            // depends on the supplier given to the constructor.
            return new ArchProvider(creator.get());
        }
    }

    /** arch's answers, in this container's callback. */
    private static class Answer implements com.bridalix.arch.hybrid.protocol.JSCallback {
        private final JSCallback callback;

        Answer(JSCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSucceed() {
            callback.onSucceed();
        }

        @Override
        public void onSucceed(Object data) {
            // arch's one-argument success becomes the container's onSucceedWithData, and the keyed
            // and map forms below map to onSucceedWithKey and onSucceedWithMap.
            callback.onSucceedWithData(data);
        }

        @Override
        public void onSucceedV1(String key, Object data) {
            callback.onSucceedWithKey(key, data);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSucceedV1(Map<String, ?> data) {
            // The cast is unchecked and does not copy, so the same map object reaches the
            // container's callback.
            callback.onSucceedWithMap((Map<String, Object>) data);
        }

        @Override
        public void onError(int errCode, String errMessage) {
            // Error code and message pass through unchanged.
            callback.onError(errCode, errMessage);
        }
    }

    /** This container's page, as arch's providers act on it. */
    private class HostView implements com.bridalix.arch.hybrid.protocol.IHybridView {
        private final IHybridView view;

        HostView(IHybridView view) {
            this.view = view;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return view.getLifecycle();
        }

        @Override
        public Context getContext() {
            return view.getContext();
        }

        @Override
        public WebView getWebView() {
            return view.getWebView();
        }

        @Override
        public void execJsFunction(String method) {
            // Without a WebView the call is dropped with no error. The two-argument form below
            // goes through the view's callJsEvent instead, so it has no such check here.
            if (view.getWebView() != null) {
                view.getWebView().execJsFunction(method);
            }
        }

        @Override
        public void execJsFunction(String method, String value) {
            view.callJsEvent(method, value);
        }

        @Override
        public void execJs(String js, JSValueCallback<String> callback) {
            // The method reference adapts arch's JSValueCallback to the callback type evaluateJs
            // expects; the result string is passed on as it arrives.
            view.evaluateJs(js, callback::onReceiveValue);
        }

        @Override
        public void execCallbackJs(String callbackId, String data) {
            view.executeCallback(callbackId, data);
        }

        @Override
        public void execSendEvent(String event) {
            view.fireEvent(event);
        }

        @Override
        public void closeDialog() {
            view.dismissDialog();
        }

        @Override
        public void goBack() {
            // Same guard as execJsFunction: without a WebView, going back does nothing.
            if (view.getWebView() != null) {
                view.getWebView().goBack();
            }
        }

        @Override
        public void handler(String message) {
            view.dispatchJsMessage(message);
        }

        @Override
        public void setTitle(String title) {
            view.setTitle(title);
        }

        @Override
        public void setRefresh(boolean enable) {
            view.setRefresh(enable);
        }

        @Override
        public void stopRefresh() {
            view.stopRefresh();
        }

        @Override
        public void setLeftText(String text) {
            view.setLeftText(text);
        }

        @Override
        public void setLeftImage(String image) {
            view.setLeftImage(image);
        }

        @Override
        public void setLeftTextColor(String textColor) {
            view.setLeftTextColor(textColor);
        }

        @Override
        public void setLeftClickCallback(String callback) {
            view.setLeftAction(callback);
        }

        @Override
        public void setRightText(String text) {
            view.setRightText(text);
        }

        @Override
        public void setRightImage(String image) {
            view.setRightImage(image);
        }

        @Override
        public void setRightTextColor(String textColor) {
            view.setRightTextColor(textColor);
        }

        @Override
        public void setRightClickCallback(String callback) {
            view.setRightAction(callback);
        }

        @Override
        public void setRightMenu(ToolbarMenu toolbarMenu) {
            // A JSON round trip through gson copies arch's menu into the container's JsRightMenu,
            // matching fields by their JSON names; a field that exists in only one of the two
            // classes is dropped.
            view.setRightMenu(gson.fromJson(gson.toJson(toolbarMenu), JsRightMenu.class));
        }

        @Override
        public void setRightButtons(NavBarRightBtns buttons) {
            // Unlike setRightMenu, a null argument is passed on as null before any conversion is
            // tried.
            view.setRightButtons(buttons == null ? null : gson.fromJson(gson.toJson(buttons), JsNavigationBarRightBtns.class));
        }

        @Override
        public void setTitleBackgroundColor(String bgColor) {
            view.setTitleBarColor(bgColor);
        }

        @Override
        public void setTitleTextColor(String textColor) {
            view.setTitleColor(textColor);
        }

        /**
         * These three pass the flag through as given, so what true means is decided by the
         * container's setters.
         */
        @Override
        public void setLeftBtnHide(boolean hide) {
            view.setLeftVisible(hide);
        }

        @Override
        public void setRightBtnHide(boolean hide) {
            view.setRightVisible(hide);
        }

        @Override
        public void setProgressBarHide(boolean hide) {
            view.setLoadingVisible(hide);
        }

        /** This container's page has no swipe-back to allow or refuse. */
        @Override
        public void setSupportPanBack(boolean support) {
        }

        @Override
        public void setNavigationBarStyle(int style) {
            // arch's navigation bar style code goes to the container's text style setter
            // unchanged.
            view.setTextStyle(style);
        }

        @Override
        public void setStatusBarHide(boolean hide) {
            view.setFullScreen(hide);
        }

        @Override
        public int getStatusBarHeight() {
            // The status bar height comes from StatusBarUtil for the page's context and is run
            // through SizeUtils.px2dp before it reaches the page.
            return SizeUtils.px2dp(StatusBarUtil.INSTANCE.getStatusHeight(view.getContext()));
        }

        @Override
        public int getNavigationBarHeight() {
            // Unlike the status bar, this reads a fixed dimension from arch's resources rather
            // than measuring the window, so it reports the same value whether or not a bar is
            // shown. getDimension returns pixels, which px2dp then converts.
            return SizeUtils.px2dp(view.getContext().getResources().getDimension(com.bridalix.arch.hybrid.R.dimen.navigation_bar_height));
        }

        @Override
        public void setStatusBarStyle(int statusBarStyle) {
            view.setStatusBarStyle(statusBarStyle);
        }

        @Override
        public void showTitle() {
            view.showTitleBar();
        }

        @Override
        public void hideTitle() {
            view.hideTitleBar();
        }
    }
}
