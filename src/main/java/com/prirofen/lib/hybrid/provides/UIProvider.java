/*
 * Applies title-bar, loading, menu, toast and web-history requests from JavaScript to the hybrid
 * view. Each method checks its model where it has one and calls the matching hybridView setters,
 * and most then report success; none keeps state of its own. The left and right buttons can be set
 * alone, or together through setTitleStyle, which applies every field of both.
 */
package com.prirofen.lib.hybrid.provides;

import android.text.TextUtils;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.prirofen.lib.hybrid.provides.model.JsSetBtn;
import com.prirofen.lib.hybrid.provides.model.JsSetTitleStyle;
import com.prirofen.lib.hybrid.provides.model.JsToast;
import com.bridalix.arch.utils.ToastUtils;

class UIProvider extends AKCProvider {

    protected void refreshHybridView(final JSCallback callback) {
        // Reloads the current page and reports success without waiting for the load to finish.
        hybridView.getWebView().reload();
        callback.onSucceed();
    }

    /**
     * 设置右侧
     */
    protected void setRightButton(JsSetBtn model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setRightVisible(model.hide);
        String image = model.image;
        String onClick = model.onclick;

        // A non-empty image takes precedence: the right button then shows the image, and no text
        // or color is set. Otherwise color and text are applied even when empty. The click action
        // is set in both cases.
        if (!TextUtils.isEmpty(image)) {
            hybridView.setRightImage(image);
        } else {
            String color = model.textColor;
            hybridView.setRightTextColor(color);

            String text = model.text;
            hybridView.setRightText(text);
        }

        hybridView.setRightAction(onClick);
        callback.onSucceed();
    }

    protected void setRightMenu(JsRightMenu model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setRightMenu(model);
        callback.onSucceed();
    }

    protected void showLoading(final JSCallback callback) {
        hybridView.setLoadingVisible(false);
        callback.onSucceed();
    }

    /**
     * 设置左侧
     */
    protected void setLeftButton(JsSetBtn model, final JSCallback callback) {
        checkParamsIsNull(model);
        String image = model.image;
        String onClick = model.onclick;

        hybridView.setLeftVisible(model.hide);

        // Unlike the right button, text and color are applied only when the text is non-empty. A
        // model with neither image nor text therefore calls no image or text setter but still sets
        // visibility and action. For example, {"text":"Back"} sets the text, while {"text":""}
        // changes only hide and onclick.
        if (!TextUtils.isEmpty(image)) {
            hybridView.setLeftImage(image);
        } else if (!TextUtils.isEmpty(model.text)) {
            String color = model.textColor;
            hybridView.setLeftTextColor(color);

            String text = model.text;
            hybridView.setLeftText(text);
        }

        hybridView.setLeftAction(onClick);
        callback.onSucceed();
    }

    protected void hideLoading(final JSCallback callback) {
        hybridView.setLoadingVisible(true);
        callback.onSucceed();
    }

    protected void showBottomSheets(JsModalBottomSheets model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.showBottomSheets(model);
    }

    protected void clearHybridView(final JSCallback callback) {
        // clearHistory empties the WebView's back list, so a later goBack has no earlier page to
        // return to.
        hybridView.getWebView().clearHistory();
        callback.onSucceed();
    }

    protected void setTitleStyle(JsSetTitleStyle model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setTitle(model.title);
        hybridView.setTitleBarColor(model.bgColor);
        hybridView.setTitleColor(model.textColor);

        // Nested buttons are applied field by field with no image-or-text choice, so the text,
        // color and image setters are all called. A null leftBtn or rightBtn leaves that side
        // untouched.
        if (model.rightBtn != null) {
            hybridView.setRightVisible(model.rightBtn.hide);
            hybridView.setRightTextColor(model.rightBtn.textColor);
            hybridView.setRightText(model.rightBtn.text);
            hybridView.setRightImage(model.rightBtn.image);
            hybridView.setRightAction(model.rightBtn.onclick);
        }

        if (model.leftBtn != null) {
            hybridView.setLeftVisible(model.leftBtn.hide);
            hybridView.setLeftText(model.leftBtn.text);
            hybridView.setLeftTextColor(model.leftBtn.textColor);
            hybridView.setLeftImage(model.leftBtn.image);
            hybridView.setLeftAction(model.leftBtn.onclick);
        }
        callback.onSucceed();
    }

    protected void showToast(JsToast model, final JSCallback callback) {
        checkParamsIsNull(model);
        String message = model.message;

        // An empty or null message shows no toast, and success is still reported.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.getInstance().showShort(message);
        }
        callback.onSucceed();
    }

    protected void ignoreCall(Object params, final JSCallback callback) {

    }
}
