/*
 * Declares the typed references of the captcha dialog layout, its captcha view and its close
 * button, both marked non-null and set once by the concrete binding class's constructor.
 */
package com.prirofen.commonlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDxCertCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final com.dx.mobile.captcha.DXCaptchaView dxCaptchaView;

  @NonNull
  public final android.widget.ImageView ivCloseRiskDialog;

  protected DialogDxCertCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dx.mobile.captcha.DXCaptchaView dxCaptchaView,
      android.widget.ImageView ivCloseRiskDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dxCaptchaView = dxCaptchaView;
    this.ivCloseRiskDialog = ivCloseRiskDialog;
  }
}
