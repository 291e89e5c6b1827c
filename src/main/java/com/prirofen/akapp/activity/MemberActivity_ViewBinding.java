/*
 * Binds the member screen's toolbar, two buttons and list from an inflated layout into the
 * activity's fields, and sends both button clicks to its onClick. The constructor does every
 * lookup at once, so each id must already be in the layout. unbind works only once and clears both
 * the fields and the listeners.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MemberActivity_ViewBinding implements Unbinder {
    private MemberActivity target;

    /**
     * Held only so unbind can detach the listener; the activity's btnCode field is cleared
     * separately.
     */
    private View codeButtonView;

    private View actionButtonView;

    @UiThread
    public MemberActivity_ViewBinding(MemberActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, with the quoted field name in the
        // message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        View actionButton;
        actionButton = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_action,
                "field 'actionButton' and method 'onClick'");
        target.actionButton = Utils.castView(actionButton, com.prirofen.akapp.R.id.btn_action, "field 'actionButton'",
                Button.class);
        this.actionButtonView = actionButton;
        // Both buttons call the same target.onClick, so the activity must tell them apart by the
        // view's id.
        actionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View codeButton;
        codeButton = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_code,
                "field 'btnCode' and method 'onClick'");
        target.btnCode = Utils.castView(codeButton, com.prirofen.akapp.R.id.btn_code, "field 'btnCode'", Button.class);
        this.codeButtonView = codeButton;
        codeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'",
                EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MemberActivity target = this.target;
        // A second unbind fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.actionButton = null;
        target.btnCode = null;
        target.recyclerView = null;

        // The anonymous listeners hold the constructor's target parameter, not this field, so the
        // activity stays reachable through them until they are removed.
        codeButtonView.setOnClickListener(null);
        codeButtonView = null;
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
