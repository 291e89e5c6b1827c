/*
 * Binds views and click handlers from a source view onto an ApplyAfterSaleDetailActivity. Four
 * fields are filled by lookup and cast, and the top layout is both a field and a click source. The
 * top layout and the search and scan buttons get debounced listeners that forward to the
 * activity's onClick. Unbind runs once: it nulls the fields, then removes the three listeners and
 * drops the views it kept for that.
 */
package com.prirofen.akapp.activity.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ApplyAfterSaleDetailActivity_ViewBinding implements Unbinder {
  private ApplyAfterSaleDetailActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTopLayout;
  private View viewRightSearch;
  private View viewRightScan;

  @UiThread
  public ApplyAfterSaleDetailActivity_ViewBinding(ApplyAfterSaleDetailActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // One lookup serves both the field and the click binding, so the description names both uses.
    viewTopLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout' and method 'onClick'");
    target.top_layout = Utils.castView(viewTopLayout, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    // The debouncing listener forwards a click to onClick and ignores further clicks that follow
    // it too quickly.
    viewTopLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.live_name_text = Utils.findRequiredViewAsType(source, R.id.live_name_text, "field 'live_name_text'", TextView.class);
    target.live_iv = Utils.findRequiredViewAsType(source, R.id.live_iv, "field 'live_iv'", ImageView.class);
    viewRightSearch = Utils.findRequiredView(source, R.id.btn_right_search, "method 'onClick'");
    viewRightSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRightScan = Utils.findRequiredView(source, R.id.btn_right_scan, "method 'onClick'");
    viewRightScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAfterSaleDetailActivity target = this.target;
    // The target is cleared below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.top_layout = null;
    target.live_name_text = null;
    target.live_iv = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    viewTopLayout.setOnClickListener(null);
    viewTopLayout = null;
    viewRightSearch.setOnClickListener(null);
    viewRightSearch = null;
    viewRightScan.setOnClickListener(null);
    viewRightScan = null;
  }
}
