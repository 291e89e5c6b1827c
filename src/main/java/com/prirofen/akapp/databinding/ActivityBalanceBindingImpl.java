/*
 * Binds the balance screen: it maps the inflated view tree into a slot array, hands the slots to
 * the abstract parent and keeps a dirty-flag word for rebinding. No variable carries data, so
 * executeBindings only clears the flags and rebinds the included top bar. A change reported by the
 * top bar arrives through onFieldChange as local field 0 and sets bit 1, while invalidateAll sets
 * bit 2 and also invalidates the top bar. Every read and write of mDirtyFlags happens under the
 * instance lock.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.BR;
import com.prirofen.akapp.R;
import com.github.galnobex.basic.fix_container.PTRLMRecyclerContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityBalanceBindingImpl extends ActivityBalanceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 19 slots: 0 is the root, 1 is the included top bar and 2 to 18 are the views
        // found by id. setIncludes records that root slot 0 contains layout_top at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes
            .setIncludes(0, new String[]{"layout_top"}, new int[]{1}, new int[]{R.layout.layout_top});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; for example R.id.goto_topup_btn goes to slot 9, which the
        // constructor passes as gotoTopupButton.
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.balance_total, 5);
        sViewsWithIds.put(R.id.temp_text1, 6);
        sViewsWithIds.put(R.id.temp_center, 7);
        sViewsWithIds.put(R.id.goto_withdrawal_btn, 8);
        sViewsWithIds.put(R.id.goto_topup_btn, 9);
        sViewsWithIds.put(R.id.select_layout, 10);
        sViewsWithIds.put(R.id.filter_layout, 11);
        sViewsWithIds.put(R.id.select_type_text, 12);
        sViewsWithIds.put(R.id.pop_direction_iv, 13);
        sViewsWithIds.put(R.id.show_all_text, 14);
        sViewsWithIds.put(R.id.balance_empty_rv, 15);
        sViewsWithIds.put(R.id.temp_iv, 16);
        sViewsWithIds.put(R.id.id_ptr_content, 17);
        sViewsWithIds.put(R.id.id_recycler_view, 18);
    }

    public ActivityBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityBalanceBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 1 is the count of observed local fields (the top bar). bindings[0] is the root
        // RelativeLayout and is passed as rootLayout.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[3],
                (RelativeLayout) bindings[15],
                (TextView) bindings[5],
                (RelativeLayout) bindings[0],
                (LinearLayout) bindings[11],
                (Button) bindings[9],
                (Button) bindings[8],
                (PTRLMRecyclerContainer) bindings[17],
                (RecyclerView) bindings[18],
                (View) bindings[2],
                (ImageView) bindings[13],
                (RelativeLayout) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (View) bindings[7],
                (ImageView) bindings[16],
                (TextView) bindings[6],
                (CollapsingToolbarLayout) bindings[4],
                (LayoutTopBinding) bindings[1]);
        // The root's lookup tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags instead of OR-ing into them: bit 2 alone marks a full
            // rebind, and any bit 1 already set is dropped.
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches its views.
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
        // Pending work in the top bar counts as pending here, because its bindings run from this
        // binding's executeBindings.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; true is returned for any id and the value is ignored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the top-bar binding, the only observed field.
                return onChangeLayoutTop(((LayoutTopBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutTop(LayoutTopBinding LayoutTop, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1 and returns true; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first, so a change that arrives while the top bar rebinds
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings as part of this pass.
        executeBindingsOn(layoutTop);
    }
}
