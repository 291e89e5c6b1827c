/*
 * Binds LogisticsOrderSearchActivity's toolbar and list fields to views under the given root. It
 * also sends btn_right clicks to the activity's onClick through a debouncing listener. unbind
 * nulls those fields and detaches the listener, and may run only once.
 */
package com.prirofen.akapp.activity.logistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LogisticsOrderSearchActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is what the guard there checks.
     */
    private LogisticsOrderSearchActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View btnRightView;

    @UiThread
    public LogisticsOrderSearchActivity_ViewBinding(final LogisticsOrderSearchActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar id comes from the hybrid library's R and the others from the app's R. A
        // missing view makes the required lookup fail.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "method 'onClick'");
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsOrderSearchActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.recyclerView = null;

        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
