/*
 * Abstract binding for a pre-live screen, holding six view references, including a status-bar
 * filler and two image views, plus two bindable variables: a LiveDetailEntity and the
 * LiveCreatorPreActivity. Both setters are abstract, so a subclass decides how each variable is
 * stored and rebound. The constructor only stores views that are already resolved.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public abstract class ActivityLiveCreatorPreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idImgBg;

  @NonNull
  public final ImageView idImgBusinessClose;

  @NonNull
  public final ImageView idImgLogo;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final TextView idTxtDetail;

  @NonNull
  public final TextView idTxtStatus;

  @Bindable
  protected LiveDetailEntity mLiveData;

  @Bindable
  protected LiveCreatorPreActivity mActivity;

  /**
   * The views are stored positionally, in parameter order, into fields of the same name, so a
   * caller must keep that order.
   */
  protected ActivityLiveCreatorPreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idImgBg, ImageView idImgBusinessClose, ImageView idImgLogo,
      StatusBarFillView idSbfTop, TextView idTxtDetail, TextView idTxtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImgBg = idImgBg;
    this.idImgBusinessClose = idImgBusinessClose;
    this.idImgLogo = idImgLogo;
    this.idSbfTop = idSbfTop;
    this.idTxtDetail = idTxtDetail;
    this.idTxtStatus = idTxtStatus;
  }

  /**
   * Accepts null, so a subclass has to handle a layout bound with no live data.
   */
  public abstract void setLiveData(@Nullable LiveDetailEntity liveData);

  public abstract void setActivity(@Nullable LiveCreatorPreActivity activity);
}
