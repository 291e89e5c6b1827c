/*
 * Wires an OrderHistoryActivity to its layout by storing four views in its fields. Clicks on the
 * tips close button and on the search entry are forwarded to the activity's onClick(View), which
 * tells them apart by view id. The two clicked views are kept here only so that unbind() can
 * remove their listeners, and unbind() throws if it runs twice.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View tipsCloseView;

  private View orderInputSearchView;

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_xiangdian_order_tips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_xiangdian_order_tips, "field 'tv_xiangdian_order_tips'", TextView.class);
    target.xiangdian_order_tips_rl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.xiangdian_order_tips_rl, "field 'xiangdian_order_tips_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close' and method 'onClick'");
    target.xiangdian_order_tips_close = Utils.castView(view, com.prirofen.akapp.R.id.xiangdian_order_tips_close, "field 'xiangdian_order_tips_close'", ImageView.class);
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search entry is bound only for its click, so the activity has no field for it and this
    // binding holds its only reference.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.order_input_search, "method 'onClick'");
    orderInputSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here instead of reaching the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.tv_xiangdian_order_tips = null;
    target.xiangdian_order_tips_rl = null;
    target.xiangdian_order_tips_close = null;

    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
    orderInputSearchView.setOnClickListener(null);
    orderInputSearchView = null;
  }
}
