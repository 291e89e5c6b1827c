/*
 * Fills CustomerReconDetailActivity's eight @BindView fields from views found in source, with each
 * lookup required and cast to the field's type, and nulls them again in unbind. No click listeners
 * are bound here, because the activity attaches its own in initData.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CustomerReconDetailActivity_ViewBinding implements Unbinder {
  private CustomerReconDetailActivity target;

  @UiThread
  public CustomerReconDetailActivity_ViewBinding(CustomerReconDetailActivity target,
      View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.apply_bill_text = Utils.findRequiredViewAsType(source, R.id.apply_bill_text, "field 'apply_bill_text'", TextView.class);
    target.download_bill_text = Utils.findRequiredViewAsType(source, R.id.download_bill_text, "field 'download_bill_text'", TextView.class);
    target.live_name_text = Utils.findRequiredViewAsType(source, R.id.live_name_text, "field 'live_name_text'", TextView.class);
    target.type_layout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'type_layout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.live_iv = Utils.findRequiredViewAsType(source, R.id.live_iv, "field 'live_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerReconDetailActivity target = this.target;
    // Returning when target is already null makes a repeated unbind call a no-op.
    if (target == null) return;
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.apply_bill_text = null;
    target.download_bill_text = null;
    target.live_name_text = null;
    target.type_layout = null;
    target.top_layout = null;
    target.live_iv = null;
  }

}
