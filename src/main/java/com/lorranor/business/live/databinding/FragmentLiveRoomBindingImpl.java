/*
 * Binds the live room fragment, whose only expression passes the status view model on to the
 * included status layout. Its two included bindings are kept in step with it: invalidation,
 * pending checks, the lifecycle owner and each bind pass are all forwarded to them. Bit 0x1 marks
 * a new view model and 0x2 a full refresh.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of fragment_live_room: it maps the views with ids and hands its status view model to the
 * included status layout.
 */
public class FragmentLiveRoomBindingImpl extends FragmentLiveRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. The root at index 0 holds both includes, which mapBindings places at
        // 2 and 3 by layout name.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_live_audience_status", "layout_live_business_suspend"},
            new int[] {2, 3},
            new int[] {R.layout.layout_live_audience_status, R.layout.layout_live_business_suspend});
        sViewsWithIds = new SparseIntArray();
        // The video view is found by id at slot 1.
        sViewsWithIds.put(R.id.cvv_live_room, 1);
    }

    public FragmentLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed here, hence zero registration slots and an onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (com.lorranor.business.live.databinding.LayoutLiveAudienceStatusBinding) bindings[2]
            , (com.lorranor.business.live.databinding.LayoutLiveBusinessSuspendBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Registers each include as a child of this binding so it follows this binding's passes.
        setContainedBinding(this.layoutStatus);
        setContainedBinding(this.layoutSuspend);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full refresh reaches their views as well.
        layoutStatus.invalidateAll();
        layoutSuspend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutSuspend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.statusViewModel == variableId) {
            setStatusViewModel((com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatusViewModel(@Nullable com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel statusViewModel) {
        this.mStatusViewModel = statusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutSuspend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers the view model bit and the refresh bit. After setStatusViewModel the flags
        // are 0x1, so the include receives the new model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutStatus.setStatusViewModel(mStatusViewModel);
        }
        // The includes bind in this same pass every time, whatever this binding's own flags are.
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutSuspend);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
