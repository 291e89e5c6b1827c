/*
 * The base type for the download scene's binding. It keeps the progress model and the click
 * listener as bindable fields that the layout reads, and it exposes the three views the layout
 * binds. The abstract setters are implemented by the subclass, which records the change and
 * schedules the rebind that pushes the values into the views.
 */
package com.prirofen.lib.upgrade.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.lib.upgrade.ui.UpgradeProgressDTO;

/**
 * The download scene: the progress bar, its percentage and the status button that retries.
 */
public abstract class UdDefaultUpgradeProgressScenceBinding extends ViewDataBinding {
    /**
     * The model whose progress, texts and enabled flag fill the views; it stays null until set.
     */
    @Bindable
    protected UpgradeProgressDTO mUpgradeProgress;
    /**
     * The listener the layout attaches to the status view.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView percentTv;
    @NonNull
    public final TextView actionTv;

    protected UdDefaultUpgradeProgressScenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView percentTv
        , TextView actionTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.percentTv = percentTv;
        this.actionTv = actionTv;
    }

    /**
     * The implementation observes the new model, so later changes to its properties also trigger a
     * rebind.
     */
    public abstract void setUpgradeProgress(@Nullable UpgradeProgressDTO upgradeProgress);

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    @Nullable
    public UpgradeProgressDTO getUpgradeProgress() {
        return mUpgradeProgress;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
