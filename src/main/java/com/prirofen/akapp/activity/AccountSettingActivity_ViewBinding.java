/*
 * Binds the account-settings screen's views from an inflated hierarchy into fields of an
 * AccountSettingActivity and routes clicks on fourteen of them to that activity's single onClick
 * method. The constructor looks up each view by resource id and casts it where the field has a
 * narrower type. It attaches a DebouncingOnClickListener to each clickable view and also keeps
 * that view in a private field of this class. unbind reverses the work: it nulls every field it
 * assigned on the activity, removes each listener and drops the stored views, and it may succeed
 * only once per instance.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private AccountSettingActivity target;

  /**
   * These fields keep each view that received a click listener so unbind can detach it; the
   * click-only views have no activity field, so these fields are the only way this class can reach
   * them again.
   */
  private View view7f0a09f2;

  private View view7f0a0b41;

  private View view7f0a011f;

  private View view7f0a0bf3;

  private View view7f0a0b0c;

  private View view7f0a0416;

  private View view7f0a0139;

  private View view7f0a0af3;

  private View view7f0a0899;

  private View view7f0a008d;

  private View view7f0a09ca;

  private View view7f0a0f2c;

  private View view7f0a0414;

  private View view7f0a03a0;

  /**
   * Must run on the main thread after a layout containing every listed id has been inflated into
   * source; a missing id or a wrong view type throws, and the fields assigned up to that point are
   * left in place.
   */
  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string names the field and method so that error message points at the failing
    // binding.
    view = Utils.findRequiredView(source, R.id.reserved_phone_layout, "field 'reservedPhoneLayout' and method 'onClick'");
    // castView checks the found view against RelativeLayout, so a layout that changes this view's
    // type fails here instead of at its first use in the activity.
    target.reservedPhoneLayout = Utils.castView(view, R.id.reserved_phone_layout, "field 'reservedPhoneLayout'", RelativeLayout.class);
    // Stored so unbind can later remove the listener attached below.
    view7f0a09f2 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick; every
    // clickable view forwards to the same target.onClick, which must tell the views apart by v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reservedPhoneStatus = Utils.findRequiredViewAsType(source, R.id.reserved_phone_status, "field 'reservedPhoneStatus'", TextView.class);
    // No class argument is given because the field is a plain View, so no cast is needed.
    target.reservedPhoneLine = Utils.findRequiredView(source, R.id.reserved_phone_line, "field 'reservedPhoneLine'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
    target.user_nick_name = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'user_nick_name'", TextView.class);
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    target.purchasing_num_tv = Utils.findRequiredViewAsType(source, R.id.purchasing_num_tv, "field 'purchasing_num_tv'", TextView.class);
    target.vip_level_tv = Utils.findRequiredViewAsType(source, R.id.vip_level_tv, "field 'vip_level_tv'", TextView.class);
    target.realname_auth_status_tv = Utils.findRequiredViewAsType(source, R.id.realname_auth_status_tv, "field 'realname_auth_status_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.son_account_manage_layout, "field 'son_account_manage_layout' and method 'onClick'");
    target.son_account_manage_layout = Utils.castView(view, R.id.son_account_manage_layout, "field 'son_account_manage_layout'", RelativeLayout.class);
    view7f0a0b41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.associated_account_manage_layout, "field 'associated_account_manage_layout' and method 'onClick'");
    target.associated_account_manage_layout = Utils.castView(view, R.id.associated_account_manage_layout, "field 'associated_account_manage_layout'", RelativeLayout.class);
    view7f0a011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.son_account_manage_line = Utils.findRequiredView(source, R.id.son_account_manage_line, "field 'son_account_manage_line'");
    target.associated_account_manage_line = Utils.findRequiredView(source, R.id.associated_account_manage_line, "field 'associated_account_manage_line'");
    target.account_num_txt = Utils.findRequiredViewAsType(source, R.id.account_num_txt, "field 'account_num_txt'", TextView.class);
    target.realname_auth_iv = Utils.findRequiredViewAsType(source, R.id.realname_auth_iv, "field 'realname_auth_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.telephone_layout, "field 'telephone_layout' and method 'onClick'");
    target.telephone_layout = Utils.castView(view, R.id.telephone_layout, "field 'telephone_layout'", RelativeLayout.class);
    view7f0a0bf3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divider_shop_auth = Utils.findRequiredView(source, R.id.divider_shop_auth, "field 'divider_shop_auth'");
    view = Utils.findRequiredView(source, R.id.shop_auth_layout, "field 'shop_auth_layout' and method 'onClick'");
    // Unlike the other clickable layouts, this one is cast to LinearLayout, so the layout must
    // declare it with that type.
    target.shop_auth_layout = Utils.castView(view, R.id.shop_auth_layout, "field 'shop_auth_layout'", LinearLayout.class);
    view7f0a0b0c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shop_auth_status_tv = Utils.findRequiredViewAsType(source, R.id.shop_auth_status_tv, "field 'shop_auth_status_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forward_wx_bind, "field 'forward_wx_bind' and method 'onClick'");
    target.forward_wx_bind = Utils.castView(view, R.id.forward_wx_bind, "field 'forward_wx_bind'", RelativeLayout.class);
    view7f0a0416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wx_bind_line = Utils.findRequiredView(source, R.id.wx_bind_line, "field 'wx_bind_line'");
    // Click-only binding: no activity field is set, so after this point the view is reachable only
    // through view7f0a0139.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    view7f0a0af3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
    view7f0a0899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manager_layout, "method 'onClick'");
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.realname_auth_layout, "method 'onClick'");
    view7f0a09ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "method 'onClick'");
    view7f0a0f2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_set_layout, "method 'onClick'");
    view7f0a0414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_app_btn, "method 'onClick'");
    view7f0a03a0 = view;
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
    AccountSettingActivity target = this.target;
    // A second call finds target null and throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this instance counts as unbound from here on.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after its layout is gone.
    target.reservedPhoneLayout = null;
    target.reservedPhoneStatus = null;
    target.reservedPhoneLine = null;
    target.mToolBar = null;
    target.head_image = null;
    target.user_nick_name = null;
    target.user_phone_tv = null;
    target.purchasing_num_tv = null;
    target.vip_level_tv = null;
    target.realname_auth_status_tv = null;
    target.son_account_manage_layout = null;
    target.associated_account_manage_layout = null;
    target.son_account_manage_line = null;
    target.associated_account_manage_line = null;
    target.account_num_txt = null;
    target.realname_auth_iv = null;
    target.telephone_layout = null;
    target.divider_shop_auth = null;
    target.shop_auth_layout = null;
    target.shop_auth_status_tv = null;
    target.forward_wx_bind = null;
    target.wx_bind_line = null;

    // Each anonymous listener captures the constructor's target argument, not this.target, so
    // removing the listeners is what stops the views from referencing the activity.
    view7f0a09f2.setOnClickListener(null);
    view7f0a09f2 = null;
    view7f0a0b41.setOnClickListener(null);
    view7f0a0b41 = null;
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0bf3.setOnClickListener(null);
    view7f0a0bf3 = null;
    view7f0a0b0c.setOnClickListener(null);
    view7f0a0b0c = null;
    view7f0a0416.setOnClickListener(null);
    view7f0a0416 = null;
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a0af3.setOnClickListener(null);
    view7f0a0af3 = null;
    view7f0a0899.setOnClickListener(null);
    view7f0a0899 = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    view7f0a09ca.setOnClickListener(null);
    view7f0a09ca = null;
    view7f0a0f2c.setOnClickListener(null);
    view7f0a0f2c = null;
    view7f0a0414.setOnClickListener(null);
    view7f0a0414 = null;
    view7f0a03a0.setOnClickListener(null);
    view7f0a03a0 = null;
  }
}
