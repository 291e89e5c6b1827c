/*
 * Holds typed handles to the views of a detail screen, plus one bindable view model. The views
 * include a pull-to-refresh layout, a content list, an empty panel, a status-bar filler and a
 * bottom bar with price and submit text. A concrete subclass supplies the views through the
 * constructor and implements setViewModel, which must store into viewModel for getViewModel to
 * return it.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.detail.viewmodel.YouxueDetailViewModel;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class YxActivityYouxueDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarFillView statusBarFill;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRightAction;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Holds whatever setViewModel last stored, and getViewModel returns it as is.
   */
  @Bindable
  protected YouxueDetailViewModel viewModel;

  /**
   * Parameter order differs from field order: tvDate follows clBottomBar, and tvName follows
   * clContainer. The subclass passes views by position, so reordering or swapping two same-typed
   * parameters still compiles but attaches the wrong views.
   */
  protected YxActivityYouxueDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomBar, TextView tvDate, ConstraintLayout clContainer, TextView tvName,
      ImageView ivAvatar, TextView tvPrice, RecyclerView rvContent,
      SmartRefreshLayout refreshLayout, ConstraintLayout clEmptyState, StatusBarFillView statusBarFill,
      TextView tvRightAction, ImageView ivBack, ImageView ivShare, TextView tvSubmit, TextView tvTitle,
      TextView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomBar = clBottomBar;
    this.clContainer = clContainer;
    this.clEmptyState = clEmptyState;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.rvContent = rvContent;
    this.refreshLayout = refreshLayout;
    this.statusBarFill = statusBarFill;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRightAction = tvRightAction;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  public abstract void setViewModel(@Nullable YouxueDetailViewModel viewModel);

  @Nullable
  public YouxueDetailViewModel getViewModel() {
    return viewModel;
  }
}
