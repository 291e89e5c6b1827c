/*
 * Dispatches "event.ui.*" actions, matched ignoring case, to the MXUIProvider methods. Actions
 * that carry data have their params parsed by Gson into the matching model class first. The title
 * and loading show/hide actions take no params at all. Any action not listed here falls through to
 * the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetTitleStyle;
import com.bridalix.arch.hybrid.jsbridge.model.JsToast;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.ToolbarMenu;

public class MXUIProvider_ extends MXUIProvider {
	@Override
	public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
		// For these four actions the params element is never read, so whatever the page sends is
		// ignored.
		if("event.ui.title.hide".equalsIgnoreCase(action)) {
			hideTitle(callback);
		}else if("event.ui.title.show".equalsIgnoreCase(action)){
			showTitle(callback);
		}else if("event.ui.loading.show".equalsIgnoreCase(action)){
			setShowProgressBar(callback);
		}else if("event.ui.loading.hide".equalsIgnoreCase(action)){
			setHideProgressBar(callback);
		}else if("event.ui.title.leftBtn".equalsIgnoreCase(action)){
			// The left and right button actions share the JsSetBtn model but go to different
			// setters, which handle empty text differently.
			com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn.class);
			setLeftBtn(p,callback);
		}else if("event.ui.title.rightBtn".equalsIgnoreCase(action)){
			com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn.class);
			rightBtn(p,callback);
		}else if("event.ui.title.rightMenu".equalsIgnoreCase(action)){
	    	// The menu params are parsed straight into the protocol's ToolbarMenu type and passed
	    	// unchanged to the hybrid view.
	    	ToolbarMenu p=getGson().fromJson(params, ToolbarMenu.class);
      		rightMenu(p, callback);
	  	}else if("event.ui.toast".equalsIgnoreCase(action)){
	    com.bridalix.arch.hybrid.jsbridge.model.JsToast p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsToast.class);
	      toast(p, callback);
		}else if("event.ui.titleStyle".equalsIgnoreCase(action)){
	    com.bridalix.arch.hybrid.jsbridge.model.JsSetTitleStyle p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsSetTitleStyle.class);
	      titleStyle(p, callback);
		}else if("event.ui.dialog".equalsIgnoreCase(action)){
	    // Parsing into Object leaves the params as Gson's generic maps, lists, strings, numbers or
	    // booleans rather than a typed model.
	    Object p=getGson().fromJson(params, Object.class);
	      dialog(p, callback);
		}else if("event.ui.modalBottomSheet".equalsIgnoreCase(action)){
	    com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets p=getGson().fromJson(params, com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets.class);
	      showBottomDialog(p, callback);
		}else{
				super.handler(action,params,callback);
		}
	}
}
