/*
 * Maps seventeen id'd views plus the root of its layout into the typed fields of its parent. It
 * keeps no variables or observables, so each binding pass does nothing but clear the dirty flag.
 */
package com.bridalix.arch.hybrid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.bridalix.arch.hybrid.MXWebView;
import com.bridalix.arch.hybrid.R;
import com.bridalix.arch.hybrid.widget.RightButtonView;
import com.bridalix.arch.hybrid.widget.StatusBarHeightView;

public class AkcHybridFragmentAkwebBindingImpl extends AkcHybridFragmentAkwebBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this order from 1 through 17, with the root in slot 0. The mapping count of
        // 18 below must cover slot 17 plus the root.
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.rlNavigationBar, 3);
        sViewsWithIds.put(R.id.left, 4);
        sViewsWithIds.put(R.id.leftImage, 5);
        sViewsWithIds.put(R.id.leftText, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.right, 8);
        sViewsWithIds.put(R.id.rightImage, 9);
        sViewsWithIds.put(R.id.rightText, 10);
        sViewsWithIds.put(R.id.rightButtonView, 11);
        sViewsWithIds.put(R.id.topImage, 12);
        sViewsWithIds.put(R.id.refresh, 13);
        sViewsWithIds.put(R.id.webView, 14);
        sViewsWithIds.put(R.id.loading, 15);
        sViewsWithIds.put(R.id.noNetworkLayout, 16);
        sViewsWithIds.put(R.id.tryAgain, 17);
    }

    private long mDirtyFlags = -1L;

    public AkcHybridFragmentAkwebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and places each view whose id appears in
        // sViewsWithIds into its slot of an 18-element array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AkcHybridFragmentAkwebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come from slots out of order to fit the alphabetical parameter list: left is
        // slot 4, loading slot 15 and webView slot 14. A wrong index would hand a view of another
        // type to a cast.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ProgressBar) bindings[15], (LinearLayout) bindings[16], (SwipeRefreshLayout) bindings[13], (LinearLayout) bindings[8], (RightButtonView) bindings[11], (ImageView) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[3], (StatusBarHeightView) bindings[1], (TextView) bindings[7], (LinearLayout) bindings[2], (ImageView) bindings[12], (TextView) bindings[17], (MXWebView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view, so it can later be found from that
        // view.
        this.setRootTag(root);
        // Invalidating here leaves the flag at 1 and schedules a rebind, so executeBindings runs
        // once after construction.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id without storing anything.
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
