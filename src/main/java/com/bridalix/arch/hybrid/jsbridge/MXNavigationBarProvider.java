/*
 * Applies the page's requested changes to the hybrid view's title bar: visibility, colors, title
 * text, back button and right buttons. Each method runs checkParamsIsNull on its parsed payload,
 * forwards only the fields that are set, and then reports success. MXNavigationBarProvider_
 * chooses which method runs.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.text.TextUtils;

import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarBackBtn;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarColor;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarHide;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarTitle;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns;
import com.bridalix.arch.logger.core.MXLog;

class MXNavigationBarProvider extends AbsProvider {

    protected void setNavigationBarHide(JsNavigationBarHide json, JSCallback callback) {
        checkParamsIsNull(json);
        if (json.hide) {
            getHybridView().hideTitle();
        } else {
            getHybridView().showTitle();
        }
        callback.onSucceed();
    }

    protected void setNavigationBarColor(JsNavigationBarColor json, JSCallback callback) {
        checkParamsIsNull(json);
        if (!TextUtils.isEmpty(json.backgroundColor)) {
            MXLog.i("setNavigationBarColor", json.backgroundColor);
            // Adds a missing leading hash, so "ff0000" becomes "#ff0000", while "#ff0000" is
            // passed as given.
            String backgroundColor = json.backgroundColor.startsWith("#") ? json.backgroundColor : "#" + json.backgroundColor;
            getHybridView().setTitleBackgroundColor(backgroundColor);
        }
        // tintStyle is forwarded even when it is empty, unlike the background color, which is set
        // only when present.
        getHybridView().setNavigationBarStyle(json.tintStyle);
        callback.onSucceed();
    }

    protected void setNavigationBarTitle(JsNavigationBarTitle json, JSCallback callback) {
        checkParamsIsNull(json);
        // An empty title or color leaves the current value unchanged rather than clearing it.
        if (!TextUtils.isEmpty(json.title)) {
            getHybridView().setTitle(json.title);
        }
        if (!TextUtils.isEmpty(json.color)) {
            getHybridView().setTitleTextColor(json.color);
        }
        callback.onSucceed();
    }

    protected void setNavigationBarBackBtn(JsNavigationBarBackBtn json, JSCallback callback) {
        checkParamsIsNull(json);
        if (!TextUtils.isEmpty(json.iconUrl)) {
            getHybridView().setLeftImage(json.iconUrl);
        }
        if (!TextUtils.isEmpty(json.onclick)) {
            getHybridView().setLeftClickCallback(json.onclick);
        }
        // hide is a nullable object, so when the field is absent the button's visibility stays as
        // it was.
        if (json.hide != null) {
            getHybridView().setLeftBtnHide(json.hide);
        }
        callback.onSucceed();
    }

    protected void setNavigationBarRightButtons(NavBarRightBtns btns, JSCallback callback) {
        checkParamsIsNull(btns);
        getHybridView().setRightButtons(btns);
        callback.onSucceed();
    }

}
