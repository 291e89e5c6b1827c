/*
 * Abstract binding for the conference layout, exposing its image, QR and container views as final
 * fields and a bindable IConference slot that subclasses fill through setData.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IConference;
import com.velvovio.ui.xd.view.ProductQRView;

public abstract class TsvConferenceViewBinding extends ViewDataBinding {
  @NonNull
  public final RetryImageView conferenceIv;

  @NonNull
  public final ProductQRView conferenceQr;

  @NonNull
  public final ConstraintLayout xConferenceCl;

  /**
   * Holds the bound conference; the subclass decides whether a change to it triggers a rebind.
   */
  @Bindable
  protected IConference mData;

  /**
   * The views arrive already resolved, so this class only stores them.
   */
  protected TsvConferenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RetryImageView conferenceIv, ProductQRView conferenceQr, ConstraintLayout xConferenceCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conferenceIv = conferenceIv;
    this.conferenceQr = conferenceQr;
    this.xConferenceCl = xConferenceCl;
  }

  public abstract void setData(@Nullable IConference data);
}
