/*
 * Binds the HTML5 page layout without variables. Fourteen views are mapped from the root: thirteen
 * go to the parent fields and the root layout is kept locally. The dirty flag only tracks the
 * one-off initial bind.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.FitSystemWindowsLinearLayout;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.foundation.R;

public class ActivityHtml5BindingImpl extends ActivityHtml5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Slots 2 to 13 are found by id. Slot 0, the root FitSystemWindowsLinearLayout, and slot
        // 1, the error ConstraintLayout, have no entry and are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flHtml5RootView, 2);
        sViewsWithIds.put(R.id.clHtml5Toolbar, 3);
        sViewsWithIds.put(R.id.sbfvHtml5, 4);
        sViewsWithIds.put(R.id.vBaseToolBarBg, 5);
        sViewsWithIds.put(R.id.ivBaseToolBarLeft, 6);
        sViewsWithIds.put(R.id.ivBaseToolBarRight, 7);
        sViewsWithIds.put(R.id.tvBaseToolBarRight, 8);
        sViewsWithIds.put(R.id.tvBaseToolBarTitle, 9);
        sViewsWithIds.put(R.id.flHtml5WebViewContainer, 10);
        sViewsWithIds.put(R.id.sbfvHtml5Loading, 11);
        sViewsWithIds.put(R.id.ivHtml5Close, 12);
        sViewsWithIds.put(R.id.flHtml5VideoContainer, 13);
    }
    @NonNull
    private final FitSystemWindowsLinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityHtml5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityHtml5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, the fifth
        // argument, flHtml5WebViewError, comes from slot 1. Each cast must match the view type at
        // its slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[12]
            , (StatusBarFillView) bindings[4]
            , (StatusBarFillView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[5]
            );
        // Views located by tag have those tags cleared once captured, before setRootTag tags the
        // root for this binding.
        this.flHtml5WebViewError.setTag(null);
        this.mboundView0 = (FitSystemWindowsLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the initial bind as pending. executeBindings resets it to 0, and
                // hasPendingBindings then returns false until invalidateAll runs again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set but stores nothing; this binding keeps no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
