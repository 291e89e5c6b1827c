/*
 * Butter Knife view binding for SaleBusinessFragment: the constructor finds nine views by id in
 * the inflated layout and stores them in the fragment's fields, and unbind nulls them again. The
 * fragment gets those references only between construction and unbind.
 */
package com.prirofen.akapp.fragment.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;

public class SaleBusinessFragment_ViewBinding implements Unbinder {
  private SaleBusinessFragment target;

  @UiThread
  public SaleBusinessFragment_ViewBinding(SaleBusinessFragment target, View source) {
    this.target = target;

    // refreshLayout is bound as the app's AKCSwipeRefreshLayout, so the layout entry for this id
    // must be that widget or a subclass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AKCSwipeRefreshLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // Unlike OnBillFragment, bill_recyclerView is bound here as a plain RecyclerView.
    target.bill_recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recyclerView, "field 'bill_recyclerView'", RecyclerView.class);
    target.tv_filter_day = Utils.findRequiredViewAsType(source, R.id.tv_filter_day, "field 'tv_filter_day'", TextView.class);
    target.tv_filter_month = Utils.findRequiredViewAsType(source, R.id.tv_filter_month, "field 'tv_filter_month'", TextView.class);
    target.ll_choose_time = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
    // view_divider_month uses findRequiredView with no type check, so any View type under this id
    // binds.
    target.view_divider_month = Utils.findRequiredView(source, R.id.view_divider_month, "field 'view_divider_month'");
    target.ll_total_sale_business = Utils.findRequiredViewAsType(source, R.id.ll_total_sale_business, "field 'll_total_sale_business'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleBusinessFragment target = this.target;
    // A second unbind throws, since target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the fragment is null, so later access will throw
    // NullPointerException.
    target.refreshLayout = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.bill_recyclerView = null;
    target.tv_filter_day = null;
    target.tv_filter_month = null;
    target.ll_choose_time = null;
    target.view_divider_month = null;
    target.ll_total_sale_business = null;
  }
}
