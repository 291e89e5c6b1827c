/*
 * Fills SonAccountManageActivity's switch, toolbar and list fields from the inflated layout,
 * failing at once if any id is missing or has the wrong widget type. No listeners are attached, so
 * unbind only nulls those three fields; calling it twice throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SonAccountManageActivity_ViewBinding implements Unbinder {
  private SonAccountManageActivity target;

  @UiThread
  public SonAccountManageActivity_ViewBinding(SonAccountManageActivity target, View source) {
    this.target = target;

    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchCompat'", SwitchCompat.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonAccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is caught by the check above.
    this.target = null;

    target.switchCompat = null;
    target.mToolBar = null;
    target.recyclerView = null;
  }
}
