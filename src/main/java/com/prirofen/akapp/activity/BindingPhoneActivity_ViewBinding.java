/*
 * Finds six required views of BindingPhoneActivity by resource id and assigns them to its fields.
 * No listeners are attached. unbind nulls those fields and refuses to run twice, keeping the
 * activity from holding views after teardown.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.PhoneEditText;

public final class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from the layout or the view has a different class.
    // The message string names the failing field.
    target.codeClearBtn = Utils.findRequiredViewAsType(source, R.id.code_clear_btn, "field 'codeClearBtn'", ImageButton.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'codeInputEt'", EditText.class);
    target.mobileInputEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_num_input, "field 'mobileInputEt'", PhoneEditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verification_code_tv, "field 'getCodeTv'", TextView.class);
    target.codeCountdownTv = Utils.findRequiredViewAsType(source, R.id.verification_code_countdown_tv, "field 'codeCountdownTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.codeClearBtn = null;
    target.codeInputEt = null;
    target.mobileInputEt = null;
    target.getCodeTv = null;
    target.codeCountdownTv = null;
    target.submitBtn = null;
  }
}
