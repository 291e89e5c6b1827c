/*
 * Abstract data-binding holder for a toast layout that keeps final references to its icon image,
 * alert container and two text views, so callers reach them without view lookups. A subclass
 * resolves the views and passes them in through the protected constructor.
 */
package com.bridalix.arch.toast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MxToastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  protected MxToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RelativeLayout rlAlert, TextView tvCheck, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rlAlert = rlAlert;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
  }
}
