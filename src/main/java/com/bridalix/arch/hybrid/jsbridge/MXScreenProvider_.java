/*
 * Routes "event.screen.capture", matched ignoring case, to capture, after Gson parses its params
 * into a JsCapture. Every other action goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsCapture;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXScreenProvider_ extends com.bridalix.arch.hybrid.jsbridge.MXScreenProvider {
  @Override
  public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
    if("event.screen.capture".equalsIgnoreCase(action)){
    	JsCapture p=getGson().fromJson(params, JsCapture.class);
      capture(p, callback);
	}else{ 
		super.handler(action,params,callback);
	} 
  }
}
