/*
 * Binds QueryLogisticsActivity's toolbar and list fields to views under the given root, with no
 * click handlers. unbind clears both fields and may run only once.
 */
package com.prirofen.akapp.activity.logistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class QueryLogisticsActivity_ViewBinding implements Unbinder {
    private QueryLogisticsActivity target;

    @UiThread
    public QueryLogisticsActivity_ViewBinding(QueryLogisticsActivity target, View source) {
        this.target = target;

        // The toolbar is resolved through the hybrid library's R, and the list through the app's
        // R.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryLogisticsActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.recyclerView = null;
    }
}
