/*
 * Connects a TipsDialog's view fields to the views found under source and sends clicks on the
 * cancel and confirm buttons to TipsDialog.onClick; unbind undoes this. Each required lookup
 * throws, naming the field, if its id is missing from source. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class TipsDialog_ViewBinding implements Unbinder {
    private TipsDialog target;

    /**
     * Kept so that unbind can remove the click listeners it installed.
     */
    private View tvCancelView;
    private View tvSureView;

    @UiThread
    public TipsDialog_ViewBinding(TipsDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content_tips, "field 'tv_content'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel_tips, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel_tips, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick
        // once instead of dismissing and notifying twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sure_tips, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure_tips, "field 'tv_sure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
        target.h_line = Utils.findRequiredView(source, R.id.h_line, "field 'h_line'");

    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null, which is
        // what marks the binding as cleared.
        TipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
        target.tv_cancel = null;
        target.tv_sure = null;
        target.line = null;
        target.h_line = null;

        // Removing the listeners drops the anonymous classes' captured reference to target, so the
        // buttons no longer reach the dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
