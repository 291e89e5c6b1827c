/*
 * Binds the password entry layout, which has no variables or observed fields. It finds the root
 * and two id-mapped views, passes the two views to the parent, and tracks only a single
 * full-rebind bit. executeBindings does nothing but clear that flag.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class ActivityLogBindingImpl extends ActivityLogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;

        // There are three slots: 0 is the root RelativeLayout, 1 the password field and 2 the
        // toggle icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_password, 1);
        sViewsWithIds.put(R.id.iv_swich_passwrod, 2);
    }

    public ActivityLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLogBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // 0 observed fields; slots 1 and 2 go to passwordEditText and passwordToggleIcon, in that
        // order.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.ImageView) bindings[2]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in this class and stands for a full rebind.
            mDirtyFlags = 1L;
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
        // The layout has no variables, so every id is accepted and the value is ignored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view needs updating; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
