/*
 * Connects a SettingsActivity to its inflated layout. The constructor looks up the toolbar and
 * eighteen clickable views, storing the toolbar in the activity and each clickable view in a field
 * here. Every clickable view gets a debounced listener that forwards to the activity's single
 * onClick(View), so that handler must branch on the view it receives. unbind reverses this once,
 * detaching listeners and dropping references; a second call throws.
 */
package com.prirofen.akapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it doubles as the already-unbound
   * flag.
   */
  private SettingsActivity target;

  /**
   * Each view field below is kept only so unbind can remove the listener set on it; the activity
   * never receives these references.
   */
  private View accountCancelView;

  private View settingOptionPrivacyView;

  private View settingOptionSyncView;

  private View settingOptionCacheView;

  private View settingOptionUpdateView;

  private View settingOptionAboutView;

  private View settingOptionTermView;

  private View settingHistoryPrivacyView;

  private View forwardSetLayoutView;

  private View exitAppBtnView;

  private View idBtnSpmTestView;

  private View settingPrivacyView;

  private View settingShopLevelProtocolView;

  private View settingPrivacyNumberView;

  private View settingCreateAgreementView;

  private View settingSaleProtocolView;

  private View settingPayCircleAgreementView;

  private View settingNetworkCheckView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout lacking any of these ids
   * fails here with an exception naming the field or method, rather than later during a click.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each lookup; its value is copied into the matching field before the next lookup
    // overwrites it.
    View view;
    // Also checks the widget class, so a toolbar id bound to some other view type fails
    // immediately.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.account_cancel, "method 'onClick'");
    accountCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // one already accepted, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, the only information the shared handler has to tell the
        // eighteen sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_privacy, "method 'onClick'");
    settingOptionPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_sync, "method 'onClick'");
    settingOptionSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_cache, "method 'onClick'");
    settingOptionCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_update, "method 'onClick'");
    settingOptionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_about, "method 'onClick'");
    settingOptionAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_option_term, "method 'onClick'");
    settingOptionTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_history_privacy, "method 'onClick'");
    settingHistoryPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_set_layout, "method 'onClick'");
    forwardSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button is wired exactly like the settings rows; any difference in behaviour lives
    // in the activity's handler.
    view = Utils.findRequiredView(source, R.id.exit_app_btn, "method 'onClick'");
    exitAppBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_spm_test, "method 'onClick'");
    idBtnSpmTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy, "method 'onClick'");
    settingPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_shop_level_protocol, "method 'onClick'");
    settingShopLevelProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy_number, "method 'onClick'");
    settingPrivacyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_create_agreement, "method 'onClick'");
    settingCreateAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_sale_protocol, "method 'onClick'");
    settingSaleProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pay_circle_agreement, "method 'onClick'");
    settingPayCircleAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Adding a new clickable id means a new field, a block like this one, and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.setting_network_check, "method 'onClick'");
    settingNetworkCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding it must call this version. It releases the activity first, then detaches
   * each view's listener, so the anonymous listeners, which hold the activity, no longer keep it
   * reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds the target already released and fails loudly instead of touching view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that stops partway counts as unbound.
    this.target = null;

    // Only the toolbar was written into the activity, so it is the only activity field reset here.
    target.mToolBar = null;

    // Setting a null listener detaches the debounced forwarder; nulling the field then drops this
    // object's hold on the view.
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    settingOptionPrivacyView.setOnClickListener(null);
    settingOptionPrivacyView = null;
    settingOptionSyncView.setOnClickListener(null);
    settingOptionSyncView = null;
    settingOptionCacheView.setOnClickListener(null);
    settingOptionCacheView = null;
    settingOptionUpdateView.setOnClickListener(null);
    settingOptionUpdateView = null;
    settingOptionAboutView.setOnClickListener(null);
    settingOptionAboutView = null;
    settingOptionTermView.setOnClickListener(null);
    settingOptionTermView = null;
    settingHistoryPrivacyView.setOnClickListener(null);
    settingHistoryPrivacyView = null;
    forwardSetLayoutView.setOnClickListener(null);
    forwardSetLayoutView = null;
    exitAppBtnView.setOnClickListener(null);
    exitAppBtnView = null;
    idBtnSpmTestView.setOnClickListener(null);
    idBtnSpmTestView = null;
    settingPrivacyView.setOnClickListener(null);
    settingPrivacyView = null;
    settingShopLevelProtocolView.setOnClickListener(null);
    settingShopLevelProtocolView = null;
    settingPrivacyNumberView.setOnClickListener(null);
    settingPrivacyNumberView = null;
    settingCreateAgreementView.setOnClickListener(null);
    settingCreateAgreementView = null;
    settingSaleProtocolView.setOnClickListener(null);
    settingSaleProtocolView = null;
    settingPayCircleAgreementView.setOnClickListener(null);
    settingPayCircleAgreementView = null;
    // This last pair must match the last binding in the constructor; a view bound there but
    // missing here would keep its listener and the activity alive.
    settingNetworkCheckView.setOnClickListener(null);
    settingNetworkCheckView = null;
  }
}
