/*
 * Lets a web page open a link in the phone's own browser: openBrowser reads "url" from the page's
 * JSON arguments and answers through the callback.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.bridalix.android.library.kit.util.WebUtils;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;

public class BrowserProvider extends AbsProvider {

    /**
     * 用手机浏览器打开链接
     */
    public void openBrowser(JsonObject jsonObject, JSCallback callback) {
        String url = GsonUtilsKt.optString(jsonObject, "url", null);
        // Fails with code 101 when WebUtils.isUrl rejects the url or the context is not an
        // Activity, which the external open needs.
        if (!(getContext() instanceof Activity) || !WebUtils.isUrl(url)) {
            callback.onError(101, "参数错误！");
            return;
        }
        WebUtils.openOutBrowser((Activity) getContext(), url);
        callback.onSucceed();
    }
}
