/*
 * Declares typed handles to the views of the satisfaction-survey message item, plus the static
 * factories that produce a binding for it. The inflate overloads pass
 * R.layout.item_msg_sys_satisfaction to ViewDataBinding.inflateInternal, with or without a parent.
 * The bind overloads attach to a root that has already been inflated. Overloads without a
 * component argument supply DataBindingUtil's default component. A concrete subclass looks up each
 * view once and passes it to the protected constructor, which keeps it in a final field.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.google.android.flexbox.FlexboxLayout;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Abstract, so callers get an instance only through inflate or bind.
 */
public abstract class ItemMsgSysSatisfactionBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout appraiseGroup;

  /**
   * A ConstraintLayout Barrier that positions views against the furthest edge of the views it
   * references. It is held here but drawn as nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView ratingAppraiseTv;

  /**
   * The star control, taken from the willy ratingbar library's base class.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final ConstraintLayout resolvedGroup;

  /**
   * resolvedTv and unresolvedTv are CheckedTextViews, so each one carries its own checked state.
   */
  @NonNull
  public final CheckedTextView resolvedTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout satisfactionCard;

  @NonNull
  public final TextView subhead;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView txtEvaluatedHint;

  @NonNull
  public final ConstraintLayout unresolvedGroup;

  @NonNull
  public final CheckedTextView unresolvedTv;

  protected ItemMsgSysSatisfactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout appraiseGroup, Barrier barrier, TextView headline,
      TextView ratingAppraiseTv, BaseRatingBar ratingBar, ConstraintLayout resolvedGroup,
      CheckedTextView resolvedTv, ConstraintLayout rootLayout, ConstraintLayout satisfactionCard,
      TextView subhead, TextView submitBtn, TextView titleTv, TextView txtEvaluatedHint,
      ConstraintLayout unresolvedGroup, CheckedTextView unresolvedTv) {
    // _localFieldCount sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appraiseGroup = appraiseGroup;
    this.barrier = barrier;
    this.headline = headline;
    this.ratingAppraiseTv = ratingAppraiseTv;
    this.ratingBar = ratingBar;
    this.resolvedGroup = resolvedGroup;
    this.resolvedTv = resolvedTv;
    this.rootLayout = rootLayout;
    this.satisfactionCard = satisfactionCard;
    this.subhead = subhead;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
    this.txtEvaluatedHint = txtEvaluatedHint;
    this.unresolvedGroup = unresolvedGroup;
    this.unresolvedTv = unresolvedTv;
  }

  @NonNull
  public static ItemMsgSysSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSysSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSysSatisfactionBinding>inflateInternal(inflater, R.layout.item_msg_sys_satisfaction, null, false, component);
  }

  @NonNull
  public static ItemMsgSysSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The ViewGroup overload lets root supply layout params; with attachToRoot true, the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSysSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgSysSatisfactionBinding>inflateInternal(inflater, R.layout.item_msg_sys_satisfaction, root, attachToRoot, component);
  }

  public static ItemMsgSysSatisfactionBinding bind(@NonNull View view) {
    // view must be the root of a tree already inflated from item_msg_sys_satisfaction.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSysSatisfactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (ItemMsgSysSatisfactionBinding)bind(component, view, R.layout.item_msg_sys_satisfaction);
  }
}
