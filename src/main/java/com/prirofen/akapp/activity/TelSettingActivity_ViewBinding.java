/*
 * Binds four views of a TelSettingActivity from its layout into the activity's fields and nulls
 * them again on unbind. No listeners are attached, so the binding holds nothing but the target
 * reference; unbind must follow construction and may run only once.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public final class TelSettingActivity_ViewBinding implements Unbinder {
  private TelSettingActivity target;

  @UiThread
  public TelSettingActivity_ViewBinding(TelSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so the layout must contain all four.
    target.telephoneUpdateLayout = Utils.findRequiredViewAsType(source, R.id.telephone_update_layout, "field 'telephoneUpdateLayout'", ConstraintLayout.class);
    target.telephoneProtectedSwitch = Utils.findRequiredViewAsType(source, R.id.telephone_protected_switch, "field 'telephoneProtectedSwitch'", Switch.class);
    target.telephoneProtectedLayout = Utils.findRequiredViewAsType(source, R.id.telephone_protected_layout, "field 'telephoneProtectedLayout'", ConstraintLayout.class);
    target.telephoneProtectedInstructions = Utils.findRequiredViewAsType(source, R.id.telephone_protected_instructions_tv, "field 'telephoneProtectedInstructions'", TextView.class);
  }

  @Override
  public void unbind() {
    TelSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any repeated unbind fail on the check above.
    this.target = null;

    target.telephoneUpdateLayout = null;
    target.telephoneProtectedSwitch = null;
    target.telephoneProtectedLayout = null;
    target.telephoneProtectedInstructions = null;
  }
}
