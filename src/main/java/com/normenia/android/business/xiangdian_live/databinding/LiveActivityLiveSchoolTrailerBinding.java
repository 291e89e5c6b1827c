/*
 * Declares the views and one bindable variable for live_activity_live_school_trailer, for the
 * binding implementation to fill and drive. The fields include an included head-layout binding, a
 * NestedScrollView and nine ImageViews. They also include the status bar, title and back views,
 * whose look the implementation drives from the view model's topAlpha. The view model is read
 * through getViewModel and written only through the abstract setViewModel.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel;

/**
 * Generated-style binding of live_activity_live_school_trailer: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityLiveSchoolTrailerBinding extends ViewDataBinding {
  /**
   * This field is a binding, not a View: the included layout's own views are reached through it.
   * The outer binding passes it the lifecycle owner and runs its bindings after its own.
   */
  @NonNull
  public final LiveLayoutSchoolTrailerHeadItemBinding include1;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView liveTrailerOrder;

  @NonNull
  public final TextView trailerStartTime;

  @NonNull
  public final TextView liveSchoolIntroDesc;

  /**
   * schoolImgView1 to schoolImgView9 are separate fields with no array behind them, so each must
   * be addressed by name.
   */
  @NonNull
  public final ImageView schoolImgView1;

  @NonNull
  public final ImageView schoolImgView2;

  @NonNull
  public final ImageView schoolImgView3;

  @NonNull
  public final ImageView schoolImgView4;

  @NonNull
  public final ImageView schoolImgView5;

  @NonNull
  public final ImageView schoolImgView6;

  @NonNull
  public final ImageView schoolImgView7;

  @NonNull
  public final ImageView schoolImgView8;

  @NonNull
  public final ImageView schoolImgView9;

  /**
   * A StatusBarFillView whose alpha the implementation ties to topAlpha, together with
   * liveTrailerTitle.
   */
  @NonNull
  public final StatusBarFillView trailerStatusBar;

  @NonNull
  public final TextView liveTrailerTitle;

  @NonNull
  public final ImageView liveTrailerLeft;

  /**
   * Protected so that the subclass can read it in executeBindings; it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected LiveSchoolTrailerViewModel mViewModel;

  /**
   * Each argument is stored as given into its final field, in declaration order.
   */
  protected LiveActivityLiveSchoolTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveLayoutSchoolTrailerHeadItemBinding include1, NestedScrollView nestScroll, TextView liveTrailerOrder, TextView trailerStartTime, TextView liveSchoolIntroDesc, ImageView schoolImgView1, ImageView schoolImgView2, ImageView schoolImgView3, ImageView schoolImgView4, ImageView schoolImgView5, ImageView schoolImgView6, ImageView schoolImgView7, ImageView schoolImgView8, ImageView schoolImgView9, StatusBarFillView trailerStatusBar, TextView liveTrailerTitle, ImageView liveTrailerLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include1 = include1;
    this.nestScroll = nestScroll;
    this.liveTrailerOrder = liveTrailerOrder;
    this.trailerStartTime = trailerStartTime;
    this.liveSchoolIntroDesc = liveSchoolIntroDesc;
    this.schoolImgView1 = schoolImgView1;
    this.schoolImgView2 = schoolImgView2;
    this.schoolImgView3 = schoolImgView3;
    this.schoolImgView4 = schoolImgView4;
    this.schoolImgView5 = schoolImgView5;
    this.schoolImgView6 = schoolImgView6;
    this.schoolImgView7 = schoolImgView7;
    this.schoolImgView8 = schoolImgView8;
    this.schoolImgView9 = schoolImgView9;
    this.trailerStatusBar = trailerStatusBar;
    this.liveTrailerTitle = liveTrailerTitle;
    this.liveTrailerLeft = liveTrailerLeft;
  }

  public abstract void setViewModel(@Nullable LiveSchoolTrailerViewModel viewModel);

  @Nullable
  public LiveSchoolTrailerViewModel getViewModel() {
    return mViewModel;
  }
}
