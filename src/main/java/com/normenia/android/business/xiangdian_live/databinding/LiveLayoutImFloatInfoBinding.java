/*
 * Declares the typed view reference tvDesc and three bindable properties for the float info
 * layout. A subclass supplies the setters, and the getters return whatever was last stored, or
 * null until a setter runs.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_layout_im_float_info: the views with ids and the variables its callers use.
 */
public abstract class LiveLayoutImFloatInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @Bindable
  protected Object mAvatar;

  /**
   * desc is a String here, so setting any other type through setVariable fails on the subclass's
   * cast.
   */
  @Bindable
  protected String mDesc;

  @Bindable
  protected Object mNickName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected LiveLayoutImFloatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
  }

  public abstract void setAvatar(@Nullable Object avatar);

  @Nullable
  public Object getAvatar() {
    return mAvatar;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setNickName(@Nullable Object nickName);

  @Nullable
  public Object getNickName() {
    return mNickName;
  }
}
