/*
 * Connects SearchProductActivity's view fields to views found by id in a given root view, and
 * clears them again on unbind. The constructor fills all four fields; unbind nulls the same four
 * and drops its reference to the activity.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchProductActivity_ViewBinding implements Unbinder {
  private SearchProductActivity target;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.scan_iv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scan_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // A second unbind call finds target already null and returns without doing anything.
    if (target == null) return;
    this.target = null;

    target.recyclerView = null;
    target.sure_btn = null;
    target.search_edit = null;
    target.scan_iv = null;
  }
}
