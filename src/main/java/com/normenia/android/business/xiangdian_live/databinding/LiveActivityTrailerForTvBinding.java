/*
 * Holds typed references to the twenty-four views with ids of the TV trailer screen, plus one
 * bindable view-model variable. The screen contains an app bar with a collapsing toolbar, a video
 * view, a scroll-controlled pager and two tab groups. A concrete subclass finds the views, passes
 * them to the constructor in a fixed order, and implements setViewModel. The getter reads back the
 * stored variable. Callers reach the views directly through the public final fields.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generated-style binding of LiveActivityTrailerForTv's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveActivityTrailerForTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBaseToolBarLeft;

  @NonNull
  public final AppBarLayout liveAppBarLayout;

  /**
   * Typed as a plain View, so callers get only the base View API here, the same as with
   * view1Anchor.
   */
  @NonNull
  public final View liveBottomBar;

  @NonNull
  public final ImageView liveTrailerCover;

  @NonNull
  public final TextView liveTrailerExitPlay;

  @NonNull
  public final TextView liveTrailerOrder;

  @NonNull
  public final ImageView liveTrailerPlayImg;

  @NonNull
  public final TextView liveTrailerTabCount1;

  @NonNull
  public final TextView liveTrailerTabCount2;

  @NonNull
  public final ImageView liveTrailerTabLine1;

  @NonNull
  public final ImageView liveTrailerTabLine2;

  @NonNull
  public final TextView liveTrailerTabName1;

  @NonNull
  public final TextView liveTrailerTabName2;

  /**
   * The video view is exposed as a field like the others. This class never starts or stops
   * playback.
   */
  @NonNull
  public final TXCloudVideoView liveTrailerVideoView;

  /**
   * Uses the shared kit's ViewPager subclass rather than the stock one, so callers may use its
   * scroll control through this field.
   */
  @NonNull
  public final ScrollControlViewPager liveTrailerViewPage;

  @NonNull
  public final RelativeLayout tabLl1;

  @NonNull
  public final RelativeLayout tabLl2;

  @NonNull
  public final LinearLayout trailerBottomLl;

  @NonNull
  public final TextView trailerStartTime;

  @NonNull
  public final StatusBarFillView trailerStatusBar;

  @NonNull
  public final TextView tvBaseToolBarTitle;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final CollapsingToolbarLayout view11;

  @NonNull
  public final View view1Anchor;

  /**
   * Protected so the subclass's setter can write it; it stays null until that setter runs.
   */
  @Bindable
  protected LiveTVTrailerForViewModel mViewModel;

  /**
   * Twenty-four view arguments follow the three base arguments, and each is copied into the field
   * of the same name. Many neighbours share a type, such as the TextView and ImageView pairs
   * ending in 1 and 2. A subclass that passes two of them in swapped order still compiles, yet it
   * binds tab 1's views to tab 2's fields.
   */
  protected LiveActivityTrailerForTvBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBaseToolBarLeft, AppBarLayout liveAppBarLayout, View liveBottomBar, ImageView liveTrailerCover, TextView liveTrailerExitPlay, TextView liveTrailerOrder, ImageView liveTrailerPlayImg, TextView liveTrailerTabCount1, TextView liveTrailerTabCount2, ImageView liveTrailerTabLine1, ImageView liveTrailerTabLine2, TextView liveTrailerTabName1, TextView liveTrailerTabName2, TXCloudVideoView liveTrailerVideoView, ScrollControlViewPager liveTrailerViewPage, RelativeLayout tabLl1, RelativeLayout tabLl2, LinearLayout trailerBottomLl, TextView trailerStartTime, StatusBarFillView trailerStatusBar, TextView tvBaseToolBarTitle, ConstraintLayout view1, CollapsingToolbarLayout view11, View view1Anchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBaseToolBarLeft = ivBaseToolBarLeft;
    this.liveAppBarLayout = liveAppBarLayout;
    this.liveBottomBar = liveBottomBar;
    this.liveTrailerCover = liveTrailerCover;
    this.liveTrailerExitPlay = liveTrailerExitPlay;
    this.liveTrailerOrder = liveTrailerOrder;
    this.liveTrailerPlayImg = liveTrailerPlayImg;
    this.liveTrailerTabCount1 = liveTrailerTabCount1;
    this.liveTrailerTabCount2 = liveTrailerTabCount2;
    this.liveTrailerTabLine1 = liveTrailerTabLine1;
    this.liveTrailerTabLine2 = liveTrailerTabLine2;
    this.liveTrailerTabName1 = liveTrailerTabName1;
    this.liveTrailerTabName2 = liveTrailerTabName2;
    this.liveTrailerVideoView = liveTrailerVideoView;
    this.liveTrailerViewPage = liveTrailerViewPage;
    this.tabLl1 = tabLl1;
    this.tabLl2 = tabLl2;
    this.trailerBottomLl = trailerBottomLl;
    this.trailerStartTime = trailerStartTime;
    this.trailerStatusBar = trailerStatusBar;
    this.tvBaseToolBarTitle = tvBaseToolBarTitle;
    this.view1 = view1;
    this.view11 = view11;
    this.view1Anchor = view1Anchor;
  }

  /**
   * Abstract, so what happens after the value is stored depends on the subclass.
   */
  public abstract void setViewModel(@Nullable LiveTVTrailerForViewModel viewModel);

  @Nullable
  public LiveTVTrailerForViewModel getViewModel() {
    // Null before setViewModel runs, or after it is given null.
    return mViewModel;
  }
}
