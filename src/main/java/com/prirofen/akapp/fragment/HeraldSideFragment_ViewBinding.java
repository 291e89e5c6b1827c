/*
 * Assigns the fragment's RecyclerView from the source view, throwing if it is absent or not a
 * RecyclerView, and unbind() nulls it once, throwing on a repeat call.
 */
package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class HeraldSideFragment_ViewBinding implements Unbinder {
  private HeraldSideFragment target;

  @UiThread
  public HeraldSideFragment_ViewBinding(HeraldSideFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeraldSideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
