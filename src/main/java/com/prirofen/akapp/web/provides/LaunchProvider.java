/*
 * launchMini builds a mini-program sharer from appId, userName and path and launches it. It
 * answers onSucceed, or error 104 with the throwable's message, which is also shown as a toast.
 * launchWeiXin calls openWX with the Activity context.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.prirofen.akapp.web.provides.model.JsShareMini;
import com.bridalix.arch.hybrid.jsbridge.MXShareProvider_;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.IMiniProgramSharer;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.ToastUtils;

public class LaunchProvider extends MXShareProvider_ {

    public void launchMini(JsShareMini jsParams, JSCallback callback){
        if(null == jsParams){
            // A null params object, as launchMini receives when the handler's JSON element was
            // null, is rejected with code 101 before any sharer is built.
            callback.onError(101, "参数错误！");
            return;
        }

        IMiniProgramSharer sharer = MXShareRouter.get()
                .createShareMiniProgramBuilder()
                .wxAppId(jsParams.appId)
                .userName(jsParams.userName)
                .path(jsParams.path)
                .build();

        sharer.launch(new ISharer.Callback() {
            @Override
            public void onSuccess(ISharer sharer) {
                callback.onSucceed();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                ToastUtils.getInstance().showShort(throwable.getMessage());
                callback.onError(104, throwable.getMessage());
            }
        });
    }

    public void launchWeiXin(JSCallback callback){
        // The context must be an Activity. Success is reported as soon as openWX returns.
        MXShareRouter.get().openWX((Activity) getContext(), null);
        callback.onSucceed();
    }
}
