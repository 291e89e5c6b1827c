/*
 * Connects views found in a layout to fields of a WXEntryActivity and sends taps on seven of those
 * views to the activity's single onClick method. The constructor looks up each view by resource id
 * in source, casts it where a typed field needs it, and keeps each tappable view in a field of its
 * own. unbind later clears the activity fields and detaches those listeners. The target reference
 * is the shared state: set at construction, nulled by the first unbind, and a second unbind
 * throws.
 */
package com.prirofen.akapp.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards; unbind uses that null to detect a
   * repeated call.
   */
  private WXEntryActivity target;

  /**
   * This and the following View fields exist only for views that got a click listener, so unbind
   * can remove each listener.
   */
  private View curEnvView;

  private View wxLoginTypeTxtView;

  private View phoneLoginLlView;

  private View wxLoginView;

  private View sourcePhoneView;

  private View chooseProtocolView;

  private View tvChooseProtocolView;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.id_btn_cur_env, "field 'tvCurEnv' and method 'onClick'");
    // castView throws, naming the field, when the found view is not a TextView.
    target.tvCurEnv = Utils.castView(view, R.id.id_btn_cur_env, "field 'tvCurEnv'", TextView.class);
    curEnvView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, so that method must tell views apart by p0,
        // for example by its id.
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned to the activity; nothing is kept here for
    // them.
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_login_type_txt, "field 'wx_login_type_txt' and method 'onClick'");
    target.wx_login_type_txt = Utils.castView(view, R.id.wx_login_type_txt, "field 'wx_login_type_txt'", TextView.class);
    wxLoginTypeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wx_big_logo_img = Utils.findRequiredViewAsType(source, R.id.wx_big_logo_img, "field 'wx_big_logo_img'", ImageView.class);
    target.sourceLin = Utils.findRequiredViewAsType(source, R.id.source_lin, "field 'sourceLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_login_ll, "field 'phone_login_ll' and method 'onClick'");
    target.phone_login_ll = Utils.castView(view, R.id.phone_login_ll, "field 'phone_login_ll'", LinearLayout.class);
    phoneLoginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wx_login' and method 'onClick'");
    target.wx_login = Utils.castView(view, R.id.wx_login, "field 'wx_login'", LinearLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_phone, "field 'sourcePhoneTxt' and method 'onClick'");
    target.sourcePhoneTxt = Utils.castView(view, R.id.source_phone, "field 'sourcePhoneTxt'", TextView.class);
    sourcePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btnPhoneLogin, "field 'btnPhoneLogin'", TextView.class);
    target.btnWxLogin = Utils.findRequiredViewAsType(source, R.id.btnWxLogin, "field 'btnWxLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_protocol, "field 'choose_protocol' and method 'onClick'");
    target.choose_protocol = Utils.castView(view, R.id.choose_protocol, "field 'choose_protocol'", ImageView.class);
    chooseProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no activity field, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_protocol, "method 'onClick'");
    tvChooseProtocolView = view;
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
    WXEntryActivity target = this.target;
    // unbind may succeed only once per binding; a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the cleanup below, so a repeated call takes the check above rather than
    // repeating it.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.tvCurEnv = null;
    target.tvTerms = null;
    target.tvPrivacy = null;
    target.wx_login_type_txt = null;
    target.wx_big_logo_img = null;
    target.sourceLin = null;
    target.phone_login_ll = null;
    target.wx_login = null;
    target.sourcePhoneTxt = null;
    target.btnPhoneLogin = null;
    target.btnWxLogin = null;
    target.choose_protocol = null;

    // Each anonymous listener captures the activity, so clearing it stops the view from holding
    // the activity alive.
    curEnvView.setOnClickListener(null);
    curEnvView = null;
    wxLoginTypeTxtView.setOnClickListener(null);
    wxLoginTypeTxtView = null;
    phoneLoginLlView.setOnClickListener(null);
    phoneLoginLlView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    sourcePhoneView.setOnClickListener(null);
    sourcePhoneView = null;
    chooseProtocolView.setOnClickListener(null);
    chooseProtocolView = null;
    tvChooseProtocolView.setOnClickListener(null);
    tvChooseProtocolView = null;
  }
}
