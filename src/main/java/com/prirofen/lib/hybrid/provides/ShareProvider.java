/*
 * Answers share requests from JavaScript. showShareDialog opens a WebShareDialog on the host
 * activity and relays its outcome to the JS callback. The three direct share methods each answer
 * error 103 and do nothing else.
 */
package com.prirofen.lib.hybrid.provides;

import android.app.Activity;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.WebShareDialog;
import com.prirofen.lib.hybrid.exctpion.JSException;
import com.prirofen.lib.hybrid.provides.model.JsShareDialog;
import com.prirofen.lib.hybrid.provides.model.JsShareInfo;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;

class ShareProvider extends AKCProvider {

    protected void showShareDialog(JsShareDialog model, final JSCallback callback) {
        // The host context must be an Activity, because both the dialog constructor and
        // showShareDialog take it.
        final Activity activity = (Activity) getContext();
        final WebShareDialog webShareDialog = new WebShareDialog(activity);
        webShareDialog.setCallback(new WebShareDialog.Callback() {
            @Override
            public void onSuccess2(int platform) {
                // The chosen platform code returns to JavaScript as {"platform": platform}. On
                // error, the message is shown as a toast, and the same code and message are passed
                // on.
                callback.onSucceedWithData(Collections.singletonMap("platform", platform));
            }

            @Override
            public void onError(JSException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                callback.onError(e.getCode(), e.getMessage());
            }
        });
        webShareDialog.showShareDialog(activity, model);
    }

    protected void shareToWx(JsShareInfo model, JSCallback callback) {
        callback.onError(103, "not support!");
    }

    protected void shareToWechat(JsShareInfo model, JSCallback callback) {
        callback.onError(103, "not support!");
    }

    protected void shareToWechatMoments(JsShareInfo model, JSCallback callback) {
        callback.onError(103, "not support!");
    }

}
