package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

/**
 * Puts AuthorizeVerificationActivity's views into its fields (the screen sets their clicks itself).
 */
public class AuthorizeVerificationActivity_ViewBinding implements Unbinder {
  private AuthorizeVerificationActivity target;

  @UiThread
  public AuthorizeVerificationActivity_ViewBinding(final AuthorizeVerificationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.tv_verification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tv_verification'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeVerificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.title = null;
    target.tv_phone_number = null;
    target.et_verification = null;
    target.tv_verification = null;
    target.tv_submit = null;
  }
}
