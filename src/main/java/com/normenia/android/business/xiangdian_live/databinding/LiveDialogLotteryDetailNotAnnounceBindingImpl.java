/*
 * Binds the not-yet-announced lottery dialog layout. mapBindings places the root and nine id'd
 * views in a ten-slot array, and the constructor casts slots 1 to 9 into the parent's fields.
 * setVariable accepts BR.data and BR.vm, and both setters store and announce the value.
 * executeBindings only clears the pending bit set by invalidateAll, since the layout reads neither
 * variable.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.opensource.svgaplayer.SVGAImageView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_lottery_detail_not_announce: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLotteryDetailNotAnnounceBindingImpl extends LiveDialogLotteryDetailNotAnnounceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_edit_address, 1);
        // Slot numbers must match the private constructor's casts: 1, 2, 8 and 9 are TextViews, 3
        // is a FrameLayout, 4 a LinearLayout, 5 a RecyclerView, and 6 and 7 are SVGAImageViews.
        sViewsWithIds.put(R.id.btn_join, 2);
        sViewsWithIds.put(R.id.fl_like_anim_container, 3);
        sViewsWithIds.put(R.id.ll_buttons, 4);
        sViewsWithIds.put(R.id.rv_task_list, 5);
        sViewsWithIds.put(R.id.siv_like_anim1, 6);
        sViewsWithIds.put(R.id.siv_like_anim2, 7);
        sViewsWithIds.put(R.id.tv_button, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
    }

    public LiveDialogLotteryDetailNotAnnounceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveDialogLotteryDetailNotAnnounceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no field of vm is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (SVGAImageView) bindings[6]
            , (SVGAImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings returns true from here until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // The Object cast cannot fail, so any value, including null, is accepted as data. Only
            // a wrong type for BR.vm throws ClassCastException.
            setData((Object) variable);
        }
        else if (BR.vm == variableId) {
            setVm((LiveLotteryNotAnnounceVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable Object data) {
        // No dirty bit and no rebind request, only a BR.data notification.
        this.mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    public void setVm(@Nullable LiveLotteryNotAnnounceVM vm) {
        // Likewise, the value is stored and announced through BR.vm without scheduling a pass.
        this.mVm = vm;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit; there are no view updates to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
