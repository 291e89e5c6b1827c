/*
 * Holds the views of a school fragment screen and five bindable properties: four Boolean
 * visibility flags and the owning fragment. The views are a header, a banner with its indicator, a
 * marquee, three recycler views inside a refresh layout and a nested scroll view, empty and error
 * panels, and several resource images. The views are final and assigned once in the constructor.
 * The properties start as null and change only through the abstract setters, which a concrete
 * subclass implements. Each property also has a public getter that returns the stored field as is.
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
 * Binding for one of the two school fragment layouts. It declares the same views, bindable fields
 * and setters as LiveFragmentLanribexSchoolXdBinding, plus bannerContent. Code written only against
 * the shared members therefore works with either binding.
 */
public abstract class LiveFragmentLanribexSchoolAkcBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerContent;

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
   * A boxed Boolean, not a boolean, so the field is null until setAtmosphereVisible runs, and the
   * same holds for the other three flags.
   */
  @Bindable
  protected Boolean mAtmosphereVisible;

  /**
   * Returns the raw field, which may be null. Unboxing it directly, as in if
   * (binding.getAtmosphereVisible()), throws NullPointerException before the flag is set, so
   * compare with Boolean.TRUE.equals instead.
   */
  @Nullable
  public Boolean getAtmosphereVisible() {
      return mAtmosphereVisible;
  }

  @Bindable
  protected Boolean mBannerVisible;

  @Nullable
  public Boolean getBannerVisible() {
      return mBannerVisible;
  }

  @Bindable
  protected Boolean mCapsuleVisible;

  @Nullable
  public Boolean getCapsuleVisible() {
      return mCapsuleVisible;
  }

  /**
   * Holds a reference to the fragment object itself rather than a copy of its state, and it stays
   * until it is replaced through setFragment.
   */
  @Bindable
  protected LiveLanribexSchoolFragment mFragment;

  /**
   * Returns the field unchanged, which is null until the fragment is assigned.
   */
  @Nullable
  public LiveLanribexSchoolFragment getFragment() {
      return mFragment;
  }

  @Bindable
  protected Boolean mGuardianVisible;

  @Nullable
  public Boolean getGuardianVisible() {
      return mGuardianVisible;
  }

  /**
   * All twenty-one views come in as positional arguments, and fifteen of them share a type with
   * another argument: eight ImageViews, four ConstraintLayouts and three RecyclerViews. A
   * reordered call still compiles, so the order here must match the caller's exactly.
   */
  protected LiveFragmentLanribexSchoolAkcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerContent, CardView clBanner,
      ConstraintLayout clHeader, ImageView ivLanribexSchoolEmptyCategory,
      ImageView ivLanribexSchoolEmptySearch, ImageView ivLanribexSchoolErrorCategory,
      ImageView ivLanribexSchoolTransfer, ImageView ivResourceLeftBg, ImageView ivResourceRightBottomLeft,
      ImageView ivResourceRightBottomRight, ImageView ivResourceRightTop,
      ConstraintLayout llLanribexSchoolEmpty, ConstraintLayout llLanribexSchoolError,
      MarqueeLayout marqueeLayout, RecyclerView rvLanribexSchool, RecyclerView rvLanribexSchoolDate,
      RecyclerView rvGuardian, SmartRefreshLayout srlLanribexSchool,
      SchoolNestedScrollView svContainer, InterceptConvenientBanner vBanner,
      BannerViewIndicator vBannerIndicator) {
    // The binding component and root view go to ViewDataBinding before any field is set. The view
    // fields are final, so this constructor is the only place they can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContent = bannerContent;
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
   * Each flag setter accepts null, and what a null flag does to the views is decided by the
   * implementing subclass and the layout.
   */
  public abstract void setAtmosphereVisible(@Nullable Boolean atmosphereVisible);

  public abstract void setBannerVisible(@Nullable Boolean bannerVisible);

  public abstract void setCapsuleVisible(@Nullable Boolean capsuleVisible);

  public abstract void setFragment(@Nullable LiveLanribexSchoolFragment fragment);

  public abstract void setGuardianVisible(@Nullable Boolean guardianVisible);
}
