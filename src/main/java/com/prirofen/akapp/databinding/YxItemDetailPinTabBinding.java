/*
 * Declares the left and right tab texts, the root layout and the bindable YouxueDetailVH_PinTab. A
 * concrete subclass sets the tabs' selected state from the pin tab's index whenever setPinTab
 * marks it dirty.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_PinTab;

/**
 * Binding of the pinned tab switch: the time and talent tabs, the chosen one selected.
 */
public abstract class YxItemDetailPinTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the value last given to setPinTab, which getPinTab returns unchanged. It stays null
   * until set.
   */
  @Bindable
  protected YouxueDetailVH_PinTab mPinTab;

  /**
   * Stores the three views exactly as passed. The subclass supplies them in the order left text,
   * right text, root layout.
   */
  protected YxItemDetailPinTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftTextView,
      TextView rightTextView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
    this.rootLayout = rootLayout;
  }

  public abstract void setPinTab(@Nullable YouxueDetailVH_PinTab pinTab);

  @Nullable
  public YouxueDetailVH_PinTab getPinTab() {
    return mPinTab;
  }
}
