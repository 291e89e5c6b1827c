/*
 * Holds the views of a forward dialog and two bound variables, a forward view model and a forward
 * entity. The views are a picture list, two scrolling posters, an action icon and five texts. Each
 * variable has a getter and an abstract setter that a concrete subclass provides. The views are
 * fixed at construction, and the variables stay null until they are set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;
import com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel;

public abstract class YxMtDialogForwardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final NestedScrollView scrollPosterFirst;

  @NonNull
  public final NestedScrollView scrollPosterSecond;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView materialDescText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView idTxtStyle;

  @Bindable
  protected MTForwardViewModel viewModel;

  @Bindable
  protected MTForwardEntity entity;

  /**
   * The parameters are positional, so a subclass must pass the views in this order. Five of them
   * are TextViews, so swapping two of those would still compile but bind the wrong text.
   */
  protected YxMtDialogForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerPics,
      NestedScrollView scrollPosterFirst,
      NestedScrollView scrollPosterSecond,
      ImageView actionIcon,
      TextView copyText,
      TextView materialDescText,
      TextView actionText,
      TextView selectText,
      TextView idTxtStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPics = recyclerPics;
    this.scrollPosterFirst = scrollPosterFirst;
    this.scrollPosterSecond = scrollPosterSecond;
    this.actionIcon = actionIcon;
    this.copyText = copyText;
    this.materialDescText = materialDescText;
    this.actionText = actionText;
    this.selectText = selectText;
    this.idTxtStyle = idTxtStyle;
  }

  public abstract void setViewModel(@Nullable MTForwardViewModel viewModel);

  /**
   * Returns null while no view model has been set.
   */
  @Nullable
  public MTForwardViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setEntity(@Nullable MTForwardEntity entity);

  /**
   * Like getViewModel, returns the stored field directly, so it is null before the first set.
   */
  @Nullable
  public MTForwardEntity getEntity() {
    return entity;
  }
}
