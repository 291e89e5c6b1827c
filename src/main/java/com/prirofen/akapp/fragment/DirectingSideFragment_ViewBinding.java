/*
 * Binds the fragment's recyclerView field to its required view, throwing if the id is missing or
 * not a RecyclerView; unbind clears that field once.
 */
package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class DirectingSideFragment_ViewBinding implements Unbinder {
  private DirectingSideFragment target;

  @UiThread
  public DirectingSideFragment_ViewBinding(DirectingSideFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectingSideFragment target = this.target;
    // A null target marks bindings already released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
