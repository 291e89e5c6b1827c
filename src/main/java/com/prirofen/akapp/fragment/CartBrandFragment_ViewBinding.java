package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

/**
 * Binds CartBrandFragment's brand list, the one view it names with @BindView. The bottom bar's
 * views are its host's, handed over through bindViews.
 */
public class CartBrandFragment_ViewBinding implements Unbinder {
  private CartBrandFragment target;

  @UiThread
  public CartBrandFragment_ViewBinding(CartBrandFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
