/*
 * Binds one brand introduction row to a LiveTrailerBrandEntity supplied through setData after
 * construction. The row has a countdown view, a rounded logo image and four text views.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.cdv.CountdownView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;

public abstract class LiveItemBrandIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RoundedImageView idImgLogo;

  @NonNull
  public final TextView idTxtEntry;

  @NonNull
  public final TextView idTxtName;

  @NonNull
  public final TextView idTxtTag;

  @NonNull
  public final TextView liveTextview;

  /**
   * No getter is declared. The entity is held by reference, and a null value is allowed.
   */
  @Bindable
  protected LiveTrailerBrandEntity mData;

  /**
   * Four TextView arguments follow one another, so their order must match the caller's, because a
   * swap still compiles.
   */
  protected LiveItemBrandIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountdownView countdownView, RoundedImageView idImgLogo,
      TextView idTxtEntry, TextView idTxtName, TextView idTxtTag, TextView liveTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.idImgLogo = idImgLogo;
    this.idTxtEntry = idTxtEntry;
    this.idTxtName = idTxtName;
    this.idTxtTag = idTxtTag;
    this.liveTextview = liveTextview;
  }

  /**
   * Implemented by a concrete subclass, and null is permitted.
   */
  public abstract void setData(@Nullable LiveTrailerBrandEntity data);
}
