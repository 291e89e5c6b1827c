package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the material tab. The tab puts its page into frameLayout.
 */
public abstract class FragmentMaterialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected FragmentMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
