/*
 * Connects a PayOrderActivity to its layout. The constructor looks up thirty-two views in the
 * source hierarchy and writes each into a field of the activity, and unbind sets all thirty-two
 * back to null. Ids come from two resource classes, so each lookup must name the right one. A
 * lookup that finds no view, or a view of an unexpected class, throws during construction, so a
 * layout that lacks any of these ids cannot be bound. The constructor is marked to run on the UI
 * thread.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PayOrderActivity target;

  /**
   * Writes straight into the activity's fields, so those fields must be visible from this class in
   * the same package rather than private.
   */
  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // Through the import, only the toolbar id and R.id references written without a package come
    // from com.prirofen.lib.hybrid.R. Every other id here is written out against
    // com.prirofen.akapp.R, so keep that prefix when adding fields.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Because findRequiredView is called without a class, the field takes a plain View and no type
    // check is made; only a missing id can fail here.
    target.addrEditView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.address_edit, "field 'addrEditView'");
    // The quoted description, such as "field 'addrNameText'", appears only in the exception
    // message when the lookup fails, so it should name the field being assigned.
    target.addrNameText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_name, "field 'addrNameText'", TextView.class);
    target.addrMobileText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_mobile, "field 'addrMobileText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_address, "field 'addressText'", TextView.class);
    target.address_text_default = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.iv_address_default, "field 'address_text_default'", ImageView.class);
    // The ids from order_value_amount through order_title_amount fill six TextView fields. Each
    // call checks only that a view with that id exists and is a TextView, not what it shows.
    target.amountValueText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_value_amount, "field 'amountValueText'", TextView.class);
    target.dikouValueText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_value_dikou, "field 'dikouValueText'", TextView.class);
    target.yunfeiValueText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_value_yunfei, "field 'yunfeiValueText'", TextView.class);
    target.order_title_yunfei_des = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_title_yunfei_des, "field 'order_title_yunfei_des'", TextView.class);
    target.totalValueText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_value_total, "field 'totalValueText'", TextView.class);
    target.order_title_amount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_title_amount, "field 'order_title_amount'", TextView.class);
    // Container fields state their exact layout class: LinearLayout here, RelativeLayout for
    // order_dikou and ConstraintLayout for order_freight_insurance_cl. Changing the tag of one of
    // these ids in the layout to another class makes binding throw.
    target.pay_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.pay_layout, "field 'pay_layout'", LinearLayout.class);
    target.sure_pay_btn = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.sure_pay_btn, "field 'sure_pay_btn'", Button.class);
    target.mOrderCouponLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_coupon, "field 'mOrderCouponLayout'", LinearLayout.class);
    target.mOrderCouponArrow = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_coupon_arrow, "field 'mOrderCouponArrow'", ImageView.class);
    target.mOrderCouponAmount = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_value_coupon, "field 'mOrderCouponAmount'", TextView.class);
    target.mDikouLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_dikou, "field 'mDikouLayout'", RelativeLayout.class);
    target.mOrderYunfeiArrow = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_yunfei_arrow, "field 'mOrderYunfeiArrow'", ImageView.class);
    target.yunfeiLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_yunfei, "field 'yunfeiLayout'", LinearLayout.class);
    target.mFreightInsuranceCl = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_freight_insurance_cl, "field 'mFreightInsuranceCl'", ConstraintLayout.class);
    target.mFreightInsurancePrice = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_freight_insurance_price, "field 'mFreightInsurancePrice'", TextView.class);
    // top_15, like address_edit and pay_seller_mode, binds as a plain View, so any view class is
    // accepted for it.
    target.top_15 = Utils.findRequiredView(source, com.prirofen.akapp.R.id.top_15, "field 'top_15'");
    target.addressLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.pay_address_layout, "field 'addressLayout'", LinearLayout.class);
    target.payvirtualLayout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.pay_virtual_layout, "field 'payvirtualLayout'", LinearLayout.class);
    target.virtualPayTypeTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.virtualpay_type_tv, "field 'virtualPayTypeTv'", TextView.class);
    target.virtualPayAccountTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.virtualpay_account_tv, "field 'virtualPayAccountTv'", TextView.class);
    target.virtualpayTips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.virtualpay_tips, "field 'virtualpayTips'", TextView.class);
    target.mSellerModeView = Utils.findRequiredView(source, com.prirofen.akapp.R.id.pay_seller_mode, "field 'mSellerModeView'");
    target.order_bill_ll = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_bill_ll, "field 'order_bill_ll'", LinearLayout.class);
    target.order_bill_name = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.order_bill_name, "field 'order_bill_name'", TextView.class);
    // Lookups run in order, so if an earlier one throws, the constructor stops and the activity
    // keeps only the fields assigned before the failing lookup.
    target.clOrderOperateRoot = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cl_order_operate_root, "field 'clOrderOperateRoot'", ConstraintLayout.class);
  }

  /**
   * Clears every field the constructor set; it does not change the views themselves.
   */
  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Callers must unbind exactly once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference also stops the binding object from holding the activity.
    this.target = null;

    // Keep this list in step with the constructor: a field added there but not here stays set
    // after unbind.
    target.mToolBar = null;
    target.addrEditView = null;
    target.addrNameText = null;
    target.addrMobileText = null;
    target.addressText = null;
    target.address_text_default = null;
    target.amountValueText = null;
    target.dikouValueText = null;
    target.yunfeiValueText = null;
    target.order_title_yunfei_des = null;
    target.totalValueText = null;
    target.order_title_amount = null;
    target.pay_layout = null;
    target.sure_pay_btn = null;
    target.mOrderCouponLayout = null;
    target.mOrderCouponArrow = null;
    target.mOrderCouponAmount = null;
    target.mDikouLayout = null;
    target.mOrderYunfeiArrow = null;
    target.yunfeiLayout = null;
    target.mFreightInsuranceCl = null;
    target.mFreightInsurancePrice = null;
    target.top_15 = null;
    target.addressLayout = null;
    target.payvirtualLayout = null;
    target.virtualPayTypeTv = null;
    target.virtualPayAccountTv = null;
    target.virtualpayTips = null;
    target.mSellerModeView = null;
    target.order_bill_ll = null;
    target.order_bill_name = null;
    target.clOrderOperateRoot = null;
  }
}
