/*
 * Maps the inflated withdrawal result layout into fourteen slots and passes them to the abstract
 * holder in that class's parameter order. Slot 0 is the root, slot 1 is the included top-bar
 * binding, and slots 2 to 13 are views picked out by id. The class has no variables of its own.
 * Its dirty-flag word only tracks full invalidation and property-id-0 changes of the included
 * binding, and each pass clears the flags and runs the included binding's pending work.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirofen.akapp.R;

public class ActivityWithdrawalResultBindingImpl extends ActivityWithdrawalResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // The array size must equal the 14 passed to mapBindings, so adding an id below means
        // raising both.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_top"}, new int[] {1}, new int[] {R.layout.layout_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdrawal_type, 2);
        sViewsWithIds.put(R.id.withdrawal_bank, 3);
        sViewsWithIds.put(R.id.withdrawal_sum, 4);
        sViewsWithIds.put(R.id.withdrawal_remain, 5);
        sViewsWithIds.put(R.id.withdrawal_remain_temp, 6);
        sViewsWithIds.put(R.id.temp_commit_iv, 7);
        sViewsWithIds.put(R.id.temp_commit_tv, 8);
        sViewsWithIds.put(R.id.commit_time, 9);
        sViewsWithIds.put(R.id.temp_line, 10);
        sViewsWithIds.put(R.id.withdrawal_result_iv, 11);
        sViewsWithIds.put(R.id.result_tv, 12);
        sViewsWithIds.put(R.id.to_account_time_tv, 13);
    }

    private long mDirtyFlags;

    public ActivityWithdrawalResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Which view each field receives, by id: commitTime gets commit_time, issue gets
        // result_tv, ivTime gets temp_commit_iv, resultTitle gets temp_commit_tv,
        // withdrawalResultLine gets temp_line, toAccountTime gets to_account_time_tv,
        // withdrawalBankTv gets withdrawal_bank, withdrawalLastTv gets withdrawal_remain,
        // withdrawalResultTv gets withdrawal_remain_temp, withdrawalResultTvIv gets
        // withdrawal_result_iv, withdrawalSum gets withdrawal_sum and withdrawalTv gets
        // withdrawal_type.
        super(bindingComponent, root, 1
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[10]
                , (TextView) bindings[13]
                , (LayoutTopBinding) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind and bit 0x1 for a property-id-0 change of the
            // included binding; executeBindings clears both together.
            mDirtyFlags = 2L;
        }
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // waits for the top bar as well.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLayoutTopChanged((LayoutTopBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLayoutTopChanged(LayoutTopBinding Layouttop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe with the same lifecycle as this
        // one.
        this.layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }
}
