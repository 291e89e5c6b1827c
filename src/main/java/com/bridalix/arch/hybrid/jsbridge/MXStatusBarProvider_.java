/*
 * Routes "event.statusBar.config", matched ignoring case, to setStateBarConfig, after Gson parses
 * the params into a JsStatusBarConfig. Other actions go to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsStatusBarConfig;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXStatusBarProvider_ extends com.bridalix.arch.hybrid.jsbridge.MXStatusBarProvider {
  @Override
  public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
    if("event.statusBar.config".equalsIgnoreCase(action)){
    	com.bridalix.arch.hybrid.jsbridge.model.JsStatusBarConfig p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsStatusBarConfig.class);
		setStateBarConfig(p,callback);
	}else{ 
		super.handler(action,params,callback);
	} 
  }
}
