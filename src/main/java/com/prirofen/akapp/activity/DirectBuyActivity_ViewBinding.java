/*
 * Connects a DirectBuyActivity to its layout. The constructor resolves each required view in
 * source by id, type-checks it and assigns it to the matching activity field. Nine views also get
 * a debouncing click listener that forwards every tap to the activity's single onClick, which must
 * tell them apart by the view it receives. Five of those nine are bound only for clicks and never
 * stored on the activity, so this class keeps its own reference to each of the nine. unbind clears
 * every assigned field, then removes and drops the nine listeners, and throws if the binding was
 * already cleared.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.lib.hybrid.R;

public class DirectBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks a binding that has already been
   * cleared.
   */
  private DirectBuyActivity target;

  /**
   * Each of the following view fields holds one clickable view so unbind can remove its listener;
   * the last five point at views the activity has no field for, so these are their only references
   * here.
   */
  private View viewSubmitButton;

  private View viewSendTime;

  private View viewCrossProtocol;

  private View viewFreightInsurance;

  private View viewAddressEdit;

  private View viewMessage;

  private View viewTitlePrescription;

  private View viewFreightInsuranceQuestion;

  private View viewRemark;

  /**
   * Must run on the UI thread, and source must be the view tree that contains every id below.
   */
  @UiThread
  public DirectBuyActivity_ViewBinding(final DirectBuyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the lookup result from findRequiredView to both
    // castView and setOnClickListener.
    View view;
    // Every lookup is required, so a layout missing any of these ids, or holding one with an
    // unexpected view type, throws while binding rather than leaving a null field; the descriptive
    // string only goes into that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.addrNameText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_name, "field 'addrNameText'", TextView.class);
    target.addrMobileText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_mobile, "field 'addrMobileText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_address, "field 'addressText'", TextView.class);
    target.addressTextRemoteHint = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_text_remote_hint, "field 'addressTextRemoteHint'", TextView.class);
    target.address_edit_btn_internal = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.address_edit_btn_internal, "field 'address_edit_btn_internal'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.multiImagView, "field 'multiImageView'", MultiImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.contentTv, "field 'contentText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.priceTv, "field 'priceText'", TextView.class);
    target.directbuy_reward_txt = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.directbuy_reward_txt, "field 'directbuy_reward_txt'", TextView.class);
    // The toolbar id comes from the library R and the rest from the app R; both must be present in
    // the view tree passed as source.
    target.skuGridView = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.skuGridview, "field 'skuGridView'", SkuGridView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.support_dai_content = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.support_dai_content, "field 'support_dai_content'", TextView.class);
    // Found as a generic View first, then cast to Button, so the field and the click wiring share
    // a single lookup.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, com.prirofen.akapp.R.id.submit_button, "field 'submitButton'", Button.class);
    viewSubmitButton = view;
    // The debouncing listener ignores further taps until the main thread re-enables it after the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_prescription = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_prescription, "field 'll_prescription'", LinearLayout.class);
    // Bound without a type check because the activity field takes a plain View.
    target.view_h = Utils.findRequiredView(source, com.prirofen.akapp.R.id.view_h, "field 'view_h'");
    // tv_sendTime is both kept as a TextView field and made clickable, sharing onClick with the
    // other bound views.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_sendTime, "field 'tv_sendTime' and method 'onClick'");
    target.tv_sendTime = Utils.castView(view, com.prirofen.akapp.R.id.tv_sendTime, "field 'tv_sendTime'", TextView.class);
    viewSendTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.portfolioDesTxt = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.portfolio_des, "field 'portfolioDesTxt'", TextView.class);
    // The whole protocol row is clickable; the choose icon and text inside it are bound separately
    // below as plain fields.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.cross_protocol_ll, "field 'cross_protocol_ll' and method 'onClick'");
    target.cross_protocol_ll = Utils.castView(view, com.prirofen.akapp.R.id.cross_protocol_ll, "field 'cross_protocol_ll'", LinearLayout.class);
    viewCrossProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cross_protocol_choose = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cross_protocol_choose, "field 'cross_protocol_choose'", ImageView.class);
    target.cross_protocol = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.cross_protocol, "field 'cross_protocol'", TextView.class);
    target.direct_buy_money = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_buy_money, "field 'direct_buy_money'", TextView.class);
    target.ll_delivery_limitation = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_delivery_limitation, "field 'll_delivery_limitation'", LinearLayout.class);
    target.tv_delivery_limitation = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_delivery_limitation, "field 'tv_delivery_limitation'", TextView.class);
    target.iv_address_default = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.iv_address_default, "field 'iv_address_default'", ImageView.class);
    target.directCosmeceuticalTv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_cosmeceutical_tv, "field 'directCosmeceuticalTv'", TextView.class);
    target.directCosmeceuticalLine = Utils.findRequiredView(source, com.prirofen.akapp.R.id.direct_cosmeceutical_line, "field 'directCosmeceuticalLine'");
    target.direct_buy_freight = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.direct_buy_freight, "field 'direct_buy_freight'", TextView.class);
    // The freight insurance block is clickable as a whole; its price, description and choose icon
    // below are bound as plain fields.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.freight_insurance_cl, "field 'mFreightInsuranceCs' and method 'onClick'");
    target.mFreightInsuranceCs = Utils.castView(view, com.prirofen.akapp.R.id.freight_insurance_cl, "field 'mFreightInsuranceCs'", ConstraintLayout.class);
    viewFreightInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFreightInsurancePrice = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.freight_insurance_price, "field 'mFreightInsurancePrice'", TextView.class);
    target.mFreightInsuranceDes = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.freight_insurance_des, "field 'mFreightInsuranceDes'", TextView.class);
    target.mFreightInsuranceChoose = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.freight_insurance_choose, "field 'mFreightInsuranceChoose'", ImageView.class);
    target.tv_return_tips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_return_tips, "field 'tv_return_tips'", TextView.class);
    target.botton_line = Utils.findRequiredView(source, com.prirofen.akapp.R.id.botton_line, "field 'botton_line'");
    target.tv_buy_tips = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_buy_tips, "field 'tv_buy_tips'", TextView.class);
    target.tvMiaoshaDesc = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_direct_buy_miaosha_desc, "field 'tvMiaoshaDesc'", TextView.class);
    target.llNoSupportDeliver = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.ll_no_support_deliver, "field 'llNoSupportDeliver'", LinearLayout.class);
    target.tvNoDeliverDesc = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_no_deliver_desc, "field 'tvNoDeliverDesc'", TextView.class);
    target.explosive_products = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.explosive_products, "field 'explosive_products'", ImageView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    // From here on the views are bound for clicks only: no activity field receives them, so
    // viewAddressEdit and the four after it are the only handles unbind has.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.address_edit_btn, "method 'onClick'");
    viewAddressEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taps on rl_message, tv_title_prescription, freight_insurance_question and ll_remark all go
    // to the same onClick as well.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.rl_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.tv_title_prescription, "method 'onClick'");
    viewTitlePrescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Separate from the clickable freight insurance block above, so onClick sees a different view
    // for this one.
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.freight_insurance_question, "method 'onClick'");
    viewFreightInsuranceQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.prirofen.akapp.R.id.ll_remark, "method 'onClick'");
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the null check and the clearing act
    // on one value.
    DirectBuyActivity target = this.target;
    // A second call ends here with IllegalStateException, since the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity fields in the same order they were assigned, so the activity drops its
    // references to the views; views bound only for clicks never had a field and are absent here.
    target.mToolBar = null;
    target.addrNameText = null;
    target.addrMobileText = null;
    target.addressText = null;
    target.addressTextRemoteHint = null;
    target.address_edit_btn_internal = null;
    target.multiImageView = null;
    target.contentText = null;
    target.priceText = null;
    target.directbuy_reward_txt = null;
    target.skuGridView = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.support_dai_content = null;
    target.submitButton = null;
    target.ll_prescription = null;
    target.view_h = null;
    target.tv_sendTime = null;
    target.portfolioDesTxt = null;
    target.cross_protocol_ll = null;
    target.cross_protocol_choose = null;
    target.cross_protocol = null;
    target.direct_buy_money = null;
    target.ll_delivery_limitation = null;
    target.tv_delivery_limitation = null;
    target.iv_address_default = null;
    target.directCosmeceuticalTv = null;
    target.directCosmeceuticalLine = null;
    target.direct_buy_freight = null;
    target.mFreightInsuranceCs = null;
    target.mFreightInsurancePrice = null;
    target.mFreightInsuranceDes = null;
    target.mFreightInsuranceChoose = null;
    target.tv_return_tips = null;
    target.botton_line = null;
    target.tv_buy_tips = null;
    target.tvMiaoshaDesc = null;
    target.llNoSupportDeliver = null;
    target.tvNoDeliverDesc = null;
    target.explosive_products = null;
    target.tvRemarkTitle = null;
    target.tvRemarkContent = null;

    // Each stored clickable view has its listener removed before the reference is dropped, so the
    // views no longer hold listeners that capture the activity.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewSendTime.setOnClickListener(null);
    viewSendTime = null;
    viewCrossProtocol.setOnClickListener(null);
    viewCrossProtocol = null;
    viewFreightInsurance.setOnClickListener(null);
    viewFreightInsurance = null;
    viewAddressEdit.setOnClickListener(null);
    viewAddressEdit = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewTitlePrescription.setOnClickListener(null);
    viewTitlePrescription = null;
    viewFreightInsuranceQuestion.setOnClickListener(null);
    viewFreightInsuranceQuestion = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
  }
}
