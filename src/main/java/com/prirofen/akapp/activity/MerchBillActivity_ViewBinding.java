/*
 * Binds the merchant bill screen's title, toolbar, three clickable text views, list and two
 * layouts from an inflated layout into the activity's fields. All three clickable views send
 * clicks to the activity's single onClick. The constructor looks up every view at once and throws
 * if any id is missing or has the wrong type. unbind clears the fields and detaches the listeners,
 * and it may be called only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MerchBillActivity_ViewBinding implements Unbinder {
    private MerchBillActivity target;

    /**
     * These three fields exist only so unbind can reach the views whose listeners it must remove.
     */
    private View rightButtonView;

    private View searchButtonView;

    private View scanButtonView;

    @UiThread
    public MerchBillActivity_ViewBinding(MerchBillActivity target, View source) {
        this.target = target;

        // The title and toolbar ids come from the library's R class, while the other ids come from
        // the app's own R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        View rightButton;
        rightButton = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right,
                "field 'btnRight' and method 'onClick'");
        // The button is stored as a TextView, so the layout may use any TextView subclass for this
        // id.
        target.btnRight = Utils.castView(rightButton, com.prirofen.akapp.R.id.btn_right, "field 'btnRight'",
                TextView.class);
        this.rightButtonView = rightButton;
        // The debouncing listener ignores quick repeat taps, so a double tap does not run onClick
        // twice.
        rightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View searchButton;
        searchButton = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_search_product,
                "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(searchButton, com.prirofen.akapp.R.id.order_search_product, "field 'btnSearch'",
                TextView.class);
        this.searchButtonView = searchButton;
        // The search, scan and right views all call the same onClick, so that method must branch
        // on view.getId().
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View scanButton;
        scanButton = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_scan_product,
                "field 'btnScan' and method 'onClick'");
        target.btnScan = Utils.castView(scanButton, com.prirofen.akapp.R.id.order_scan_product, "field 'btnScan'",
                TextView.class);
        this.scanButtonView = scanButton;
        scanButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The remaining views take no listener, so only their fields are set and unbind has
        // nothing to detach for them.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'",
                EasyRecyclerView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.toolbar_layout, "field 'toolbarLayout'",
                RelativeLayout.class);
        target.llSearchScan = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_search_scan, "field 'llSearchScan'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        MerchBillActivity target = this.target;
        // Clearing this.target before touching the fields means a repeat call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mToolBar = null;
        target.btnRight = null;
        target.btnSearch = null;
        target.btnScan = null;
        target.recyclerView = null;
        target.toolbarLayout = null;
        target.llSearchScan = null;

        // The listeners hold the constructor's target parameter directly, so removing them is what
        // frees the activity from these views.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        scanButtonView.setOnClickListener(null);
        scanButtonView = null;
    }
}
