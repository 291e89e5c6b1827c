package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Wires the views and click handlers. Both clickable views go to the single onClick, which
 * branches on the view id.
 */
public class MerchBillSearchActivity_ViewBinding implements Unbinder {
    private MerchBillSearchActivity target;

    private View searchCancelView;
    private View scanView;

    @UiThread
    public MerchBillSearchActivity_ViewBinding(MerchBillSearchActivity target, View source) {
        this.target = target;

        // The ids here must exist in activity_merch_bill_search, which getLayoutId returns.
        target.searchEdit = Utils.d(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        View view = Utils.c(source, R.id.search_cancel_btn, "field 'searchCancel' and method 'onClick'");
        target.searchCancel = Utils.b(view, R.id.search_cancel_btn, "field 'searchCancel'", TextView.class);
        this.searchCancelView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one tap cannot finish the
        // screen twice or start two scans.
        searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.d(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        view = Utils.c(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
        target.iv_scan = Utils.b(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        this.scanView = view;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });

    }
}
