/*
 * Connects a UserEditActivity to its layout: the constructor fills the toolbar, nickname edit
 * text, delete icon, input-tip text and save text fields, and sends clicks on the delete icon and
 * the save text to the activity's single onClick. The two clicked views are also kept in this
 * object, so unbind can remove their listeners after nulling the activity's fields; a second
 * unbind throws IllegalStateException.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  /**
   * Same objects as ivNameDelete and saveButton, kept here because unbind nulls those activity
   * fields before it detaches the listeners.
   */
  private View view7f0a0678;

  private View view7f0a0a73;

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'userNameEdit'", EditText.class);
    // One findRequiredView followed by castView serves both the field and the listener, and the
    // description names both uses so a failure says what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivNameDelete' and method 'onClick'");
    target.ivNameDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivNameDelete'", ImageView.class);
    view7f0a0678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInputTips = Utils.findRequiredViewAsType(source, R.id.tv_input_tips, "field 'tvInputTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    view7f0a0a73 = view;
    // Both listeners call the same onClick, so the activity can tell delete from save only through
    // v; rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.userNameEdit = null;
    target.ivNameDelete = null;
    target.tvInputTips = null;
    target.saveButton = null;

    // Detaching the listeners stops these views from holding the activity through the captured
    // target.
    view7f0a0678.setOnClickListener(null);
    view7f0a0678 = null;
    view7f0a0a73.setOnClickListener(null);
    view7f0a0a73 = null;
  }
}
