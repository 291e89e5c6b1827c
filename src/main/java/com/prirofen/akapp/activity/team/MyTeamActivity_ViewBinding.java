/*
 * Assigns MyTeamActivity's toolbar and list view from the source view and sets them back to null
 * in unbind; no click listeners are bound.
 */
package com.prirofen.akapp.activity.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.mToolBar=Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView=Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar=null;
    target.recyclerView=null;

    this.target = null;
  }
}
