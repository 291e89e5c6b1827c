/*
 * Binds the withdrawal screen, which has no layout variables of its own. It maps the root layout,
 * one included top-bar layout and six views found by id into fixed slots, and passes them to the
 * base class. After that it only forwards work to the included binding. A dirty-flag word records
 * pending work: invalidateAll and a property-id-0 change of the included binding set bits in it.
 * executeBindings clears the word and runs the included binding's pending bindings in the same
 * pass, and the lifecycle owner is passed on to the included binding as well.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirofen.akapp.R;
import com.bridalix.android.library.kit.widget.ClearEditText;

public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // The array size of 8 must match the count given to mapBindings. Slot 0 is the root, slot
        // 1 receives the binding of the layout_top include found under the root, and slots 2 to 7
        // receive the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_top"}, new int[]{1}, new int[]{R.layout.layout_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_logo_iv, 2);
        sViewsWithIds.put(R.id.bank_name_tv, 3);
        sViewsWithIds.put(R.id.money_logo_iv, 4);
        sViewsWithIds.put(R.id.withdrawal_num, 5);
        sViewsWithIds.put(R.id.withdrawal_all, 6);
        sViewsWithIds.put(R.id.goto_topup_btn, 7);
    }
    private long mDirtyFlags;

    public ActivityWithdrawalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order,
        // so adding a view means keeping the array size, the id map and these casts in step. The
        // local field count of 1 covers the single slot handled in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[7]
                , (ImageView) bindings[4]
                , (LayoutTopBinding) bindings[1]
                , (TextView) bindings[6]
                , (ClearEditText) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag lets this binding be looked up later from the root view, and invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind and bit 0x1 comes from onLayoutTopChanged. The
            // included binding is invalidated too, so its views refresh in the same pass.
            mDirtyFlags = 2;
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
        // Only property id 0 of the included binding counts; any other id returns false and
        // requests no rebind.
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
        this.layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This binding writes none of its own views, so clearing the flags and running the
            // included binding's pending work is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }
}
