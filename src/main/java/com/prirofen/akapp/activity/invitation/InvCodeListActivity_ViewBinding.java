/*
 * Binds an InvCodeListActivity's toolbar, recycler view and right button fields from a source
 * view, and sends debounced clicks on the right button to the activity's onClick. unbind nulls
 * those fields, removes the listener and throws if called twice.
 */
package com.prirofen.akapp.activity.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class InvCodeListActivity_ViewBinding implements Unbinder {
  private InvCodeListActivity target;

  private View rightButtonView;

  @UiThread
  public InvCodeListActivity_ViewBinding(final InvCodeListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The right button is looked up once as a plain View. That view is cast to TextView for the
    // activity field and also kept for the listener, so both refer to the same widget.
    View view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.btn_right, "field 'btn_right' and method 'onClick'");
    target.btn_right = Utils.castView(view, com.prirofen.akapp.R.id.btn_right, "field 'btn_right'", TextView.class);
    rightButtonView = view;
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
    InvCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing any fields marks the binding as used up, so any later unbind
    // call throws.
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.btn_right = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
