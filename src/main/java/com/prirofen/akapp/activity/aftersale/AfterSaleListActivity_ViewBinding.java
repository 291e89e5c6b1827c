/*
 * Connects AfterSaleListActivity's annotated fields and click handler to the views inside a given
 * source view. The constructor looks up the toolbar, list, header layout, name text and image, and
 * fails if a required view is missing or of the wrong type. It also sets debounced click listeners
 * on the header, search and scan views, and each of them calls target.onClick. unbind reverses
 * this once: it nulls the fields, detaches the listeners and drops its references, and a second
 * call throws.
 */
package com.prirofen.akapp.activity.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AfterSaleListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private AfterSaleListActivity target;

  /**
   * These views carry click listeners and are held so unbind can remove them.
   */
  private View view7f0a0c99;

  private View view7f0a01c4;

  private View view7f0a01c3;

  @UiThread
  public AfterSaleListActivity_ViewBinding(final AfterSaleListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The header layout is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout' and method 'onClick'");
    target.top_layout = Utils.castView(view, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    view7f0a0c99 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_name_text = Utils.findRequiredViewAsType(source, R.id.live_name_text, "field 'live_name_text'", TextView.class);
    target.live_iv = Utils.findRequiredViewAsType(source, R.id.live_iv, "field 'live_iv'", ImageView.class);
    // Search and scan are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_right_search, "method 'onClick'");
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_scan, "method 'onClick'");
    view7f0a01c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleListActivity target = this.target;
    // Stops a second unbind from running on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.top_layout = null;
    target.live_name_text = null;
    target.live_iv = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    view7f0a0c99.setOnClickListener(null);
    view7f0a0c99 = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
    view7f0a01c3.setOnClickListener(null);
    view7f0a01c3 = null;
  }
}
