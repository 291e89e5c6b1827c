/*
 * Turns bridge requests into changes on the hybrid view's title bar and surrounding UI. The
 * operations cover title visibility, progress bar visibility, the left and right buttons, the
 * right menu, the title style, toasts and a bottom sheet dialog. Most methods null-check their
 * params, call setters on getHybridView(), and then report success through the callback, so a
 * rejected params object never reaches the callback.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.text.TextUtils;

import com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetTitleStyle;
import com.bridalix.arch.hybrid.jsbridge.model.JsToast;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.ToolbarMenu;
import com.bridalix.arch.utils.ToastUtils;

class MXUIProvider extends AbsProvider {

  protected void hideTitle(JSCallback callback) {
    getHybridView().hideTitle();
    callback.onSucceed();
  }

  protected void showTitle(JSCallback callback) {
    getHybridView().showTitle();
    callback.onSucceed();
  }

  protected void setShowProgressBar(JSCallback callback) {
    getHybridView().setProgressBarHide(false);
    callback.onSucceed();
  }

  protected void setHideProgressBar(JSCallback callback) {
    getHybridView().setProgressBarHide(true);
    callback.onSucceed();
  }

  protected void setLeftBtn(JsSetBtn params, JSCallback callback) {
    checkParamsIsNull(params);
    boolean hide = params.hide;
    String image = params.image;
    final String onclick = params.onclick;
    getHybridView().setLeftBtnHide(hide);
    // A non-empty image takes priority over text. Text and its color are applied only when there
    // is no image and the text itself is non-empty, so an empty text leaves the current label
    // unchanged.
    if(!TextUtils.isEmpty(image)){
      getHybridView().setLeftImage(image);
    }else if(!TextUtils.isEmpty(params.text)) {
      String textColor = params.textColor;
      getHybridView().setLeftTextColor(textColor);
      String text = params.text;
      getHybridView().setLeftText(text);
    }
    // The click callback is set even when onclick is null.
    getHybridView().setLeftClickCallback(onclick);
    callback.onSucceed();
  }

  protected void rightBtn(JsSetBtn params, JSCallback callback) {
    checkParamsIsNull(params);

    boolean hide = params.hide;
    String image = params.image;
    String onclick = params.onclick;
    getHybridView().setRightBtnHide(hide);
    if(!TextUtils.isEmpty(image)){
      getHybridView().setRightImage(image);
    }else{
      String textColor = params.textColor;
      getHybridView().setRightTextColor(textColor);
      String text = params.text;
      getHybridView().setRightText(text);
    }
    getHybridView().setRightClickCallback(onclick);
    callback.onSucceed();
  }

  protected void rightMenu(ToolbarMenu params, JSCallback callback) {
    checkParamsIsNull(params);
    getHybridView().setRightMenu(params);
    callback.onSucceed();
  }



  protected void toast(final JsToast params, JSCallback callback) {
    checkParamsIsNull(params);
    String msg = params.message;
    // An empty or null message shows no toast, but the call still reports success.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.getInstance().showShort(msg);
    }
    callback.onSucceed();
  }

  protected void dialog(final Object options, final JSCallback callback) {
  }

  protected void titleStyle( JsSetTitleStyle o, JSCallback callback) {
    checkParamsIsNull(o);
    getHybridView().setTitle(o.title);
    getHybridView().setTitleBackgroundColor(o.bgColor);
    getHybridView().setTitleTextColor(o.textColor);
    // Each button block passes every field straight through, including null image or text values.
    // A null image therefore still reaches setRightImage and setLeftImage alongside the text.
    if(o.rightBtn!=null) {
      getHybridView().setRightBtnHide(o.rightBtn.hide);
      getHybridView().setRightTextColor(o.rightBtn.textColor);
      getHybridView().setRightText(o.rightBtn.text);
      getHybridView().setRightImage(o.rightBtn.image);
      getHybridView().setRightClickCallback(o.rightBtn.onclick);
    }
    // Here text is set before text color, which is the reverse of the right-button order above.
    if(o.leftBtn!=null) {
      getHybridView().setLeftBtnHide(o.leftBtn.hide);
      getHybridView().setLeftText(o.leftBtn.text);
      getHybridView().setLeftTextColor(o.leftBtn.textColor);
      getHybridView().setLeftImage(o.leftBtn.image);
      getHybridView().setLeftClickCallback(o.leftBtn.onclick);
    }
    callback.onSucceed();
  }

  protected void showBottomDialog(JsModalBottomSheets options, JSCallback callback) {
    checkParamsIsNull(options);
    // Success is reported right after the sheet is shown, not when the user picks an entry.
    BottomDialog.showBottomDialog(getContext(),options,getHybridView());
    callback.onSucceed();
  }
}
