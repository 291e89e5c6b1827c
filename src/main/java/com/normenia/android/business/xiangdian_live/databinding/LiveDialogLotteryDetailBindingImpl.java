/*
 * Binds the lottery detail dialog layout. mapBindings places the root and nine id'd views in a
 * ten-slot array, and the constructor casts slots 1 to 9 to the parent's view fields in id-map
 * order. The only variable, BR.data, is stored and announced to observers but read by no
 * expression. executeBindings therefore only clears the single pending bit set by invalidateAll.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LiveLotteryDialog;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_lottery_detail: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLotteryDetailBindingImpl extends LiveDialogLotteryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_body, 1);
        // Slot numbers must match the casts in the private constructor: 1 and 5 are
        // ConstraintLayouts, 2 is a FrameLayout, 3 and 4 are ImageViews, and 6 to 9 are TextViews.
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.id_img_close, 3);
        sViewsWithIds.put(R.id.img_header, 4);
        sViewsWithIds.put(R.id.ll_reward_info, 5);
        sViewsWithIds.put(R.id.tv_reward_count_desc, 6);
        sViewsWithIds.put(R.id.tv_reward_count_title, 7);
        sViewsWithIds.put(R.id.tv_reward_name, 8);
        sViewsWithIds.put(R.id.tv_reward_title, 9);
    }

    public LiveDialogLotteryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten covers slot 0 for the root plus the nine id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveDialogLotteryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, then marks the first pass pending with bit 0x1.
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
        // Any other id returns false. A value that is not a LiveLotteryDetailEntity fails the cast
        // with ClassCastException.
        if (BR.data == variableId) {
            setData((LiveLotteryDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveLotteryDetailEntity data) {
        // Sets no dirty bit and requests no rebind, since no view reads data; observers of BR.data
        // are still notified.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
