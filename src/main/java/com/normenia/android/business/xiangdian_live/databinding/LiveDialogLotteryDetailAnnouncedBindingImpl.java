/*
 * Binds the announced-lottery detail layout. mapBindings places the root and seven id'd views in
 * an eight-slot array, and the constructor casts slots 1 to 7 to the parent's view fields in
 * id-map order. setVariable routes BR.vm and BR.data to setters that store the value and notify
 * observers. Because executeBindings reads neither, the one dirty bit only marks whether the first
 * pass is still pending.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_lottery_detail_announced: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLotteryDetailAnnouncedBindingImpl extends LiveDialogLotteryDetailAnnouncedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_edit_address, 1);
        // These slot numbers must match the casts in the private constructor: 1, 5 and 6 are
        // TextViews, 2 is an ImageView, 3 a LinearLayout, 4 a RecyclerView and 7 a plain View.
        sViewsWithIds.put(R.id.iv_empty_list, 2);
        sViewsWithIds.put(R.id.ll_reward_list, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.tv_address_tip, 5);
        sViewsWithIds.put(R.id.tv_divider_desc, 6);
        sViewsWithIds.put(R.id.v_divider_line, 7);
    }

    public LiveDialogLotteryDetailAnnouncedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight covers slot 0 for the root plus the seven id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LiveDialogLotteryDetailAnnouncedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no field of vm or data is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Also set by the constructor, so hasPendingBindings is true until the first
            // executeBindings clears it.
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
        // An unknown id returns false. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((LiveLotteryAnnouncedVM) variable);
        }
        else if (BR.data == variableId) {
            setData((LiveLotteryDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable LiveLotteryAnnouncedVM vm) {
        // Sets no dirty bit and requests no rebind; the value is only stored and BR.vm observers
        // are told.
        this.mVm = vm;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    public void setData(@Nullable LiveLotteryDetailEntity data) {
        // Like setVm, the value is only stored and announced through BR.data, without scheduling a
        // pass.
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
            // Clears the pending bit; there are no view updates to run.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
