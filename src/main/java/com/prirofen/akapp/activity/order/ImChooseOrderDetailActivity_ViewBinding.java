/*
 * Binds the activity's toolbar and recycler view from the given root view, failing if either is
 * missing or of another type, and nulls both fields on unbind. A second unbind throws
 * IllegalStateException because the first one clears the activity reference.
 */
package com.prirofen.akapp.activity.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ImChooseOrderDetailActivity_ViewBinding implements Unbinder {
    private ImChooseOrderDetailActivity activity;

    @UiThread
    public ImChooseOrderDetailActivity_ViewBinding(ImChooseOrderDetailActivity activity, View view) {
        this.activity = activity;
        activity.mToolBar = Utils.findRequiredViewAsType(view,R.id.toolbar,"field 'mToolBar'", Toolbar.class);
        // The recycler view id comes from the app's R class; the toolbar id comes from the
        // imported hybrid library R.
        activity.recyclerView = Utils.findRequiredViewAsType(view, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        ImChooseOrderDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mToolBar = null;
        target.recyclerView = null;
    }

}
