/*
 * Finds the search box, cancel button, list and scan icon in the given layout, assigns them to the
 * activity's fields, and sends clicks on the cancel button and the scan icon to the activity's
 * onClick. The required lookups throw when a view is missing, and the message names the field.
 * unbind reverses all of this, and it may be called only once.
 */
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

public class MerchBillSearchActivity_ViewBinding implements Unbinder {
    private MerchBillSearchActivity target;

    private View searchCancelView;
    private View scanView;

    @UiThread
    public MerchBillSearchActivity_ViewBinding(MerchBillSearchActivity target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.search_cancel_btn, "field 'searchCancel' and method 'onClick'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel_btn, "field 'searchCancel'", TextView.class);
        this.searchCancelView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap starts at most one scan or
        // finish.
        searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // The local view variable is reused for the scan icon after it has been stored as
        // searchCancelView.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
        target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        this.scanView = view;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        MerchBillSearchActivity target = this.target;
        // A second call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchCancel = null;
        target.recyclerView = null;
        target.iv_scan = null;

        // The listeners are removed so that the views no longer refer to the activity.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
