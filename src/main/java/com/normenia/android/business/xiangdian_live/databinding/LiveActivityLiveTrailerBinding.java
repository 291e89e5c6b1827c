/*
 * Holds typed references to the live trailer screen's seven views with ids and one bindable
 * view-model variable, for code that drives that screen. A concrete subclass passes the views into
 * the constructor and implements setViewModel. The getter here only returns whatever that setter
 * last stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel;

/**
 * Generated-style binding of LiveActivityLiveTrailer's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveActivityLiveTrailerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liveTrailerLeft;

  @NonNull
  public final TextView liveTrailerOrder;

  @NonNull
  public final TextView liveTrailerTitle;

  @NonNull
  public final LinearLayout trailerBottomLl;

  @NonNull
  public final RecyclerView trailerRvList;

  @NonNull
  public final TextView trailerStartTime;

  @NonNull
  public final StatusBarFillView trailerStatusBar;

  /**
   * Protected so the subclass's setViewModel can write it; it stays null until that setter runs.
   */
  @Bindable
  protected LiveTrailerViewModel mViewModel;

  /**
   * Passes the root view and the count of observed local fields up to ViewDataBinding, then stores
   * each view as given; the fields are final, so they cannot be swapped later.
   */
  protected LiveActivityLiveTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView liveTrailerLeft, TextView liveTrailerOrder, TextView liveTrailerTitle, LinearLayout trailerBottomLl, RecyclerView trailerRvList, TextView trailerStartTime, StatusBarFillView trailerStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveTrailerLeft = liveTrailerLeft;
    this.liveTrailerOrder = liveTrailerOrder;
    this.liveTrailerTitle = liveTrailerTitle;
    this.trailerBottomLl = trailerBottomLl;
    this.trailerRvList = trailerRvList;
    this.trailerStartTime = trailerStartTime;
    this.trailerStatusBar = trailerStatusBar;
  }

  public abstract void setViewModel(@Nullable LiveTrailerViewModel viewModel);

  @Nullable
  public LiveTrailerViewModel getViewModel() {
    // Returns null before setViewModel is first called, or after it is called with null.
    return mViewModel;
  }
}
