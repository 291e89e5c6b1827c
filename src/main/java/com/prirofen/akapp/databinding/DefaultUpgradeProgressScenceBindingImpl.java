/*
 * Binds an upgrade progress model and a click listener to a title, a message, a progress bar, a
 * percent label and an action button. Setters store the value, register the model for change
 * notifications, OR a bit into mDirtyFlags and request a rebind. Property changes on the model
 * come back through onFieldChange and set one bit per property id. executeBindings takes and
 * clears the flags under lock, reads only the getters whose bits are set, derives visibilities
 * from the complete and failed flags, and writes only the views whose masks match.
 */
package com.prirofen.akapp.databinding;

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

import com.prirofen.akapp.base.upgrade.UpgradeProgressDTO;

public class DefaultUpgradeProgressScenceBindingImpl extends DefaultUpgradeProgressScenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bits: 0x1 model replaced or property id 0, 0x2 click listener, 0x4 property 57 (title text),
     * 0x8 property 21 (message text), 0x10 property 20 (failed flag), 0x20 property 45 (progress
     * value), 0x40 property 17 (complete flag), 0x80 property 46 (percent text), 0x100 property 7
     * (action text), 0x200 full rebind.
     */
    private long mDirtyFlags;

    public DefaultUpgradeProgressScenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DefaultUpgradeProgressScenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 is the root frame, 1 titleTv, 2 messageTv, 3 progressBar, 4 percentTv and 5
        // actionTv. The casts follow the base constructor's parameter order, and the local field
        // count of 1 is the slot that holds the registered model.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.actionTv.setTag(null);
        this.titleTv.setTag(null);
        this.messageTv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.percentTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough for a full pass because every mask in executeBindings includes
            // it, so all views are read and written.
            mDirtyFlags = 0x200L;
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
        boolean variableSet = true;
        // Ids other than 35 and 13 return false.
        if (35 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setUpgradeProgress((com.prirofen.akapp.base.upgrade.UpgradeProgressDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x2 appears only in the 0x202 mask and lies outside 0x3fd, so a new listener is
            // reattached to actionTv without reading the model again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setUpgradeProgress(@Nullable UpgradeProgressDTO UpgradeProgress) {
        // Registers the new model as local field 0, so its property changes reach onFieldChange. A
        // null model clears that registration and a different model replaces it.
        updateRegistration(0, UpgradeProgress);
        this.mUpgradeProgress = UpgradeProgress;
        synchronized (this) {
            // Bit 0x1 is in every model mask, so a new model rewrites all model-driven views. With
            // null, every read is skipped: the texts become null, progress becomes 0, the bar and
            // percent label are VISIBLE and the message is GONE. Because failed and complete are
            // both false, the action button is GONE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the progress model, is the only observed slot; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onUpgradeProgressChanged((UpgradeProgressDTO) object, fieldId);
        }
        return false;
    }
    // Maps property ids of the observed progress model to dirty flag bits.
    private boolean onUpgradeProgressChanged(UpgradeProgressDTO UpgradeProgress, int fieldId) {
        // Property id 0 marks 0x1, which reruns every model read and rewrites every model-driven
        // view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false, so the change schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bit set by a setter during this pass stays
        // in mDirtyFlags for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String statusTextUpgradeProgressGetStatusText = null;
        int actionTvVISIBLEPausedGetVisibleVISIBLE = 0;
        String progressTextUpgradeProgressGetProgressText = null;
        int progressBarGONECompleteGetVisibleVISIBLE = 0;
        String actionTextUpgradeProgressGetActionText = null;
        com.prirofen.akapp.base.upgrade.UpgradeProgressDTO upgradeProgress = mUpgradeProgress;
        boolean upgradeProgressPaused = false;
        int messageTvVISIBLEErrorGetVisibleVISIBLE = 0;
        boolean upgradeProgressComplete = false;
        int progressBarProgress = 0;
        int actionTvVISIBLEPausedGetVisibleGONE = 0;
        int percentTvGONECompleteGetVisibleVISIBLE = 0;
        String messageTvErrorMessageUpgradeProgressGetErrorMessage = null;

        // 0x3fd covers every bit except 0x2, so a change to the listener alone skips all model
        // reads.
        if ((dirtyFlags & 0x3fdL) != 0) {

                if ((dirtyFlags & 0x205L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.statusText
                        statusTextUpgradeProgressGetStatusText = upgradeProgress.getStatusText();
                    }
                }

                if ((dirtyFlags & 0x301L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.actionText
                        actionTextUpgradeProgressGetActionText = upgradeProgress.getActionText();
                    }
                }

                if ((dirtyFlags & 0x281L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.progressText
                        progressTextUpgradeProgressGetProgressText = upgradeProgress.getProgressText();
                    }
                }

                // The complete flag hides the progress bar and percent label (GONE) once it is
                // true and shows them otherwise.
                if ((dirtyFlags & 0x241L) != 0) {
                    // read upgradeProgress::isComplete
                    upgradeProgressComplete = (upgradeProgress != null) ? upgradeProgress.isComplete() : false;
                // Bits from 0x400 upward are set only in the local copy. Of them, only 0x1000 is
                // tested again, where the action button's fallback visibility is computed.
                if((dirtyFlags & 0x241L) != 0) {
                        if(upgradeProgressComplete) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                if((dirtyFlags & 0x1000L) != 0) {
                        if(upgradeProgressComplete) {
                            dirtyFlags |= 0x8000L;                        }
                        else {
                            dirtyFlags |= 0x4000L;                        }
                    }


                    // read upgradeProgress::isComplete() ? android.view.View.GONE : android.view.View.VISIBLE
                    progressBarGONECompleteGetVisibleVISIBLE = ((upgradeProgressComplete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read upgradeProgress::isComplete() ? android.view.View.GONE : android.view.View.VISIBLE
                    percentTvGONECompleteGetVisibleVISIBLE = ((upgradeProgressComplete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                if ((dirtyFlags & 0x221L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.progress
                        progressBarProgress = upgradeProgress.getProgress();
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.errorMessage
                        messageTvErrorMessageUpgradeProgressGetErrorMessage = upgradeProgress.getErrorMessage();
                    }
                }

                // upgradeProgressPaused holds the result of getFailed(), and that value decides
                // the message and action visibilities.
                if ((dirtyFlags & 0x251L) != 0) {
                    if (upgradeProgress != null) {
                        // read upgradeProgress.failed
                        upgradeProgressPaused = upgradeProgress.getFailed();
                    }
                if((dirtyFlags & 0x251L) != 0) {
                        if(upgradeProgressPaused) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            // 0x1000 is set exactly when failed is false, the only case in which
                            // the action button's visibility depends on the complete flag.
                            dirtyFlags |= 0x1000L;
                        }
                    }
                if((dirtyFlags & 0x211L) != 0) {
                        if(upgradeProgressPaused) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }

                    // The message shows when failed is true and is GONE otherwise.
                    if ((dirtyFlags & 0x211L) != 0) {
                        // read upgradeProgress::isPaused() ? android.view.View.VISIBLE : android.view.View.GONE
                        messageTvVISIBLEErrorGetVisibleVISIBLE = ((upgradeProgressPaused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
        }

        // isComplete is read again here because a change of the failed flag alone (bit 0x10) does
        // not match 0x241, so the earlier read may have been skipped. The fallback is VISIBLE when
        // complete and GONE otherwise.
        if ((dirtyFlags & 0x1000L) != 0) {


                    if (upgradeProgress != null) {
                        // read upgradeProgress::isComplete
                        upgradeProgressComplete = upgradeProgress.isComplete();
                    }
                if((dirtyFlags & 0x241L) != 0) {
                        if(upgradeProgressComplete) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                if((dirtyFlags & 0x1000L) != 0) {
                        if(upgradeProgressComplete) {
                            dirtyFlags |= 0x8000L;                        }
                        else {
                            dirtyFlags |= 0x4000L;                        }
                    }


                    // read upgradeProgress::isComplete() ? android.view.View.VISIBLE : android.view.View.GONE
                    actionTvVISIBLEPausedGetVisibleGONE = ((upgradeProgressComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Action button: failed true gives VISIBLE, failed false with complete true gives VISIBLE,
        // and both false gives GONE.
        if ((dirtyFlags & 0x251L) != 0) {
            // read upgradeProgress::isPaused() ? android.view.View.VISIBLE : (isComplete() ? VISIBLE : GONE)
            actionTvVISIBLEPausedGetVisibleVISIBLE = ((upgradeProgressPaused) ? (android.view.View.VISIBLE) : (actionTvVISIBLEPausedGetVisibleGONE));
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.actionTv.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.actionTv, actionTextUpgradeProgressGetActionText);
        }
        if ((dirtyFlags & 0x251L) != 0) {
            this.actionTv.setVisibility(actionTvVISIBLEPausedGetVisibleVISIBLE);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, statusTextUpgradeProgressGetStatusText);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.messageTv, messageTvErrorMessageUpgradeProgressGetErrorMessage);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.messageTv.setVisibility(messageTvVISIBLEErrorGetVisibleVISIBLE);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.progressBar.setProgress(progressBarProgress);
        }
        // Both views share the complete-flag mask and the same computed value, so they hide and
        // show together.
        if ((dirtyFlags & 0x241L) != 0) {
            this.progressBar.setVisibility(progressBarGONECompleteGetVisibleVISIBLE);
            this.percentTv.setVisibility(percentTvGONECompleteGetVisibleVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.percentTv, progressTextUpgradeProgressGetProgressText);
        }
    }

}
