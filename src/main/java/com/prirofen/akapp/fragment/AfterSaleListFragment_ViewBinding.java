/*
 * The constructor looks up the required list view by id. It fails, naming the field in its
 * message, if the layout lacks the view or the view is not an EasyRecyclerView. unbind drops both
 * the target and that field, and a second unbind throws.
 */
package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills AfterSaleListFragment's view field from its inflated layout, in the form ButterKnife
 * generates for its @BindView.
 */
public class AfterSaleListFragment_ViewBinding implements Unbinder {
  private AfterSaleListFragment target;

  @UiThread
  public AfterSaleListFragment_ViewBinding(AfterSaleListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    AfterSaleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
