/*
 * Provides the default share operations that the generated dispatcher calls. Each of the four
 * methods ignores its data and fails the callback with code 103 and the message "not support!". A
 * subclass therefore has to override a method before the matching share action can succeed.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsShareInfo;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;

class MXShareProvider extends AbsProvider {

  protected void showDialog(JsShareDialog data, JSCallback callback) {
    callback.onError(103, "not support!");
  }

  protected void showPanel(JsShareInfo data, JSCallback callback) {
    callback.onError(103, "not support!");
  }

  protected void shareToWeChatMoments(JsShareInfo data, JSCallback callback) {
    callback.onError(103, "not support!");
  }

  protected void shareToWeChat(JsShareInfo data, JSCallback callback) {
    callback.onError(103, "not support!");
  }
}
