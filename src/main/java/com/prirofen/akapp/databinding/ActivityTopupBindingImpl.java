/*
 * Binds the top-up screen: it maps 17 slots from the inflated layout, including the included top
 * bar at slot 1, and passes them to the abstract parent in its parameter order. It observes that
 * top bar as local field 0, invalidates and rebinds it together with itself, and gives it the same
 * lifecycle owner. mDirtyFlags uses bit 1 for a top-bar change and bit 2 for a full rebind, and it
 * is read and written only under the instance lock.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prirofen.akapp.BR;
import com.prirofen.akapp.R;

public class ActivityTopupBindingImpl extends ActivityTopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // There are 17 slots: 0 is the root RelativeLayout, 1 the layout_top include and 2 to 16
        // the id-mapped views.
        sIncludes =
            new ViewDataBinding.IncludedLayouts(17);
        sIncludes
            .setIncludes(0, new String[]{"layout_top"}, new int[]{1}, new int[]{R.layout.layout_top});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.copy_code maps to slot 14, which the constructor passes third, as a
        // TextView.
        sViewsWithIds.put(R.id.temp_image, 2);
        sViewsWithIds.put(R.id.has_card_layout, 3);
        sViewsWithIds.put(R.id.bank_name_code, 4);
        sViewsWithIds.put(R.id.bank_unbind_btn, 5);
        sViewsWithIds.put(R.id.no_card_layout, 6);
        sViewsWithIds.put(R.id.goto_bindCard, 7);
        sViewsWithIds.put(R.id.temp_image_2, 8);
        sViewsWithIds.put(R.id.temp_text1, 9);
        sViewsWithIds.put(R.id.topup_account_name, 10);
        sViewsWithIds.put(R.id.copy_name, 11);
        sViewsWithIds.put(R.id.temp_text2, 12);
        sViewsWithIds.put(R.id.topup_account, 13);
        sViewsWithIds.put(R.id.copy_code, 14);
        sViewsWithIds.put(R.id.temp_frame, 15);
        sViewsWithIds.put(R.id.goto_topup_btn, 16);
    }

    public ActivityTopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityTopupBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The single observed field is the top bar. It is passed as bindings[1] in fourteenth
        // position, between the TextViews from slots 12 and 13.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[11],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.Button) bindings[16],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[12],
                (LayoutTopBinding) bindings[1],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[10]);
        // The root comes from slot 0; its lookup tag is cleared before setRootTag attaches this
        // binding.
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with only the full-rebind bit.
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
        // Pending work in the top bar makes this binding pending as well, because executeBindings
        // runs it.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every id is accepted and the value is ignored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its lifecycle-aware bindings follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutTop(((LayoutTopBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutTop(LayoutTopBinding LayoutTop, int fieldId) {
        // Only BR._all, a whole-object change, sets bit 1 and returns true; any other id returns
        // false.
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
            // The flags are cleared before the top bar rebinds, so a change raised during that
            // pass marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings within this pass.
        executeBindingsOn(layoutTop);
    }
}
