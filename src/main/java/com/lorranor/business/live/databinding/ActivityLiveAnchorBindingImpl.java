/*
 * Binds the live anchor screen's layout to its start view model and keeps two included layouts in
 * step with it. Construction maps tagged views and includes into a nine-slot array, hands them to
 * the base class and starts a full bind. Setters and change callbacks set bits in mDirtyFlags
 * under a lock; executeBindings takes and clears those bits in one step, forwards the start view
 * model to the start include and then runs both includes' bindings. Invalidation, pending checks
 * and the lifecycle owner all cascade to the two includes.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ActivityLiveAnchorBindingImpl extends ActivityLiveAnchorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which holds both includes: the suspend layout fills slot 1
        // and the start layout slot 2; the 9 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_live_business_suspend", "layout_live_anchor_start"},
            new int[] {1, 2},
            new int[] {R.layout.layout_live_business_suspend,
                R.layout.layout_live_anchor_start});
        // Views found by id fill slots 3 to 8, which the private constructor casts back into the
        // typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvvLiveAnchor, 3);
        sViewsWithIds.put(R.id.rl_liveUser, 4);
        sViewsWithIds.put(R.id.cvvLiveUser, 5);
        sViewsWithIds.put(R.id.cvvLiveUserMute, 6);
        sViewsWithIds.put(R.id.cvvLiveUserLeave, 7);
        sViewsWithIds.put(R.id.cvvLiveUserName, 8);
    }

    public ActivityLiveAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLiveAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of locally observed fields, ids 0 and 1, which onFieldChange maps to
        // the suspend and start includes.
        super(bindingComponent, root, 2
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[3]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lorranor.business.live.databinding.LayoutLiveAnchorStartBinding) bindings[2]
            , (com.lorranor.business.live.databinding.LayoutLiveBusinessSuspendBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.idClAnchor.setTag(null);
        // Links each include to this binding so it is treated as a child of this one.
        setContainedBinding(this.layoutStart);
        setContainedBinding(this.layoutSuspend);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier bits are replaced, because 0x10 alone already
                // reaches the only flag test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        layoutSuspend.invalidateAll();
        layoutStart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own flags, so a pending change in either still counts as pending
        // here.
        if (layoutSuspend.hasPendingBindings()) {
            return true;
        }
        if (layoutStart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false so the caller knows the variable was not taken.
        if (BR.startViewModel == variableId) {
            setStartViewModel((com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel) variable);
        }
        else if (BR.pushViewModel == variableId) {
            setPushViewModel((com.lorranor.business.live.anchor.viewmodel.LivePushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartViewModel(@Nullable com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel StartViewModel) {
        this.mStartViewModel = StartViewModel;
        synchronized(this) {
            // Bit 0x4 is what executeBindings tests, together with 0x10, before passing the view
            // model on to layoutStart.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.startViewModel);
        super.requestRebind();
    }
    public void setPushViewModel(@Nullable com.lorranor.business.live.anchor.viewmodel.LivePushViewModel PushViewModel) {
        this.mPushViewModel = PushViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSuspend.setLifecycleOwner(lifecycleOwner);
        layoutStart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSuspend((com.lorranor.business.live.databinding.LayoutLiveBusinessSuspendBinding) object, fieldId);
            case 1 :
                return onChangeLayoutStart((com.lorranor.business.live.databinding.LayoutLiveAnchorStartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSuspend(com.lorranor.business.live.databinding.LayoutLiveBusinessSuspendBinding LayoutSuspend, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; changes to single properties return
        // false and leave this binding clean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStart(com.lorranor.business.live.databinding.LayoutLiveAnchorStartBinding LayoutStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel startViewModel = mStartViewModel;
        // 0x14 is the start-view-model bit 0x4 plus the invalidate bit 0x10; for example flags 0x4
        // give 0x4 and the view model is passed on, while flags 0x1 from a suspend change give 0
        // and skip it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.layoutStart.setStartViewModel(startViewModel);
        }
        // Runs any pending bindings of the includes now, after the start include has received its
        // view model.
        executeBindingsOn(layoutSuspend);
        executeBindingsOn(layoutStart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSuspend
        flag 1 (0x2L): layoutStart
        flag 2 (0x4L): startViewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
