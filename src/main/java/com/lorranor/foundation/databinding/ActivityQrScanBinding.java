/*
 * Abstract binding for the QR scan screen that exposes its ZXingView scanner, found by id, to the
 * screen that uses it, and holds no variables.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrScanBinding extends ViewDataBinding {
  @NonNull
  public final cn.bingoogolapple.qrcode.zxing.ZXingView zvQRScan;

  protected ActivityQrScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.bingoogolapple.qrcode.zxing.ZXingView zvQRScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zvQRScan = zvQRScan;
  }
}
