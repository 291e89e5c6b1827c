/*
 * Holds the bottom bar's background image and the LinearLayout that carries the tab items, plus
 * the FootView passed in through setVm. The subclass stores that FootView in mVm and asks for a
 * rebind; getVm returns it, or null before any call.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.home.widget.FootView;

/**
 * Binding of the home bottom bar: the background image and the row of tab items.
 */
public abstract class FootViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final ImageView rootImg;

  @Bindable
  protected FootView mVm;

  protected FootViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTabContainer,
      ImageView rootImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabContainer = llTabContainer;
    this.rootImg = rootImg;
  }

  public abstract void setVm(@Nullable FootView vm);

  @Nullable
  public FootView getVm() {
    return mVm;
  }
}
