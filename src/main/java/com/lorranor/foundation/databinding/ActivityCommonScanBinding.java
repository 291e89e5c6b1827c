/*
 * Abstract data binding for the scan layout. It exposes the layout's StatusBarFillView and
 * ZXingView as final non-null fields that the constructor sets once.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bridalix.android.library.kit.widget.StatusBarFillView;

public abstract class ActivityCommonScanBinding extends ViewDataBinding {

  @NonNull
  public final StatusBarFillView sbfvQRScan;

  @NonNull
  public final ZXingView zvQRScan;

  /**
   * Subclasses pass in the two views after looking them up in the inflated layout.
   */
  protected ActivityCommonScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarFillView sbfvQRScan, ZXingView zvQRScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbfvQRScan = sbfvQRScan;
    this.zvQRScan = zvQRScan;
  }
}
