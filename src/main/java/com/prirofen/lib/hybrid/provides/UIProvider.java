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
        hybridView.refresh();
        callback.onSucceed();
    }

    /**
     * 设置右侧
     */
    protected void setRightButton(JsSetBtn model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setRightButtonHidden(model.hide);
        String image = model.image;
        String onClick = model.onclick;

        if (!TextUtils.isEmpty(image)) {
            hybridView.setRightButtonImage(image);
        } else {
            String color = model.textColor;
            hybridView.setRightButtonTextColor(color);

            String text = model.text;
            hybridView.setRightButtonText(text);
        }

        hybridView.setRightButtonOnClick(onClick);
        callback.onSucceed();
    }

    protected void setRightMenu(JsRightMenu model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setRightMenu(model);
        callback.onSucceed();
    }

    protected void showLoading(final JSCallback callback) {
        hybridView.setLoading(true);
        callback.onSucceed();
    }

    /**
     * 设置左侧
     */
    protected void setLeftButton(JsSetBtn model, final JSCallback callback) {
        checkParamsIsNull(model);
        String image = model.image;
        String onClick = model.onclick;

        hybridView.setLeftButtonHidden(model.hide);

        if (!TextUtils.isEmpty(image)) {
            hybridView.setLeftButtonImage(image);
        } else if (!TextUtils.isEmpty(model.text)) {
            String color = model.textColor;
            hybridView.setLeftButtonTextColor(color);

            String text = model.text;
            hybridView.setLeftButtonText(text);
        }

        hybridView.setLeftButtonOnClick(onClick);
        callback.onSucceed();
    }

    protected void hideLoading(final JSCallback callback) {
        hybridView.setLoading(false);
        callback.onSucceed();
    }

    protected void showBottomSheets(JsModalBottomSheets model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.showBottomSheets(model);
    }

    protected void clearHybridView(final JSCallback callback) {
        hybridView.clear();
        callback.onSucceed();
    }

    protected void setTitleStyle(JsSetTitleStyle model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setTitle(model.title);
        hybridView.setTitleBackgroundColor(model.bgColor);
        hybridView.setTitleTextColor(model.textColor);

        if (model.rightBtn != null) {
            hybridView.setRightButtonHidden(model.rightBtn.hide);
            hybridView.setRightButtonTextColor(model.rightBtn.textColor);
            hybridView.setRightButtonText(model.rightBtn.text);
            hybridView.setRightButtonImage(model.rightBtn.image);
            hybridView.setRightButtonOnClick(model.rightBtn.onclick);
        }

        if (model.leftBtn != null) {
            hybridView.setLeftButtonHidden(model.leftBtn.hide);
            hybridView.setLeftButtonText(model.leftBtn.text);
            hybridView.setLeftButtonTextColor(model.leftBtn.textColor);
            hybridView.setLeftButtonImage(model.leftBtn.image);
            hybridView.setLeftButtonOnClick(model.leftBtn.onclick);
        }
        callback.onSucceed();
    }

    protected void showToast(JsToast model, final JSCallback callback) {
        checkParamsIsNull(model);
        String message = model.message;

        if (!TextUtils.isEmpty(message)) {
            ToastUtils.getInstance().show(message);
        }
        callback.onSucceed();
    }

    protected void ignoreCall(Object params, final JSCallback callback) {

    }
}
