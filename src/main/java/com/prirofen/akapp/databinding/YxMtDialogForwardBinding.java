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
  public final RecyclerView idRvProductPic;

  @NonNull
  public final NestedScrollView idSlContentOne;

  @NonNull
  public final NestedScrollView idSlContentTwo;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView idTxtCopyHint;

  @NonNull
  public final TextView materialDescText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView idTxtStyle;

  @Bindable
  protected MTForwardViewModel mViewModel;

  @Bindable
  protected MTForwardEntity mEntity;

  protected YxMtDialogForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView idRvProductPic,
      NestedScrollView idSlContentOne,
      NestedScrollView idSlContentTwo,
      ImageView actionIcon,
      TextView idTxtCopyHint,
      TextView materialDescText,
      TextView actionText,
      TextView selectText,
      TextView idTxtStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRvProductPic = idRvProductPic;
    this.idSlContentOne = idSlContentOne;
    this.idSlContentTwo = idSlContentTwo;
    this.actionIcon = actionIcon;
    this.idTxtCopyHint = idTxtCopyHint;
    this.materialDescText = materialDescText;
    this.actionText = actionText;
    this.selectText = selectText;
    this.idTxtStyle = idTxtStyle;
  }

  public abstract void setViewModel(@Nullable MTForwardViewModel viewModel);

  @Nullable
  public MTForwardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEntity(@Nullable MTForwardEntity entity);

  @Nullable
  public MTForwardEntity getEntity() {
    return mEntity;
  }
}
