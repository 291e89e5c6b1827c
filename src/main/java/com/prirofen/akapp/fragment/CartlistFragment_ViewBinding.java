/*
 * Binds views from a fragment's inflated layout into that fragment's fields, wires click handling,
 * and undoes both on request. The constructor looks up each id under source and throws if a view
 * is missing or has the wrong type. Eight of those views get debouncing listeners that all forward
 * to the fragment's single onClick. They are also kept in private fields, because unbind must
 * detach their listeners after it has nulled the fragment's fields.
 */
package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class CartlistFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null value is what makes a second
   * unbind call fail.
   */
  private CartlistFragment target;

  @UiThread
  public CartlistFragment_ViewBinding(final CartlistFragment target, View source) {
    this.target = target;

    // Scratch reference reused by each clickable binding: the assignment inside the castView call
    // keeps the uncast view, so its listener can be set and the view stored for unbind.
    View view;
    // findRequiredView throws when btn_left is absent and castView throws when it is not an
    // ImageButton; the quoted descriptions only feed those exception messages.
    target.mButtonLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_left, "field 'mButtonLeft' and method 'onClick'"), R.id.btn_left, "field 'mButtonLeft'", ImageButton.class);
    // Kept because unbind clears mButtonLeft on the fragment but still needs this view to remove
    // its listener.
    btnLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // handled click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view routes to the same target.onClick and passes the clicked view, so
        // the fragment tells the sources apart by that view.
        target.onClick(p0);
      }
    });
    target.mButtonRight = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_right, "field 'mButtonRight' and method 'onClick'"), R.id.btn_right, "field 'mButtonRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.follow_iv = Utils.castView(view = Utils.findRequiredView(source, R.id.follow_iv, "field 'follow_iv' and method 'onClick'"), R.id.follow_iv, "field 'follow_iv'", ImageButton.class);
    followIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method use findRequiredViewAsType, which does the lookup and type
    // check in one call and needs no stored reference.
    target.clear_member = Utils.findRequiredViewAsType(source, R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.exit_app_btn, "field 'mExit'", Button.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.user_number = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'user_number'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_cart, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_cart, "field 'tv_phone'", TextView.class);
    target.iv_default_address = Utils.findRequiredViewAsType(source, R.id.iv_default_address, "field 'iv_default_address'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_cart, "field 'tv_address'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.ll_send_time = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'll_send_time'", LinearLayout.class);
    target.tv_send_time = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_send_time, "field 'tv_send_time' and method 'onClick'"), R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    tvSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_prescription = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_prescription, "field 'tv_prescription' and method 'onClick'"), R.id.tv_prescription, "field 'tv_prescription'", TextView.class);
    tvPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_action = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onClick'"), R.id.tv_action, "field 'tv_action'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, tab strip and refresh container get only a field assignment here, with no
    // listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activities_pager_cart, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activities_tabs_cart, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", AKCSwipeRefreshLayout.class);

    target.ll_point_time = Utils.findRequiredViewAsType(source,R.id.ll_point_time,"field 'll_point_time'", LinearLayout.class);
    target.tv_point_time = Utils.findRequiredViewAsType(source,R.id.tv_point_time,"field 'tv_point_time'", TextView.class);
    target.image_choose = Utils.findRequiredViewAsType(source,R.id.image_choose,"field 'image_choose'", ImageView.class);
    target.tv_point = Utils.findRequiredViewAsType(source,R.id.tv_point,"field 'tv_point'", TextView.class);


    target.ll_bottom_layout = Utils.findRequiredViewAsType(source,R.id.ll_bottom_layout,"field 'll_bottom_layout'", LinearLayout.class);

    target.iv_background = Utils.findRequiredViewAsType(source,R.id.iv_background,"field 'iv_background'", ImageView.class);
    target.select_all_layout = Utils.findRequiredViewAsType(source, R.id.select_all_layout_cart, "field 'select_all_layout'", LinearLayout.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_save_discounts = Utils.findRequiredViewAsType(source, R.id.tv_save_discounts, "field 'tv_save_discounts'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source,R.id.tv_settlement_cart,"field 'buyButton'", TextView.class);
    target.tvNoFreightDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_freight_desc, "field 'tvNoFreightDesc'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source,R.id.appBarLayout,"field 'appBarLayout'", AppBarLayout.class);


    // Reuses view like the bindings above, so btnOvertimeGoodsView must be stored before view is
    // reassigned by the next lookup.
    target.btn_overtime_goods = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_overtime_goods, "field 'btn_overtime_goods' and method 'onClick'"), R.id.btn_overtime_goods, "field 'btn_overtime_goods'", TextView.class);
    btnOvertimeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_address has a click method but no fragment field, so llAddressView is its only reference
    // and the description names the method alone.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Views whose listeners this binding set; held only so unbind can detach them, and each is
   * non-null once construction completes.
   */
  private View btnLeftView;
  private View btnRightView;
  private View followIvView;
  private View tvSendTimeView;
  private View tvPrescriptionView;
  private View tvActionView;
  private View btnOvertimeGoodsView;
  private View llAddressView;

  /**
   * Claims the target first, then nulls each bound field, then detaches and drops the eight
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so this.target can be cleared at once while the fragment's fields are
    // still reset through the local.
    CartlistFragment target = this.target;
    // A second call finds target null and throws, which also keeps the already nulled listener
    // fields below from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the fragment's references to this view hierarchy.
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.follow_iv = null;
    target.clear_member = null;
    target.mExit = null;
    target.titleLayout = null;
    target.user_number = null;
    target.iv_location = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_default_address = null;
    target.tv_address = null;
    target.layout_name = null;
    target.ll_send_time = null;
    target.tv_send_time = null;
    target.tv_prescription = null;
    target.tv_action = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.ll_point_time = null;
    target.tv_point_time = null;
    target.image_choose = null;
    target.tv_point = null;
    target.ll_bottom_layout = null;
    target.iv_background = null;
    target.select_all_layout = null;
    target.tv_total_amount = null;
    target.tv_save_discounts = null;
    target.buyButton = null;
    target.tvNoFreightDesc = null;
    target.appBarLayout = null;
    target.btn_overtime_goods = null;

    // Each anonymous listener captures target, so leaving it set would keep the views holding the
    // fragment even after its fields are cleared.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    followIvView.setOnClickListener(null);
    followIvView = null;
    tvSendTimeView.setOnClickListener(null);
    tvSendTimeView = null;
    tvPrescriptionView.setOnClickListener(null);
    tvPrescriptionView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    btnOvertimeGoodsView.setOnClickListener(null);
    btnOvertimeGoodsView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
