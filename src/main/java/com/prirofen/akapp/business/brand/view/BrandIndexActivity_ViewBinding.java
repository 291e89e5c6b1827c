/*
 * Hooks three views of a BrandIndexActivity layout to the activity's onClick: the search-delete
 * view, the platform icon and the search text. Each view is kept in a field so that unbind can
 * detach it. Build this once on the UI thread with the inflated root view; after that, unbind may
 * run only once.
 */
package com.prirofen.akapp.business.brand.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public final class BrandIndexActivity_ViewBinding implements Unbinder {
  private BrandIndexActivity target;

  private View searchDeleteView;

  private View platformIconView;

  private View searchView;

  @UiThread
  public BrandIndexActivity_ViewBinding(final BrandIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.brand_index_search_delete, "method 'onClick'");
    searchDeleteView = view;
    // All three views share one onClick, so the activity must branch on the view's id. The
    // debouncing listener drops a tap that comes too soon after the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_index_platform_icon, "method 'onClick'");
    platformIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class that captures target, so the views stop
    // holding a reference to the activity.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    platformIconView.setOnClickListener(null);
    platformIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
