/*
 * Abstract binding for the create-success screen, holding six final view references and the
 * LiveCreateSuccessActivity variable, with setActivity left abstract for a subclass.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.view.LiveCreateSuccessActivity;

public abstract class ActivityLiveCreateSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView successTips;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Kept protected and unset here; only a subclass's setActivity is expected to assign it.
   */
  @Bindable
  protected LiveCreateSuccessActivity mActivity;

  /**
   * Views are stored in the same order as the parameters, so callers must pass them positionally
   * in that order.
   */
  protected ActivityLiveCreateSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerContent, TextView icon, TextView successTips,
      TextView tvCheckDetail, View vBottom, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerContent = containerContent;
    this.icon = icon;
    this.successTips = successTips;
    this.tvCheckDetail = tvCheckDetail;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  public abstract void setActivity(@Nullable LiveCreateSuccessActivity activity);
}
