/*
 * Abstract binding for the live-creation screen: it keeps one final, non-null reference to each
 * bound view of that layout, plus the LiveCreateActivity variable the layout binds against. The
 * protected constructor receives every view already resolved and stores it, so callers reach views
 * through the public fields rather than by id lookups. Storing the activity and scheduling a
 * rebind are left to a subclass through the abstract setActivity.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.view.LiveCreateActivity;

public abstract class ActivityLiveCreateBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned exactly once in the constructor, so a reference taken
   * from the binding stays the same for the binding's whole life.
   */
  @NonNull
  public final ImageView arrowCover;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ConstraintLayout containerCover;

  @NonNull
  public final ConstraintLayout containerTime;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final TextView cover;

  @NonNull
  public final ImageView ivCanShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView ivCoverTv;

  @NonNull
  public final ImageView ivSaveReplay;

  /**
   * The divider-style fields are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View lineHost;

  @NonNull
  public final TextView liveBaseTitle;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final ConstraintLayout liveGroupContainer;

  @NonNull
  public final TextView liveGroupTitle;

  @NonNull
  public final TextView liveGroupTvTitle;

  @NonNull
  public final TextView liveManagerTxt;

  @NonNull
  public final ConstraintLayout liveProductContainer;

  @NonNull
  public final TextView liveProductTitle;

  @NonNull
  public final TextView liveProductTitleDesc;

  @NonNull
  public final ConstraintLayout liveShowEntryContainer;

  @NonNull
  public final TextView liveShowEntryTitle;

  @NonNull
  public final TextView liveShowEntryTitleDesc;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView liverTvTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCanShare;

  @NonNull
  public final TextView tvProducts;

  @NonNull
  public final TextView tvSaveReplay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LiveCreateActivity mActivity;

  /**
   * Argument order matters: the positional views must arrive in exactly this order, because each
   * is stored straight into the field of the same name. Swapping two views of the same type would
   * compile yet bind the wrong widget.
   */
  protected ActivityLiveCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowCover, TextView btnCreate, ConstraintLayout containerCover,
      ConstraintLayout containerTime, ConstraintLayout containerTitle, TextView cover,
      ImageView ivCanShare, ImageView ivCover, TextView ivCoverTv, ImageView ivSaveReplay,
      View line1, View line2, View line5, View line6, View lineHost, TextView liveBaseTitle,
      ConstraintLayout liveContainer, ConstraintLayout liveGroupContainer, TextView liveGroupTitle,
      TextView liveGroupTvTitle, TextView liveManagerTxt, ConstraintLayout liveProductContainer,
      TextView liveProductTitle, TextView liveProductTitleDesc,
      ConstraintLayout liveShowEntryContainer, TextView liveShowEntryTitle,
      TextView liveShowEntryTitleDesc, TextView liveTitle, TextView liverTvTitle, TextView time,
      TextView title, TextView tvCanShare, TextView tvProducts, TextView tvSaveReplay,
      TextView tvTime, TextView tvTitle) {
    // The base constructor must run first, and _localFieldCount sizes how many observable fields
    // the binding can track by local id.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowCover = arrowCover;
    this.btnCreate = btnCreate;
    this.containerCover = containerCover;
    this.containerTime = containerTime;
    this.containerTitle = containerTitle;
    this.cover = cover;
    this.ivCanShare = ivCanShare;
    this.ivCover = ivCover;
    this.ivCoverTv = ivCoverTv;
    this.ivSaveReplay = ivSaveReplay;
    this.line1 = line1;
    this.line2 = line2;
    this.line5 = line5;
    this.line6 = line6;
    this.lineHost = lineHost;
    this.liveBaseTitle = liveBaseTitle;
    this.liveContainer = liveContainer;
    this.liveGroupContainer = liveGroupContainer;
    this.liveGroupTitle = liveGroupTitle;
    this.liveGroupTvTitle = liveGroupTvTitle;
    this.liveManagerTxt = liveManagerTxt;
    this.liveProductContainer = liveProductContainer;
    this.liveProductTitle = liveProductTitle;
    this.liveProductTitleDesc = liveProductTitleDesc;
    this.liveShowEntryContainer = liveShowEntryContainer;
    this.liveShowEntryTitle = liveShowEntryTitle;
    this.liveShowEntryTitleDesc = liveShowEntryTitleDesc;
    this.liveTitle = liveTitle;
    this.liverTvTitle = liverTvTitle;
    this.time = time;
    this.title = title;
    this.tvCanShare = tvCanShare;
    this.tvProducts = tvProducts;
    this.tvSaveReplay = tvSaveReplay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * A null activity is accepted, and a binding without an activity has nothing to bind against.
   */
  public abstract void setActivity(@Nullable LiveCreateActivity activity);
}
