/*
 * Wires the fragment's refreshLayout, etSearch and recycleView fields to views found in source.
 * unbind nulls them, and calling it again after the first time throws. No click handlers are bound
 * here.
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SharingActivitiesFragment_ViewBinding implements Unbinder {
  private SharingActivitiesFragment target;

  @UiThread
  public SharingActivitiesFragment_ViewBinding(SharingActivitiesFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be detected by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.etSearch = null;
    target.recycleView = null;
  }
}
