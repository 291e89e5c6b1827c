/*
 * Finds six required views by resource id in the inflated source and assigns them to
 * BindPhoneActivity fields. It also routes taps on the login button to the activity's onClick.
 * unbind undoes all of this, clearing the fields and the button's listener, and may run only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.ContentWithSpaceEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the button to detach its
   * listener after that field is nulled.
   */
  private View phoneLoginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class. Layout and
    // field types must therefore change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", ContentWithSpaceEditText.class);
    target.authcodeEdit = Utils.findRequiredViewAsType(source, R.id.verification_code_edit, "field 'authcodeEdit'", EditText.class);
    target.get_verification_code_btn = Utils.findRequiredViewAsType(source, R.id.get_verification_code_btn, "field 'get_verification_code_btn'", TextView.class);
    // The button is found once as a plain View and then cast, so one lookup serves both the field
    // and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btn_phone_login' and method 'onClick'");
    target.btn_phone_login = Utils.castView(view, R.id.btn_phone_login, "field 'btn_phone_login'", TextView.class);
    phoneLoginView = view;
    // The debouncing listener ignores a click that arrives before the previous one's reset has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mToolBar = null;
    target.phoneEdit = null;
    target.authcodeEdit = null;
    target.get_verification_code_btn = null;
    target.btn_phone_login = null;

    // The anonymous listener captures the activity, so detaching it drops that last reference held
    // by the button.
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
