package com.prirofen.lib.hybrid;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * The page that hosts the web view: what the JS bridge, the web clients and the providers may do
 * to its title bar, loading state and script. AKCWebFragment implements it.
 */
public interface IHybridView extends LifecycleOwner {

    Context getContext();

    AKCWebView getWebView();

    /**
     * Hands a bridge message from the page's script to the providers.
     */
    void dispatchJsMessage(String message);

    void setRightAction(String onclick);

    void setRightImage(String url);

    void setRightText(String text);

    void setRightTextColor(String color);

    void setRightVisible(boolean hide);

    void setRightMenu(JsRightMenu menu);

    void setRightButtons(JsNavigationBarRightBtns buttons);

    void setLeftText(String text);

    void setLeftImage(String url);

    void setLeftTextColor(String color);

    void setLeftVisible(boolean hide);

    void setLeftAction(String onclick);

    void setTitle(String title);

    void setTitleColor(String color);

    void setTitleBarColor(String color);

    void setFullScreen(boolean isFullScreen);

    /**
     * 1 gives light (white) title bar text and icons, anything else dark.
     */
    void setTextStyle(int style);

    void fireEvent(String eventName);

    void callJsEvent(String innerEventName, String arg);

    void executeJsOnclick(String onclick);

    void evaluateJs(String script, ValueCallback<String> valueCallback);

    void executeCallback(String callback, String arg);

    void setRefresh(boolean canRefresh);

    void stopRefresh();

    void showBottomSheets(JsModalBottomSheets modalSheets);

    void setLoadingVisible(boolean hide);

    void setStatusBarStyle(int style);

    void showTitleBar();

    void hideTitleBar();

    void dismissDialog();
}
