/*
 * Builds the live room fragment binding, which contains two included layouts. The static tables
 * give each id-bearing view and each include its own slot. The constructor casts the slots,
 * registers both child bindings as contained, tags the root and invalidates. From then on,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * children. The two variables are only stored and announced.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveSingleJoinAnchorView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_fragment_live_room: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveFragmentLiveRoomBindingImpl extends LiveFragmentLiveRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the binding count. setIncludes(0, …) places both includes inside the
        // root in slot 0: the status layout takes slot 5 and the suspend layout slot 3, each
        // inflated from the layout id at the same position.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"live_layout_live_audience_status", "live_layout_live_business_suspend"},
            new int[] {5, 3},
            new int[] {R.layout.live_layout_live_audience_status, R.layout.live_layout_live_business_suspend});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 1, 2 and 4, leaving 3 and 5 for the includes, so no slot is used
        // twice.
        sViewsWithIds.put(R.id.cvv_live_room, 1);
        sViewsWithIds.put(R.id.cvvLiveRoomAnchor, 2);
        sViewsWithIds.put(R.id.tv_join_anchor_tip, 4);
    }

    public LiveFragmentLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveFragmentLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 3 hold child bindings, not views. That is why they are cast to binding types
        // and passed status first, then suspend.
        super(bindingComponent, root, 0
            , (TXCloudVideoView) bindings[1]
            , (LiveSingleJoinAnchorView) bindings[2]
            , (LiveLayoutLiveAudienceStatusBinding) bindings[5]
            , (LiveLayoutLiveBusinessSuspendBinding) bindings[3]
            , (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Makes this binding the children's container so their rebind requests go through it. It
        // must follow super, where these fields are assigned.
        setContainedBinding(this.layoutStatus);
        setContainedBinding(this.layoutSuspend);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks both children dirty too, so the rebind requested next covers all three bindings.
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
        // Still returns true when this binding is clean but either child has work pending.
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
        if (BR.liveRoomName == variableId) {
            setLiveRoomName((Object) variable);
        }
        else if (BR.statusViewModel == variableId) {
            setStatusViewModel((LiveAudienceStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveRoomName(@Nullable Object liveRoomName) {
        this.mLiveRoomName = liveRoomName;
        notifyPropertyChanged(BR.liveRoomName);
    }

    @Override
    public void setStatusViewModel(@Nullable LiveAudienceStatusViewModel statusViewModel) {
        this.mStatusViewModel = statusViewModel;
        notifyPropertyChanged(BR.statusViewModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children so their observations follow this binding's
        // lifecycle.
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutSuspend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs each child's pending pass, status before
        // suspend.
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutSuspend);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
