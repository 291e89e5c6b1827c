package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts BatchForwardActivity's views into its fields and sends its buttons' clicks to its onClick.
 */
public class BatchForwardActivity_ViewBinding implements Unbinder {
  private BatchForwardActivity target;

  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public BatchForwardActivity_ViewBinding(final BatchForwardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTitleText'", TextView.class);
    target.batch_forward = Utils.findRequiredViewAsType(source, R.id.batch_forward, "field 'batch_forward'", LinearLayout.class);
    target.mNoNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.no_network_layout, "field 'mNoNetWorkLayout'", LinearLayout.class);
    target.mSelectAllLL = Utils.findRequiredViewAsType(source, R.id.select_all_layout, "field 'mSelectAllLL'", LinearLayout.class);
    target.view_fllow = Utils.findRequiredView(source, R.id.bottom_space_view, "field 'view_fllow'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.image_choose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'image_choose'", ImageView.class);
    target.mTotalProductNumber = Utils.findRequiredViewAsType(source, R.id.total_product_number, "field 'mTotalProductNumber'", TextView.class);
    target.select_number = Utils.findRequiredViewAsType(source, R.id.select_product_number, "field 'select_number'", TextView.class);
    // Each button sends its clicks to the screen's onClick, which tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    clickViews.add(target.batch_forward);
    clickViews.add(Utils.findRequiredView(source, R.id.tv_forward_activity, "method 'onClick'"));
    clickViews.add(target.mSelectAllLL);
    clickViews.add(Utils.findRequiredView(source, R.id.keep_save, "method 'onClick'"));
    clickViews.add(Utils.findRequiredView(source, R.id.forward_set, "method 'onClick'"));
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchForwardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.mToolBar = null;
    target.mTitleText = null;
    target.batch_forward = null;
    target.mNoNetWorkLayout = null;
    target.mSelectAllLL = null;
    target.view_fllow = null;
    target.refresh = null;
    target.image_choose = null;
    target.mTotalProductNumber = null;
    target.select_number = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
