/*
 * Builds the reward list item binding from an inflated root. A static id table tells mapBindings
 * which array slot each view fills, and the private constructor casts those slots into the base
 * class fields. The dirty-flag methods then drive the rebind cycle. Because executeBindings writes
 * nothing to the views, the one variable is only stored and announced.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_lottery_reward_list_item: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLotteryRewardListItemBindingImpl extends LiveDialogLotteryRewardListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 of the array is the root view. For example, R.id.rv_list
        // maps to slot 3, which the constructor casts to RecyclerView for rvList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_edit_address, 1);
        sViewsWithIds.put(R.id.ll_reward_list, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.tv_divider_desc, 4);
    }

    public LiveDialogLotteryRewardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array for the root plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveDialogLotteryRewardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets it be found again from the root view. The later
        // invalidateAll call queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.data returns false, so the caller learns the layout has no such
        // variable. A value of the wrong type fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((LiveLotteryRewardEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveLotteryRewardEntity data) {
        // Sets no dirty flag, so no rebind is queued. The notify call only reaches observers of
        // BR.data.
        this.mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
