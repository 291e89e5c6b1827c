/*
 * Binds the crop layout and the toolbar of ClipImageActivity in the ButterKnife pattern; unbind
 * nulls both fields and throws if called a second time.
 */
package com.prirofen.akapp.activity.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.pelvalor.android.weight.clip.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    // The toolbar id comes from the hybrid library's R rather than the app's, so the activity's
    // layout must contain that library id.
    target.mToolBar = Utils.findRequiredViewAsType(source, com.prirofen.lib.hybrid.R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
    target.mToolBar = null;
  }
}
