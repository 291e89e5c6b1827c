/*
 * Connects a CommentsDialog to its layout: the constructor looks up each required view in source
 * by id and writes it into the dialog's fields, then wires the close button to the dialog's
 * onClick. unbind reverses this by nulling those fields and the close button's listener, and it
 * may be called only once.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ak.xmpplibrary.view.ResizeLayout;
import com.prirofen.akapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the comment dialog's views by id, and its close button to onClick.
 */
public class CommentsDialog_ViewBinding implements Unbinder {
  private CommentsDialog target;

  /**
   * Kept so unbind can detach the close listener after the target reference is cleared.
   */
  private View closeView;

  @UiThread
  public CommentsDialog_ViewBinding(final CommentsDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.resizeLayout = Utils.findRequiredViewAsType(source, R.id.resizeLayout, "field 'resizeLayout'", ResizeLayout.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick once.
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
    CommentsDialog target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.resizeLayout = null;
    target.bottom_view = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_number = null;
    target.refreshLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
