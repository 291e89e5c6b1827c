/*
 * Handles WeChat-related bridge actions, matched ignoring case. "event.wechat.open" and
 * "event.wechat.scanqrcode" take no params and call open and openScanQRCode.
 * "event.wechat.launchMiniProgram" is parsed by Gson into a JsLaunchMiniProgram first. Anything
 * else goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsLaunchMiniProgram;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXWechatProvider_ extends com.bridalix.arch.hybrid.jsbridge.MXWechatProvider {
  @Override
  public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
    if("event.wechat.open".equalsIgnoreCase(action)){
      open(callback);
   }else if("event.wechat.launchMiniProgram".equalsIgnoreCase(action)){
    	JsLaunchMiniProgram p=getGson().fromJson(params, JsLaunchMiniProgram.class);
      launchMiniProgram(p, callback);
	}else if("event.wechat.scanqrcode".equalsIgnoreCase(action)){
    	// The scan action ignores params and hands only the callback to openScanQRCode.
    	openScanQRCode(callback);
	}else{
		super.handler(action,params,callback);
	} 
  }
}
