/*
 * Wires AboutActivity's toolbar and version TextView to views found under a given root, and unbind
 * nulls those fields and drops the held activity reference.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View view) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.versionTv = Utils.findRequiredViewAsType(view, R.id.versionTv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second call to unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.versionTv = null;
    }
}
