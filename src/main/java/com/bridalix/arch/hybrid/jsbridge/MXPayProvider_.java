/*
 * Routes bridge actions from the web page for payment. The action "event.pay.direct", matched
 * ignoring case, has its JSON params parsed by Gson into a direct-pay model and passed to
 * directPay along with the callback. Every other action goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.LoginMoldel;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXPayProvider_ extends com.bridalix.arch.hybrid.jsbridge.MXPayProvider {
  @Override
  public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
    if("event.pay.direct".equalsIgnoreCase(action)){
    	LoginMoldel.DirectParmas p=getGson().fromJson(params, LoginMoldel.DirectParmas.class);
      directPay(p, callback);
	}else{ 
		super.handler(action,params,callback);
	} 
  }
}
