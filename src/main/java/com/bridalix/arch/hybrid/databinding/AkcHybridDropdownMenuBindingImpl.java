/*
 * Binds a layout whose four id'd views and root are mapped into typed fields. There are no
 * variables or observables, so executeBindings only clears the dirty flag.
 */
package com.bridalix.arch.hybrid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bridalix.arch.hybrid.R;
import com.bridalix.arch.hybrid.widget.BadgeView;

public class AkcHybridDropdownMenuBindingImpl extends AkcHybridDropdownMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots are assigned in this order: layoutIcon 1, ivIcon 2, tvBadge 3 and tvTitle 4, with
        // the root in 0, so the count below is 5.
        sViewsWithIds.put(R.id.layoutIcon, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvBadge, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }

    private long mDirtyFlags = -1L;

    public AkcHybridDropdownMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AkcHybridDropdownMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reads slots out of order to fit its alphabetical parameters: ivIcon comes
        // first but is read from slot 2, and layoutIcon from slot 1. Swapping them would fail the
        // casts, since a FrameLayout is not an ImageView.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[1], (BadgeView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 flags a pending initial bind, and hasPendingBindings reports true until that bind
            // runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
