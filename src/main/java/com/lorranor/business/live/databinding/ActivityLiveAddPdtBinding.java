/*
 * Declares a typed handle for one screen layout. It holds a final, non-null reference to each view
 * the rest of the code reaches by name, plus three bindable variables that feed the layout's
 * expressions: the activity and two view models. The constructor only stores the views it is
 * handed. ActivityLiveAddPdtBindingImpl finds those views in the inflated tree and supplies the
 * setters, which record a variable, mark it changed and schedule a rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel;
import com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel;

public abstract class ActivityLiveAddPdtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final ConstraintLayout containerGroupList;

  @NonNull
  public final ConstraintLayout containerToolBar;

  @NonNull
  public final ConstraintLayout containerTopTips;

  @NonNull
  public final ConstraintLayout containerViews;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a TextView, not an image view, despite its prefix; binding writes the activity's
   * canAddPdtCount text into it.
   */
  @NonNull
  public final TextView ivCanAddPdtSizeLeft;

  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleArrow;

  /**
   * The kit's MaxWidthHeightRecyclerView; the group view model's adapter and layout manager are
   * attached to it during binding.
   */
  @NonNull
  public final MaxWidthHeightRecyclerView rvGroup;

  @NonNull
  public final TextView tvAllChoose;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * All three variables stay null until their setters run. The binding code checks each for null
   * before reading it, so an unset variable leaves its views at default values.
   */
  @Bindable
  protected LiveAddPdtActivity mActivity;

  @Bindable
  protected LiveAddPdtGroupViewModel mGroupVM;

  @Bindable
  protected LiveAddPdtViewModel mViewModel;

  /**
   * Receives views already located in the inflated tree and stores them as given. _localFieldCount
   * is how many observables the subclass can watch at once.
   */
  protected ActivityLiveAddPdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerBottom, LinearLayout containerContent,
      ConstraintLayout containerEmpty, ConstraintLayout containerGroupList,
      ConstraintLayout containerToolBar, ConstraintLayout containerTopTips,
      ConstraintLayout containerViews, View dividerLine, View dividerTop, ImageView icon,
      ImageView ivBack, TextView ivCanAddPdtSizeLeft, ImageView ivChooseAll, ImageView ivSearch,
      ImageView ivTitleArrow, MaxWidthHeightRecyclerView rvGroup, TextView tvAllChoose,
      TextView tvEmptyMsg, TextView tvTitle, View vBottom, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBottom = containerBottom;
    this.containerContent = containerContent;
    this.containerEmpty = containerEmpty;
    this.containerGroupList = containerGroupList;
    this.containerToolBar = containerToolBar;
    this.containerTopTips = containerTopTips;
    this.containerViews = containerViews;
    this.dividerLine = dividerLine;
    this.dividerTop = dividerTop;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivCanAddPdtSizeLeft = ivCanAddPdtSizeLeft;
    this.ivChooseAll = ivChooseAll;
    this.ivSearch = ivSearch;
    this.ivTitleArrow = ivTitleArrow;
    this.rvGroup = rvGroup;
    this.tvAllChoose = tvAllChoose;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  /**
   * The subclass implements each setter. It stores the variable, marks it changed and requests a
   * rebind, so the views update on a later binding pass rather than inside the call.
   */
  public abstract void setActivity(@Nullable LiveAddPdtActivity activity);

  public abstract void setGroupVM(@Nullable LiveAddPdtGroupViewModel groupVM);

  public abstract void setViewModel(@Nullable LiveAddPdtViewModel viewModel);
}
