/*
 * Gives callers of the live-manage list row direct, non-null references to fifteen views: two
 * containers, the cover image, the divider, four relative layouts and seven text views. It also
 * holds the row's two layout variables, the live detail entity and its row view model. The setters
 * are abstract; this class only stores the references and returns the last variable set, which is
 * null until a setter runs.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * Generated-style binding of ItemLiveManageList's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class ItemLiveManageListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerImgAndInfo;

  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlPlayback;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlStartLive;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LiveDetailEntity mData;

  @Bindable
  protected LiveManageListItemViewModel mViewModel;

  /**
   * Takes the views in the same order as the fields are declared, alphabetical by name; a subclass
   * must pass them in exactly this order, or views of the same type would land in the wrong
   * fields.
   */
  protected ItemLiveManageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerImgAndInfo, ConstraintLayout containerRoot, ImageView ivCover, View line, RelativeLayout rlData, RelativeLayout rlPlayback, RelativeLayout rlSetting, RelativeLayout rlStartLive, TextView tvHost, TextView tvLive, TextView tvManager, TextView tvPeriod, TextView tvSeller, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerImgAndInfo = containerImgAndInfo;
    this.containerRoot = containerRoot;
    this.ivCover = ivCover;
    this.line = line;
    this.rlData = rlData;
    this.rlPlayback = rlPlayback;
    this.rlSetting = rlSetting;
    this.rlStartLive = rlStartLive;
    this.tvHost = tvHost;
    this.tvLive = tvLive;
    this.tvManager = tvManager;
    this.tvPeriod = tvPeriod;
    this.tvSeller = tvSeller;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so each implementation decides which dirty bits it sets; getData only returns the
   * stored field.
   */
  public abstract void setData(@Nullable LiveDetailEntity data);

  @Nullable
  public LiveDetailEntity getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable LiveManageListItemViewModel viewModel);

  @Nullable
  public LiveManageListItemViewModel getViewModel() {
    return mViewModel;
  }
}
