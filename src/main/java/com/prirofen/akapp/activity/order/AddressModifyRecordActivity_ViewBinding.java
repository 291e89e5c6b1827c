/*
 * Connects the activity's four annotated view fields to views found under a source view, and sets
 * them to null on unbind. The constructor fails through Utils.findRequiredViewAsType when an id is
 * missing or has the wrong view type. unbind may run once only: a second call finds the target
 * already gone and throws.
 */
package com.prirofen.akapp.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class AddressModifyRecordActivity_ViewBinding implements Unbinder {
  private AddressModifyRecordActivity target;

  @UiThread
  public AddressModifyRecordActivity_ViewBinding(AddressModifyRecordActivity target,
      View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mModifyRecordDesc = Utils.findRequiredViewAsType(source, R.id.modify_record_desc, "field 'mModifyRecordDesc'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.modify_record_recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressModifyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target before clearing its fields, so a repeated call hits the check above.
    this.target = null;

    target.mToolBar = null;
    target.mModifyRecordDesc = null;
    target.mRecycleView = null;
    target.refresh = null;
  }
}
