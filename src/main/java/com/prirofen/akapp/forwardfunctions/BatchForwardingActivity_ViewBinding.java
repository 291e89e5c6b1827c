/*
 * Connects a BatchForwardingActivity to its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It routes clicks on eight of those
 * views to the activity's single onClick(View), through debounced listeners. It also keeps each
 * click-bound view in this object's own fields so that unbind() can detach the listeners later.
 * unbind() may run only once: it nulls every activity field the constructor set, removes the
 * listeners and clears target, so a second call throws.
 */
package com.prirofen.akapp.forwardfunctions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.lib.hybrid.R;

public class BatchForwardingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; unbind() sets it to null, and that null is how unbind()
     * detects a second call.
     */
    private BatchForwardingActivity target;
    /**
     * This and the following View fields hold only the click-bound views, so unbind() can reach
     * them and remove their listeners. forwardStrategyView and keepSaveView have no matching field
     * in the activity.
     */
    private View addPriceView;
    private View batchForwardView;
    private View forwardSetView;
    private View selectAllView;
    private View forwardActivityView;
    private View batchForwardProductView;
    private View forwardStrategyView;
    private View keepSaveView;

    /**
     * view is the root searched for every id. Each lookup throws IllegalStateException, quoting
     * its description string, if the id is absent or the view has the wrong type. So a layout
     * missing any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public BatchForwardingActivity_ViewBinding(final BatchForwardingActivity batchForwardingActivity, View view) {
        this.target = batchForwardingActivity;
        // tv_title and toolbar resolve from the hybrid library's R class, while every other id
        // comes from the app's R class, so each id must exist in the resources of the matching
        // module.
        batchForwardingActivity.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleText'", TextView.class);
        batchForwardingActivity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        batchForwardingActivity.recyclerView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        batchForwardingActivity.mForwardTypeRecycleView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.forward_type_recycleview, "field 'mForwardTypeRecycleView'", RecyclerView.class);
        // Click-bound views are fetched untyped first and then cast for the field. The untyped
        // reference is what gets the listener and is kept for unbind(), and the description names
        // both the field and the method for the error message.
        View addPrice = Utils.findRequiredView(view, com.prirofen.akapp.R.id.add_price_ll, "field 'mAddPriceLL' and method 'onClick'");
        batchForwardingActivity.mAddPriceLL = Utils.castView(addPrice, com.prirofen.akapp.R.id.add_price_ll, "field 'mAddPriceLL'", LinearLayout.class);
        this.addPriceView = addPrice;
        // DebouncingOnClickListener drops a click that follows another before the main loop has
        // run again, so a quick double tap reaches onClick only once. All eight listeners call the
        // same onClick, which must tell the views apart by v's id.
        addPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        batchForwardingActivity.mAddPriceSetting = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.add_price_setting, "field 'mAddPriceSetting'", TextView.class);
        batchForwardingActivity.mAddPriceDes = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.add_price_des, "field 'mAddPriceDes'", TextView.class);
        View batchForward = Utils.findRequiredView(view, com.prirofen.akapp.R.id.batch_forward, "field 'batch_forward' and method 'onClick'");
        batchForwardingActivity.batch_forward = Utils.castView(batchForward, com.prirofen.akapp.R.id.batch_forward, "field 'batch_forward'", TextView.class);
        this.batchForwardView = batchForward;
        batchForward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        batchForwardingActivity.select_number = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.select_number, "field 'select_number'", TextView.class);
        View forwardSet = Utils.findRequiredView(view, com.prirofen.akapp.R.id.forward_set, "field 'forward_set' and method 'onClick'");
        batchForwardingActivity.forward_set = Utils.castView(forwardSet, com.prirofen.akapp.R.id.forward_set, "field 'forward_set'", LinearLayout.class);
        this.forwardSetView = forwardSet;
        forwardSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        // view_fllow is stored as a plain View, so no cast or type check is applied to it.
        batchForwardingActivity.view_fllow = Utils.findRequiredView(view, com.prirofen.akapp.R.id.view_fllow, "field 'view_fllow'");
        batchForwardingActivity.image_choose = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.image_choose, "field 'image_choose'", ImageView.class);
        batchForwardingActivity.mTotalProductNumber = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.batch_product_number, "field 'mTotalProductNumber'", TextView.class);
        batchForwardingActivity.refresh = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        View selectAll = Utils.findRequiredView(view, com.prirofen.akapp.R.id.select_all_layout, "field 'mSelectAllLL' and method 'onClick'");
        batchForwardingActivity.mSelectAllLL = Utils.castView(selectAll, com.prirofen.akapp.R.id.select_all_layout, "field 'mSelectAllLL'", LinearLayout.class);
        this.selectAllView = selectAll;
        selectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        batchForwardingActivity.mNoNetWorkLayout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.no_network_layout, "field 'mNoNetWorkLayout'", LinearLayout.class);
        batchForwardingActivity.mScrollBar = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.scrollbar, "field 'mScrollBar'", CustomScrollBar.class);
        batchForwardingActivity.posterLayout = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.posterLayout, "field 'posterLayout'", FrameLayout.class);
        batchForwardingActivity.mScreenRecycleView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.screening_rv, "field 'mScreenRecycleView'", RecyclerView.class);
        batchForwardingActivity.keep_save_tv = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.keep_save_tv, "field 'keep_save_tv'", TextView.class);
        batchForwardingActivity.select_type_ll = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.select_type_ll, "field 'select_type_ll'", LinearLayout.class);
        View forwardActivity = Utils.findRequiredView(view, com.prirofen.akapp.R.id.tv_forward_activity, "field 'tv_forward_activity' and method 'onClick'");
        batchForwardingActivity.tv_forward_activity = Utils.castView(forwardActivity, com.prirofen.akapp.R.id.tv_forward_activity, "field 'tv_forward_activity'", TextView.class);
        this.forwardActivityView = forwardActivity;
        forwardActivity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        View batchForwardProduct = Utils.findRequiredView(view, com.prirofen.akapp.R.id.batch_forward_product, "field 'batch_forward_product' and method 'onClick'");
        batchForwardingActivity.batch_forward_product = Utils.castView(batchForwardProduct, com.prirofen.akapp.R.id.batch_forward_product, "field 'batch_forward_product'", LinearLayout.class);
        this.batchForwardProductView = batchForwardProduct;
        batchForwardProduct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        // forward_strategy and keep_save are bound only for clicks; the activity gets no field for
        // them, and keep_save_tv above is a separate view.
        View forwardStrategy = Utils.findRequiredView(view, com.prirofen.akapp.R.id.forward_strategy, "method 'onClick'");
        this.forwardStrategyView = forwardStrategy;
        forwardStrategy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
        View keepSave = Utils.findRequiredView(view, com.prirofen.akapp.R.id.keep_save, "method 'onClick'");
        this.keepSaveView = keepSave;
        keepSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                batchForwardingActivity.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once and only after the constructor finished, since it dereferences
     * every click-bound field without null checks.
     */
    @Override
    public void unbind() {
        BatchForwardingActivity batchForwardingActivity = this.target;
        if (batchForwardingActivity != null) {
            // target is cleared before anything else, so even a partly completed unbind makes
            // later calls throw instead of repeating the work.
            this.target = null;
            batchForwardingActivity.mTitleText = null;
            batchForwardingActivity.mToolBar = null;
            batchForwardingActivity.recyclerView = null;
            batchForwardingActivity.mForwardTypeRecycleView = null;
            batchForwardingActivity.mAddPriceLL = null;
            batchForwardingActivity.mAddPriceSetting = null;
            batchForwardingActivity.mAddPriceDes = null;
            batchForwardingActivity.batch_forward = null;
            batchForwardingActivity.select_number = null;
            batchForwardingActivity.forward_set = null;
            batchForwardingActivity.view_fllow = null;
            batchForwardingActivity.image_choose = null;
            batchForwardingActivity.mTotalProductNumber = null;
            batchForwardingActivity.refresh = null;
            batchForwardingActivity.mSelectAllLL = null;
            batchForwardingActivity.mNoNetWorkLayout = null;
            batchForwardingActivity.mScrollBar = null;
            batchForwardingActivity.posterLayout = null;
            batchForwardingActivity.mScreenRecycleView = null;
            batchForwardingActivity.keep_save_tv = null;
            batchForwardingActivity.select_type_ll = null;
            batchForwardingActivity.tv_forward_activity = null;
            batchForwardingActivity.batch_forward_product = null;
            // Removing each listener drops the view's reference to an anonymous listener that
            // captures the activity, so the views no longer hold the activity once unbound.
            this.addPriceView.setOnClickListener(null);
            this.addPriceView = null;
            this.batchForwardView.setOnClickListener(null);
            this.batchForwardView = null;
            this.forwardSetView.setOnClickListener(null);
            this.forwardSetView = null;
            this.selectAllView.setOnClickListener(null);
            this.selectAllView = null;
            this.forwardActivityView.setOnClickListener(null);
            this.forwardActivityView = null;
            this.batchForwardProductView.setOnClickListener(null);
            this.batchForwardProductView = null;
            this.forwardStrategyView.setOnClickListener(null);
            this.forwardStrategyView = null;
            this.keepSaveView.setOnClickListener(null);
            this.keepSaveView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind() call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
