/*
 * Puts the views of a BillDetailActivity layout into that activity's fields and clears them again.
 * The constructor looks up nine views under the source view and assigns each one to a field on the
 * target. unbind must come after the constructor and works only once, because it drops the stored
 * target and then sets the same nine fields to null.
 */
package com.prirofen.akapp.activity.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.bill_title_tv = Utils.findRequiredViewAsType(source, R.id.bill_title_tv, "field 'bill_title_tv'", TextView.class);
    target.bill_amount_tv = Utils.findRequiredViewAsType(source, R.id.bill_amount_tv, "field 'bill_amount_tv'", TextView.class);
    target.bill_pay_status_tv = Utils.findRequiredViewAsType(source, R.id.bill_pay_status_tv, "field 'bill_pay_status_tv'", TextView.class);
    target.serial_num_tv = Utils.findRequiredViewAsType(source, R.id.serial_num_tv, "field 'serial_num_tv'", TextView.class);
    target.trading_time_tv = Utils.findRequiredViewAsType(source, R.id.trading_time_tv, "field 'trading_time_tv'", TextView.class);
    target.trading_detail_tv = Utils.findRequiredViewAsType(source, R.id.trading_detail_tv, "field 'trading_detail_tv'", TextView.class);
    target.mBillShopIcon = Utils.findRequiredViewAsType(source, R.id.bill_shop, "field 'mBillShopIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second call finds the target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds on to
    // the activity.
    this.target = null;

    target.mTitleText = null;
    target.mToolBar = null;
    target.bill_title_tv = null;
    target.bill_amount_tv = null;
    target.bill_pay_status_tv = null;
    target.serial_num_tv = null;
    target.trading_time_tv = null;
    target.trading_detail_tv = null;
    target.mBillShopIcon = null;
  }
}
