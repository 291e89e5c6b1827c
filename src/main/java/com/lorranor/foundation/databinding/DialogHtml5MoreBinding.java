/*
 * Abstract binding for a "more" dialog layout that exposes five TextViews and holds one bindable
 * Html5MoreDialog. The subclass passes the views through the constructor in a fixed order and
 * implements setDialog. getDialog returns the last stored dialog, or null.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogHtml5MoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView layout1;

  @NonNull
  public final android.widget.TextView layout2;

  @NonNull
  public final android.widget.TextView layout3;

  @NonNull
  public final android.widget.TextView layoutTimeline;

  @NonNull
  public final android.widget.TextView layoutWechat;

  /**
   * While this is null, the subclass sets null click listeners on all five text views.
   */
  @Bindable
  protected com.lorranor.foundation.hybrid.view.Html5MoreDialog mDialog;

  protected DialogHtml5MoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView layout1,
      android.widget.TextView layout2,
      android.widget.TextView layout3,
      android.widget.TextView layoutTimeline,
      android.widget.TextView layoutWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutTimeline = layoutTimeline;
    this.layoutWechat = layoutWechat;
  }

  public abstract void setDialog(@Nullable com.lorranor.foundation.hybrid.view.Html5MoreDialog dialog);

  @Nullable
  public com.lorranor.foundation.hybrid.view.Html5MoreDialog getDialog() {
    return mDialog;
  }
}
