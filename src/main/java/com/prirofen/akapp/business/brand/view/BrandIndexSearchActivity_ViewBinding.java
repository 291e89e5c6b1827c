/*
 * Binds the search-delete view of BrandIndexSearchActivity to its onClick and undoes that binding
 * in unbind. A second call to unbind throws because target is already null.
 */
package com.prirofen.akapp.business.brand.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public final class BrandIndexSearchActivity_ViewBinding implements Unbinder {
  private BrandIndexSearchActivity target;

  private View searchDeleteView;

  @UiThread
  public BrandIndexSearchActivity_ViewBinding(final BrandIndexSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.brand_index_search_delete, "method 'onClick'");
    searchDeleteView = view;
    // The debouncing listener ignores a tap that comes too soon after another, then passes the
    // clicked view on to onClick.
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

    // Clearing the listener releases the captured target reference that the view would otherwise
    // keep alive.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
