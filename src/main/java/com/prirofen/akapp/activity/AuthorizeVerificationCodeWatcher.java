package com.prirofen.akapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button is fully shown and enabled once a code is typed.
 */
class AuthorizeVerificationCodeWatcher implements TextWatcher {

   final AuthorizeVerificationActivity activity;

   AuthorizeVerificationCodeWatcher(AuthorizeVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      boolean typed = s.length() > 0;
      activity.tv_submit.setAlpha(typed ? 1f : 0.5f);
      activity.tv_submit.setEnabled(typed);
   }
}
