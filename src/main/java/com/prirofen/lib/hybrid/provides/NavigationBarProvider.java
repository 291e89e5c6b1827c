/*
 * Applies title bar settings sent by the page to hybridView and reports success once they are
 * applied. Each method changes only what its request carries, so values that are not sent keep
 * their current state on the bar.
 */
package com.prirofen.lib.hybrid.provides;

import android.text.TextUtils;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarBackBtn;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarColor;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarHide;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarTitle;

class NavigationBarProvider extends AKCProvider {
    /**
     * An empty iconUrl or onclick leaves the current left image or action in place, and success is
     * reported either way.
     */
    protected void configBackBtn(JsNavigationBarBackBtn backBtn, JSCallback callback) {
        checkParamsIsNull(backBtn);
        if (!TextUtils.isEmpty(backBtn.iconUrl)) {
            hybridView.setLeftImage(backBtn.iconUrl);
        }
        if (!TextUtils.isEmpty(backBtn.onclick)) {
            hybridView.setLeftAction(backBtn.onclick);
        }
        callback.onSucceed();

    }

    protected void configColor(JsNavigationBarColor color, JSCallback callback) {
        checkParamsIsNull(color);
        // backgroundColor is applied only when it is non-empty, but tintStyle is always passed on,
        // even when unset.
        if (!TextUtils.isEmpty(color.backgroundColor)) {
            hybridView.setTitleBarColor(color.backgroundColor);
        }
        hybridView.setTextStyle(color.tintStyle);
        callback.onSucceed();
    }

    protected void configHide(JsNavigationBarHide hide, JSCallback callback) {
        checkParamsIsNull(hide);
        // true hides the bar and false shows it, so every call sets visibility explicitly.
        if (hide.hide) {
            hybridView.hideTitleBar();
        } else {
            hybridView.showTitleBar();
        }
        callback.onSucceed();
    }

    protected void configRightBtns(JsNavigationBarRightBtns rightBtns, JSCallback callback) {
        checkParamsIsNull(rightBtns);
        // The whole model goes to setRightButtons without any field being checked here.
        hybridView.setRightButtons(rightBtns);
        callback.onSucceed();
    }

    protected void configTitle(JsNavigationBarTitle title, JSCallback callback) {
        checkParamsIsNull(title);
        if (!TextUtils.isEmpty(title.title)) {
            hybridView.setTitle(title.title);
        }
        if (!TextUtils.isEmpty(title.color)) {
            hybridView.setTitleColor(title.color);
        }
        callback.onSucceed();
    }
}
