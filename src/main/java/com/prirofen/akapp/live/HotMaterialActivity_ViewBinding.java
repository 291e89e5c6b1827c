/*
 * Fills HotMaterialActivity's title and toolbar fields from source, each one required and
 * type-checked. unbind clears them again.
 */
package com.prirofen.akapp.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class HotMaterialActivity_ViewBinding implements Unbinder {
    private HotMaterialActivity target;

    @UiThread
    public HotMaterialActivity_ViewBinding(HotMaterialActivity target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotMaterialActivity target = this.target;
        // A null target marks an unbind that has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mToolBar = null;
    }
}
