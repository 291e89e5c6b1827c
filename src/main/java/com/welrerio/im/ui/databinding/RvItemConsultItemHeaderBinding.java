/*
 * Gives typed access to the eight views of the rv_item_consult_item_header layout, with the
 * ConstraintLayout rootLayout at the top. Static factories either inflate that layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through the base bind. In both paths,
 * the forms without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * passes the views into the protected constructor, which stores each in a final field. Callers
 * then read or change the views directly, such as text, images or visibility, since the binding
 * writes no values itself.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class RvItemConsultItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final TextView btnOperate;

  @NonNull
  public final ImageView ivHeaderPic;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvItemSubTitle;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Only a subclass calls this, with the views in this exact parameter order. The fields are
   * assigned once and never reassigned.
   */
  protected RvItemConsultItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierOne, TextView btnOperate, ImageView ivHeaderPic,
      ConstraintLayout rootLayout, TextView tvHeaderTitle, TextView tvItemSubTitle,
      TextView tvItemTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierOne = barrierOne;
    this.btnOperate = btnOperate;
    this.ivHeaderPic = ivHeaderPic;
    this.rootLayout = rootLayout;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvItemSubTitle = tvItemSubTitle;
    this.tvItemTitle = tvItemTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static RvItemConsultItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and forwarded to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent for layout params; the view is added to it only if attachToRoot is true.
    return ViewDataBinding.<RvItemConsultItemHeaderBinding>inflateInternal(inflater, R.layout.rv_item_consult_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemConsultItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemConsultItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root has no container layout params and is not
    // attached.
    return ViewDataBinding.<RvItemConsultItemHeaderBinding>inflateInternal(inflater, R.layout.rv_item_consult_item_header, null, false, component);
  }

  public static RvItemConsultItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemConsultItemHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which holds only when the view was inflated from
    // rv_item_consult_item_header.
    return (RvItemConsultItemHeaderBinding)bind(component, view, R.layout.rv_item_consult_item_header);
  }
}
