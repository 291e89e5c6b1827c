/*
 * Pushes an UpgradeProgressDTO and a click listener into the download scene's progress bar,
 * percentage text and status view. Setters and the model's property notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags and clears
 * them under the lock, reads the model once, and updates only the views whose bit mask meets the
 * snapshot. The model is watched in observation slot 0 through updateRegistration, and its
 * notifications arrive in onFieldChange.
 */
package com.prirofen.lib.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prirofen.lib.upgrade.BR;
import com.prirofen.lib.upgrade.ui.UpgradeProgressDTO;

/**
 * Dirty bits: 0x1 the model was replaced or all its properties changed, 0x2 the click listener,
 * 0x4 progress, 0x8 progressText, 0x10 statusText, 0x20 buttonsEnabled, 0x40 a full rebind.
 */
public class UdDefaultUpgradeProgressScenceBindingImpl extends UdDefaultUpgradeProgressScenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags;

    public UdDefaultUpgradeProgressScenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 covers the root frame at index 0 and the bar, the percentage and the status
        // view at indices 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UdDefaultUpgradeProgressScenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observation slot that the model uses.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // All bits stay set until invalidateAll below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.progressBar.setTag(null);
        this.percentTv.setTag(null);
        this.actionTv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every view's mask in executeBindings, so the first pass after
            // invalidation sets every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result tells the caller whether the id belongs to this binding. BR.upgrade (6), for
        // example, is not handled here and gives false.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.upgradeProgress == variableId) {
            setUpgradeProgress((UpgradeProgressDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setUpgradeProgress(@Nullable UpgradeProgressDTO UpgradeProgress) {
        // The registration moves from the old model to the new one, so only the current model's
        // notifications reach onFieldChange; a null model ends the observation.
        updateRegistration(0, UpgradeProgress);
        this.mUpgradeProgress = UpgradeProgress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeProgress);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration this binding makes, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeProgress((UpgradeProgressDTO) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUpgradeProgress(UpgradeProgressDTO UpgradeProgress, int fieldId) {
        long bit;
        // Each model property maps to its own bit. For example, a notification for BR.progress (2)
        // sets 0x4, and the next pass updates the progress bar and the percentage text only. An id
        // not handled here returns false and marks nothing dirty.
        if (fieldId == BR._all) {
            bit = 0x1L;
        }
        else if (fieldId == BR.progress) {
            bit = 0x4L;
        }
        else if (fieldId == BR.progressText) {
            bit = 0x8L;
        }
        else if (fieldId == BR.statusText) {
            bit = 0x10L;
        }
        else if (fieldId == BR.buttonsEnabled) {
            bit = 0x20L;
        }
        else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and the flags cleared together under the lock, so a change
            // that arrives while the views are updating sets fresh bits for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        UpgradeProgressDTO upgradeProgress = mUpgradeProgress;
        int upgradeProgressProgress = 0;
        String upgradeProgressProgressText = null;
        String upgradeProgressStatusText = null;
        boolean upgradeProgressButtonsEnabled = false;

        // 0x7d is every bit except the listener's 0x2, so the model is read for any model change;
        // a change to the listener alone skips the reads.
        if ((dirtyFlags & 0x7dL) != 0) {
                // With a null model the defaults (0, null, null, false) are still applied below,
                // which clears the bar, both texts and the enabled state.
                if (upgradeProgress != null) {
                    // read upgradeProgress.progress
                    upgradeProgressProgress = upgradeProgress.getProgress();
                    // read upgradeProgress.progressText
                    upgradeProgressProgressText = upgradeProgress.getProgressText();
                    // read upgradeProgress.statusText
                    upgradeProgressStatusText = upgradeProgress.getStatusText();
                    // read upgradeProgress.buttonsEnabled
                    upgradeProgressButtonsEnabled = upgradeProgress.getButtonsEnabled();
                }
        }
        // 0x42 covers a new listener or a full rebind.
        if ((dirtyFlags & 0x42L) != 0) {
            this.actionTv.setOnClickListener(clickListener);
        }
        // 0x45 covers a full rebind, a new progress value or a replaced model.
        if ((dirtyFlags & 0x45L) != 0) {
            this.progressBar.setProgress(upgradeProgressProgress);
        }
        // 0x4d includes the progress bit 0x4 as well as the text bit 0x8, so a progress change
        // alone also refreshes the percentage text.
        if ((dirtyFlags & 0x4dL) != 0) {
            TextViewBindingAdapter.setText(this.percentTv, upgradeProgressProgressText);
        }
        // 0x51 covers a full rebind, a new status text or a replaced model; the same view also
        // receives the listener and the enabled state.
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.actionTv, upgradeProgressStatusText);
        }
        // 0x61 covers a full rebind, a change in buttonsEnabled or a replaced model.
        if ((dirtyFlags & 0x61L) != 0) {
            this.actionTv.setEnabled(upgradeProgressButtonsEnabled);
        }
    }
}
