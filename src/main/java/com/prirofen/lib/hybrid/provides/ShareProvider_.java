/*
 * Maps the "event.share" methods, matched case-insensitively, to ShareProvider. "dialog" parses a
 * JsShareDialog, while "shareToWX", "wechat" and "wechatzone" each parse a JsShareInfo for their
 * own method. Unmatched names fall through to the AKCProvider handler, and Factory registers the
 * namespace.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsShareDialog;
import com.prirofen.lib.hybrid.provides.model.JsShareInfo;

import org.json.JSONException;

public class ShareProvider_ extends ShareProvider {

    @Override
    public void handler(String method, String param, JSCallback callback) throws JSONException {
        if ("event.share.dialog".equalsIgnoreCase(method)) {
            JsShareDialog jsShareDialog = gson.fromJson(param, JsShareDialog.class);
            showShareDialog(jsShareDialog, callback);
        } else if ("event.share.shareToWX".equalsIgnoreCase(method)) {
            JsShareInfo jsShareInfo = gson.fromJson(param, JsShareInfo.class);
            shareToWx(jsShareInfo, callback);
        } else if ("event.share.wechatzone".equalsIgnoreCase(method)) {
            JsShareInfo jsShareInfo = gson.fromJson(param, JsShareInfo.class);
            shareToWechatMoments(jsShareInfo, callback);
        } else if ("event.share.wechat".equalsIgnoreCase(method)) {
            JsShareInfo jsShareInfo = gson.fromJson(param, JsShareInfo.class);
            shareToWechat(jsShareInfo, callback);
        } else {
            super.handler(method, param, callback);
        }
    }


    public static class Factory implements AKCProvider.Factory {

        @Override
        public AKCProvider create() {
            // Each call returns a new provider instance.
            return new ShareProvider_();
        }

        @Override
        public String getName() {
            return "event.share";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}
