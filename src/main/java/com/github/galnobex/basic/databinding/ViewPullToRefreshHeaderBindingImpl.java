/*
 * Binds the pull-to-refresh header: a root LinearLayout plus three views found by id.
 * sViewsWithIds assigns each id a slot in the array from mapBindings, with slot 0 for the root.
 * Slots 1 to 3 are passed on as the public view fields. No variable or observed field exists, so
 * executeBindings only clears the dirty flag.
 */
package com.github.galnobex.basic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.R;

public class ViewPullToRefreshHeaderBindingImpl extends ViewPullToRefreshHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers tie each id to its place in the bindings array: arrow 1, progress bar 2,
        // hint 3.
        sViewsWithIds.put(R.id.view_id_tv_header_arrow, 1);
        sViewsWithIds.put(R.id.view_id_tv_header_progressbar, 2);
        sViewsWithIds.put(R.id.view_id_tv_header_hint, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ViewPullToRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPullToRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parameter list, not the slot numbers: arrow is slot 1, hint
        // slot 3, progress bar slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (ProgressBar) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
