/*
 * Maps four share actions, matched ignoring case, onto the base share methods. The dialog action's
 * params are parsed by Gson into JsShareDialog, and the other three actions' params into
 * JsShareInfo. Any unmatched action goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareInfo;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXShareProvider_ extends com.bridalix.arch.hybrid.jsbridge.MXShareProvider {
  @Override
  public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
    if("event.share.dialog".equalsIgnoreCase(action)){
    JsShareDialog p=getGson().fromJson(params, JsShareDialog.class);
      showDialog(p, callback);
	}else if("event.share.shareToWX".equalsIgnoreCase(action)){
    JsShareInfo p=getGson().fromJson(params, JsShareInfo.class);
      showPanel(p, callback);
	}else if("event.share.wechatzone".equalsIgnoreCase(action)){
    JsShareInfo p=getGson().fromJson(params, JsShareInfo.class);
      shareToWeChatMoments(p, callback);
	}else if("event.share.wechat".equalsIgnoreCase(action)){
    JsShareInfo p=getGson().fromJson(params, JsShareInfo.class);
      shareToWeChat(p, callback);
	}else{ 
		super.handler(action,params,callback);
	} 
  }
}
