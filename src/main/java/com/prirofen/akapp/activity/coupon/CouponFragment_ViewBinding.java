/*
 * Finds the fragment's refresh layout and recycler view in the given root view and assigns them to
 * its fields, then clears them again on unbind. Both lookups are required, so a layout lacking
 * either id fails at construction. Unbind works once; a second call throws.
 */
package com.prirofen.akapp.activity.coupon;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;
        target.mCouponRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refreshlayout, "field 'mCouponRefreshLayout'", SwipeRefreshLayout.class);
        target.mCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerView, "field 'mCouponRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponRefreshLayout = null;
        target.mCouponRecyclerView = null;
    }
}
