/*
 * Binds the fragment's eight view fields by looking each id up in the source view and casting it,
 * and clears them again in unbind. Utils.findRequiredViewAsType throws when a view is missing or
 * of another type, so the layout must contain all eight ids.
 */
package com.prirofen.akapp.fragment.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MonthlyBillFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as released.
   */
  private MonthlyBillFragment target;

  @UiThread
  public MonthlyBillFragment_ViewBinding(MonthlyBillFragment target, View source) {
    this.target = target;

    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.bill_recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recyclerView, "field 'bill_recyclerView'", EasyRecyclerView.class);
    target.ll_xiaoliang = Utils.findRequiredViewAsType(source, R.id.ll_xiaoliang, "field 'll_xiaoliang'", LinearLayout.class);
    target.tv_youxiaojinesum = Utils.findRequiredViewAsType(source, R.id.tv_youxiaojinesum, "field 'tv_youxiaojinesum'", TextView.class);
    target.tv_youxiaodaigoufeisum = Utils.findRequiredViewAsType(source, R.id.tv_youxiaodaigoufeisum, "field 'tv_youxiaodaigoufeisum'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.ll_choose_time = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyBillFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment no longer keeps the released view hierarchy
    // reachable.
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.bill_recyclerView = null;
    target.ll_xiaoliang = null;
    target.tv_youxiaojinesum = null;
    target.tv_youxiaodaigoufeisum = null;
    target.tv_xiaoliang = null;
    target.ll_choose_time = null;
  }
}
