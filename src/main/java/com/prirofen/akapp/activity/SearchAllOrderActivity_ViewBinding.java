/*
 * Finds the toolbar and the recycler view inside the source view, assigns them to the activity's
 * bound fields, and lets unbind clear those fields again. The lookups use
 * Utils.findRequiredViewAsType, which fails when a view is absent or has the wrong type. The
 * toolbar id comes from the hybrid library's R, and the list id comes from the app's R.
 */
package com.prirofen.akapp.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchAllOrderActivity_ViewBinding implements Unbinder {
  private SearchAllOrderActivity target;

  @UiThread
  public SearchAllOrderActivity_ViewBinding(SearchAllOrderActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAllOrderActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
  }
}
