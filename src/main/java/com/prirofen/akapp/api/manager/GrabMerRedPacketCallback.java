/*
 * Reacts to a successful JSON reply by opening a web dialog for its "url" over the activity held
 * in context, but only while that activity is neither finishing nor destroyed. Any exception along
 * the way is logged, not rethrown.
 */
package com.prirofen.akapp.api.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.utils.log.AKLog;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.hybrid.MXWebDialogFragment;
import com.bridalix.arch.hybrid.protocol.router.MXWebDialogFragmentRouter;

import okhttp3.Call;
import okhttp3.Response;

 class GrabMerRedPacketCallback extends JsonDataCallback {

    Context context;

    @Override
    public void onSuccess(JSONObject data, Call call, Response response) {
        // Lets JsonDataCallback do its own handling before the url is checked.
        super.onSuccess(data, call, response);

        if (data != null) {
            try {
                if (data.containsKey("url")) {
                    String url = data.getString("url");
                    // A missing, null or empty url shows nothing.
                    if (url != null && !url.equals("")) {
                        AKLog.i("LiveApiManager", "getGrabMerRedPacket, show");

                        // Only show the dialog while the hosting activity is still alive
                        if (!((FragmentActivity) context).isFinishing() && !((FragmentActivity) context)
                                .isDestroyed()) {
                            ((MXWebDialogFragment) MXWebDialogFragmentRouter.builder().url(url).build().execute())
                                    .show(((FragmentActivity) context).getSupportFragmentManager(), "");
                        }
                    }
                }
            } catch (Exception ex) {
                // Catches a context that is not a FragmentActivity (ClassCastException) as well as
                // failures while building or showing the dialog.
                AKLog.e("LiveApiManager", ex);
            }
        }
    }

    @Override
    public void onApiFailed(String message, int code) {

    }
}
