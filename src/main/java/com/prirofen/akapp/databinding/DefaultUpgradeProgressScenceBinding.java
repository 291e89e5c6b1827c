/*
 * Declares the views and the two bindable properties of the upgrade progress screen: a progress
 * model and a click listener. The property fields are protected and set by the subclass setters,
 * which also mark the matching views dirty. The getters here return whatever was set last, or null
 * before any set. View references arrive through the constructor in a fixed order and are final
 * afterwards.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.base.upgrade.UpgradeProgressDTO;

public abstract class DefaultUpgradeProgressScenceBinding extends ViewDataBinding {
    @Bindable
    protected UpgradeProgressDTO mUpgradeProgress;
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final TextView actionTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView percentTv;

    /**
     * The local field count passed on reserves the observed slot that the subclass's
     * setUpgradeProgress registers the model in.
     */
    protected DefaultUpgradeProgressScenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionTv
        , TextView titleTv
        , TextView messageTv
        , ProgressBar progressBar
        , TextView percentTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTv = actionTv;
        this.titleTv = titleTv;
        this.messageTv = messageTv;
        this.progressBar = progressBar;
        this.percentTv = percentTv;
    }

    /**
     * set the view click listener.
     * @param listener
     */
    public abstract void setClickListener(@Nullable View.OnClickListener listener);
    /**
     * set the upgrade progress model
     * @param upgradeProgress
     */
    public abstract void setUpgradeProgress(@Nullable UpgradeProgressDTO upgradeProgress);

  @Nullable
  public UpgradeProgressDTO getUpgradeProgress() {
    return mUpgradeProgress;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
