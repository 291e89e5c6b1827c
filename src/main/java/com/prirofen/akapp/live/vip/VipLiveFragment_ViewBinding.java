/*
 * Binds VipLiveFragment's refresh layout and list to the views with ids refresh and rv inside the
 * given source view, and clears both fields again on unbind.
 */
package com.prirofen.akapp.live.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class VipLiveFragment_ViewBinding implements Unbinder {
  private VipLiveFragment target;

  @UiThread
  public VipLiveFragment_ViewBinding(VipLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted field name is used in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLiveFragment target = this.target;
    // A second unbind throws because the first set target to null; the binding then holds no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv = null;
  }
}
