/*
 * Binds MessageActivity's toolbar and list fields from the source view and forwards clicks on
 * btn_right to the activity's onClick through a debouncing listener. unbind, allowed only once,
 * nulls the fields and removes that listener.
 */
package com.prirofen.akapp.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View view7f0a01c2;

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // btn_right has no target field; view7f0a01c2 is its only reference, kept so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        view7f0a01c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.recyclerView = null;

        // The listener captures target, so it is cleared here to keep the button from referencing
        // the activity after unbind.
        view7f0a01c2.setOnClickListener(null);
        view7f0a01c2 = null;
    }

}
