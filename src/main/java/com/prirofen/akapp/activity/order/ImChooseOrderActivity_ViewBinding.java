/*
 * Binds ImChooseOrderActivity's view fields: the constructor looks up the toolbar and the recycler
 * view inside source and assigns them to the target, and unbind sets both fields back to null.
 */
package com.prirofen.akapp.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ImChooseOrderActivity_ViewBinding implements Unbinder {
  private ImChooseOrderActivity target;

  @UiThread
  public ImChooseOrderActivity_ViewBinding(ImChooseOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the toolbar
    // id comes from com.prirofen.lib.hybrid.R and the recycler view id from the app's R.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImChooseOrderActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
  }
}
