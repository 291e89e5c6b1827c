package com.prirofen.lib.hybrid;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * The page that bridge providers drive. Being a LifecycleOwner lets JSMessageDispatcher follow its
 * lifecycle.
 */
public interface IHybridView extends LifecycleOwner {

    void hideLoading();

    void showLoadingText(String text);

    void setMenuUrl(String menuUrl);

    void setNavigationColor(String navVisible);

    /**
     * 设置右侧菜单
     */
    void setRightMenu(JsRightMenu rightMenu);

    void hideProgress();

    void setPageTitle(String title);

    void setBackTitle(String backVisible);

    void setBackEnabled(boolean enable);

    //设置是否支持刷新
    void setRefresh(boolean refreshable);

    void setNavigationVisible(boolean show);

    void setRightMenuTitle(String title);

    void loadUrl(String url);

    void showBottomSheets(JsModalBottomSheets action);

    void executeJsOnclick(String action);

    void setShareUrl(String url);

    void setShareTitle(String title);

    /**
     * Hands a JSON result string to the page under the callback id the page sent.
     * JSMessageDispatcher calls it only when that id is non-empty.
     */
    void executeCallback(String callbackId, String data);

    void reload();

    void setRefreshEnabled(boolean b);

    Context getContext();

    void evaluateJs(String key, ValueCallback<String> apply);

    void finishPage();

    void callJsFunction(String function, String data);

    /**
     * JSMessageDispatcher passes plain names here, such as "onPause" and "onResume".
     */
    void fireEvent(String data);

    void setProgress(int value);

    void setTitle(String title);

    void showMessage(String message);

    AKCWebView getWebView();

    void setCloseEnabled(boolean enable);

    void setStatusBarColor(int color);

    void setRightButtons(JsNavigationBarRightBtns btns);

    void setRightButtonText(String text);
}
