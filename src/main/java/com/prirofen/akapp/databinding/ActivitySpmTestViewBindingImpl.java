/*
 * Binds the test screen: mapBindings fills 14 slots, and the constructor hands slots 1 to 13 to
 * the parent with their cast types while keeping the root ConstraintLayout from slot 0.
 * setVariable routes a click-listener id to setClickListener. executeBindings only clears the
 * full-rebind flag, so a rebind changes no view.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class ActivitySpmTestViewBindingImpl extends ActivitySpmTestViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        // Each id maps to its slot; for example R.id.id_btn_banner_1 goes to slot 9 and is passed
        // as bannerImage1, and R.id.textView4 goes to slot 5 and is passed as titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_btn_tab_0, 1);
        sViewsWithIds.put(R.id.id_btn_tab_1, 2);
        sViewsWithIds.put(R.id.id_btn_tab_2, 3);
        sViewsWithIds.put(R.id.id_content_list, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.id_btn_good_1, 6);
        sViewsWithIds.put(R.id.id_btn_good_2, 7);
        sViewsWithIds.put(R.id.id_btn_good_more, 8);
        sViewsWithIds.put(R.id.id_btn_banner_1, 9);
        sViewsWithIds.put(R.id.id_btn_banner_2, 10);
        sViewsWithIds.put(R.id.id_btn_good_3, 11);
        sViewsWithIds.put(R.id.id_btn_good_4, 12);
        sViewsWithIds.put(R.id.id_btn_more_2, 13);
    }

    public ActivitySpmTestViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySpmTestViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Slot order differs from parameter order: bannerImage1 and bannerImage2 take slots 9 and
        // 10, goodButton3 and goodButton4 take 11 and 12, and the tab labels take 1 to 3.
        super(bindingComponent, root, 0,
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (Button) bindings[6],
                (Button) bindings[7],
                (Button) bindings[11],
                (Button) bindings[12],
                (Button) bindings[8],
                (Button) bindings[13],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[5]);
        // Slot 0 is the root; its lookup tag is cleared before setRootTag attaches this binding.
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind; since executeBindings updates no view, it only affects the
            // pending state.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 35 goes to setClickListener and returns true; other ids return false. The value must
        // be a View.OnClickListener or the cast throws.
        if (35 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
