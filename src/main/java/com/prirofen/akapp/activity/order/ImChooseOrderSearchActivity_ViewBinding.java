/*
 * Connects the activity's four @BindView fields to views found by id in the source view, and
 * clears them again on unbind. findRequiredViewAsType fails at binding time if a view is missing
 * or has another type, so the layout must contain all four ids.
 */
package com.prirofen.akapp.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ImChooseOrderSearchActivity_ViewBinding implements Unbinder {
    private ImChooseOrderSearchActivity target;

    @UiThread
    public ImChooseOrderSearchActivity_ViewBinding(ImChooseOrderSearchActivity target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel_btn, "field 'searchCancel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after the stored target is set
        // to null.
        ImChooseOrderSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind throw instead of silently clearing fields
        // again.
        this.target = null;

        target.searchEdit = null;
        target.searchCancel = null;
        target.recyclerView = null;
        target.iv_scan = null;
    }
}
