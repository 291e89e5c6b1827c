/*
 * Exposes the nested binding of the included common header, so callers can set its title and
 * expanded state through it; the concrete subclass obtains that child binding and passes it in
 * through this constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.databinding.YxItemMineMaterialHeaderCommonBinding;

/**
 * Binding of my materials header: it includes the common tour header.
 */
public abstract class YxItemMineMaterialHeaderBinding extends ViewDataBinding {
  @NonNull
  public final YxItemMineMaterialHeaderCommonBinding commonHeader;

  protected YxItemMineMaterialHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YxItemMineMaterialHeaderCommonBinding commonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
  }
}
