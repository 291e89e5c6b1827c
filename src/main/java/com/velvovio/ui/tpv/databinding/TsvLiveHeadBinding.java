/*
 * An abstract base that holds the head's three views, each final and set once by the constructor,
 * plus the bindable mData. Subclasses supply setData, while getData returns whatever was last
 * stored.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.ILiveTitle;

/**
 * Binding for the live poster's head: the brand logo, the title and the product count, with a
 * bindable ILiveTitle.
 */
public abstract class TsvLiveHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveHeadCount;

  @NonNull
  public final RetryImageView liveHeadLogo;

  @NonNull
  public final TextView liveHeadTitle;

  /**
   * Protected so the implementation can write it; getData reads it back as stored.
   */
  @Bindable
  protected ILiveTitle mData;

  protected TsvLiveHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView liveHeadCount, RetryImageView liveHeadLogo, TextView liveHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveHeadCount = liveHeadCount;
    this.liveHeadLogo = liveHeadLogo;
    this.liveHeadTitle = liveHeadTitle;
  }

  public abstract void setData(@Nullable ILiveTitle data);

  @Nullable
  public ILiveTitle getData() {
    return mData;
  }
}
