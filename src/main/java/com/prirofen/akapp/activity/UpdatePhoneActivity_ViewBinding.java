/*
 * Binds seven views of an UpdatePhoneActivity, namely the prompt text, the verification code input
 * and its clear button, the get-code and countdown texts, the next-step button and the contact
 * text, into the activity's fields, and nulls them all on unbind. No click listeners are set here,
 * so the only state kept is the target reference.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public final class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    // Lookups run in order; the first missing or mistyped view throws IllegalStateException and
    // leaves the later fields unset, with the quoted text used only to label the error.
    target.updatePhonePromptTv = Utils.findRequiredViewAsType(source, R.id.update_phone_prompt_tv, "field 'updatePhonePromptTv'", TextView.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'codeInputEt'", EditText.class);
    target.codeClearBtn = Utils.findRequiredViewAsType(source, R.id.code_clear_btn, "field 'codeClearBtn'", ImageButton.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verification_code_tv, "field 'getCodeTv'", TextView.class);
    target.codeCountdownTv = Utils.findRequiredViewAsType(source, R.id.verification_code_countdown_tv, "field 'codeCountdownTv'", TextView.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_cs_tv, "field 'contactTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first means a repeated unbind throws instead of silently passing.
    this.target = null;

    // From here on each of these activity fields reads null, so the activity must not use them
    // after unbinding.
    target.updatePhonePromptTv = null;
    target.codeInputEt = null;
    target.codeClearBtn = null;
    target.getCodeTv = null;
    target.codeCountdownTv = null;
    target.nextStepBtn = null;
    target.contactTv = null;
  }
}
