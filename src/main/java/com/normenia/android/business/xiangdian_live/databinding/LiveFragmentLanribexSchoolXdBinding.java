/*
 * Holds the views of a second school fragment screen together with five bindable properties: four
 * Boolean visibility flags and the fragment. The views are the same header, banner, marquee, list,
 * refresh, scroll, empty-state and error views as the other school binding. The twenty views are
 * final and set once in the constructor. The properties stay null until the abstract setters,
 * implemented by a concrete subclass, assign them. Unlike the other binding, only the fragment has
 * a public getter here, so the flags can be written through this type but not read back.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.common.widget.BannerViewIndicator;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.InterceptConvenientBanner;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.SchoolNestedScrollView;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee.MarqueeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the other school fragment layout. It has the same members as
 * LiveFragmentLanribexSchoolAkcBinding except bannerContent, so code touching that view works only
 * with the other binding.
 */
public abstract class LiveFragmentLanribexSchoolXdBinding extends ViewDataBinding {
  @NonNull
  public final CardView clBanner;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivLanribexSchoolEmptyCategory;

  @NonNull
  public final ImageView ivLanribexSchoolEmptySearch;

  @NonNull
  public final ImageView ivLanribexSchoolErrorCategory;

  @NonNull
  public final ImageView ivLanribexSchoolTransfer;

  @NonNull
  public final ImageView ivResourceLeftBg;

  @NonNull
  public final ImageView ivResourceRightBottomLeft;

  @NonNull
  public final ImageView ivResourceRightBottomRight;

  @NonNull
  public final ImageView ivResourceRightTop;

  @NonNull
  public final ConstraintLayout llLanribexSchoolEmpty;

  @NonNull
  public final ConstraintLayout llLanribexSchoolError;

  @NonNull
  public final MarqueeLayout marqueeLayout;

  @NonNull
  public final RecyclerView rvLanribexSchool;

  @NonNull
  public final RecyclerView rvLanribexSchoolDate;

  @NonNull
  public final RecyclerView rvGuardian;

  @NonNull
  public final SmartRefreshLayout srlLanribexSchool;

  @NonNull
  public final SchoolNestedScrollView svContainer;

  @NonNull
  public final InterceptConvenientBanner vBanner;

  @NonNull
  public final BannerViewIndicator vBannerIndicator;

  /**
   * A boxed Boolean that is left null until setAtmosphereVisible runs. It has no getter, so only
   * subclasses and classes in this package can read it.
   */
  @Bindable
  protected Boolean mAtmosphereVisible;

  /**
   * Follows the same rules as mAtmosphereVisible: it is null until set, and only subclasses and
   * this package can read it.
   */
  @Bindable
  protected Boolean mBannerVisible;

  @Bindable
  protected Boolean mCapsuleVisible;

  /**
   * Kept as a reference to the fragment itself, and it stays until it is replaced through
   * setFragment, which also accepts null.
   */
  @Bindable
  protected LiveLanribexSchoolFragment mFragment;

  /**
   * Returns the field unchanged, so it is null before the fragment is assigned, and callers should
   * check for that before using it.
   */
  @Nullable
  public LiveLanribexSchoolFragment getFragment() {
      return mFragment;
  }

  @Bindable
  protected Boolean mGuardianVisible;

  /**
   * Uses the same positional order as the other school binding without its first view argument, so
   * clBanner comes first here and a call written for that binding does not fit this one. Eight
   * ImageViews in a row and three RecyclerViews share types, so a swap among them still compiles
   * but wires the wrong view.
   */
  protected LiveFragmentLanribexSchoolXdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView clBanner, ConstraintLayout clHeader,
      ImageView ivLanribexSchoolEmptyCategory, ImageView ivLanribexSchoolEmptySearch,
      ImageView ivLanribexSchoolErrorCategory, ImageView ivLanribexSchoolTransfer, ImageView ivResourceLeftBg,
      ImageView ivResourceRightBottomLeft, ImageView ivResourceRightBottomRight,
      ImageView ivResourceRightTop, ConstraintLayout llLanribexSchoolEmpty,
      ConstraintLayout llLanribexSchoolError, MarqueeLayout marqueeLayout,
      RecyclerView rvLanribexSchool, RecyclerView rvLanribexSchoolDate, RecyclerView rvGuardian,
      SmartRefreshLayout srlLanribexSchool, SchoolNestedScrollView svContainer,
      InterceptConvenientBanner vBanner, BannerViewIndicator vBannerIndicator) {
    // Views are assigned after the superclass setup, and because they are final they can be
    // assigned nowhere else.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBanner = clBanner;
    this.clHeader = clHeader;
    this.ivLanribexSchoolEmptyCategory = ivLanribexSchoolEmptyCategory;
    this.ivLanribexSchoolEmptySearch = ivLanribexSchoolEmptySearch;
    this.ivLanribexSchoolErrorCategory = ivLanribexSchoolErrorCategory;
    this.ivLanribexSchoolTransfer = ivLanribexSchoolTransfer;
    this.ivResourceLeftBg = ivResourceLeftBg;
    this.ivResourceRightBottomLeft = ivResourceRightBottomLeft;
    this.ivResourceRightBottomRight = ivResourceRightBottomRight;
    this.ivResourceRightTop = ivResourceRightTop;
    this.llLanribexSchoolEmpty = llLanribexSchoolEmpty;
    this.llLanribexSchoolError = llLanribexSchoolError;
    this.marqueeLayout = marqueeLayout;
    this.rvLanribexSchool = rvLanribexSchool;
    this.rvLanribexSchoolDate = rvLanribexSchoolDate;
    this.rvGuardian = rvGuardian;
    this.srlLanribexSchool = srlLanribexSchool;
    this.svContainer = svContainer;
    this.vBanner = vBanner;
    this.vBannerIndicator = vBannerIndicator;
  }

  /**
   * Each flag setter takes a nullable Boolean, and passing null returns the flag to the same null
   * state it had before any setter ran.
   */
  public abstract void setAtmosphereVisible(@Nullable Boolean atmosphereVisible);

  public abstract void setBannerVisible(@Nullable Boolean bannerVisible);

  public abstract void setCapsuleVisible(@Nullable Boolean capsuleVisible);

  public abstract void setFragment(@Nullable LiveLanribexSchoolFragment fragment);

  public abstract void setGuardianVisible(@Nullable Boolean guardianVisible);
}
