/*
 * Wires an AddressEditActivity to views found in a root view. The constructor looks up each view
 * by resource id, casts it to the field's declared type and stores it on the activity. Eight views
 * also get a debouncing click listener that forwards to the activity's single onClick, so that
 * method must tell them apart by the clicked view. Those eight views are kept in the view fields
 * here because four of them have no activity field, and unbind needs all of them to detach
 * listeners. unbind nulls every activity field and listener, and may run only once.
 */
package com.prirofen.akapp.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.google.android.flexbox.FlexboxLayout;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * Paired with the address_option_city view in the constructor; the other seven view fields
   * likewise each hold one clickable view for unbind.
   */
  private View view7f0a0091;

  private View view7f0a0a73;

  private View view7f0a01cc;

  private View view7f0a0092;

  private View view7f0a0792;

  private View view7f0a0d47;

  private View view7f0a0093;

  private View view7f0a0084;

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the layout lacks the
    // id or the view has another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.address_option_city, "field 'cityOptionView' and method 'onClick'");
    // cityOptionView is stored as a plain View with no cast, so its layout element may be any view
    // type.
    target.cityOptionView = view;
    view7f0a0091 = view;
    // Every listener in this constructor captures target, which is why unbind must remove them to
    // stop the views from referencing the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.address_name_edit, "field 'nameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.address_mobile_edit, "field 'mobileEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_addr_edit, "field 'addressEdit'", EditText.class);
    target.address_recognition_edittext = Utils.findRequiredViewAsType(source, R.id.address_recognition_edittext, "field 'address_recognition_edittext'", EditText.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.address_title_city, "field 'cityText'", TextView.class);
    target.address_title_village = Utils.findRequiredViewAsType(source, R.id.address_title_village, "field 'address_title_village'", TextView.class);
    // Here the lookup and cast are split so the same view object can be both assigned to
    // saveButton and kept for its listener.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    view7f0a0a73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onClick'");
    target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", ImageButton.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTip and the other layouts bound with findRequiredViewAsType alone get no listener here and
    // are only stored for the activity to use.
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.default_rr = Utils.findRequiredViewAsType(source, R.id.default_rr, "field 'default_rr'", RelativeLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchCompat.class);
    target.address_auto_recognize = Utils.findRequiredViewAsType(source, R.id.address_auto_recognize, "field 'address_auto_recognize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_option_village, "field 'address_option_village' and method 'onClick'");
    target.address_option_village = Utils.castView(view, R.id.address_option_village, "field 'address_option_village'", RelativeLayout.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_action = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rl_action'", RelativeLayout.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help_address_edit, "field 'iv_help'", ImageView.class);
    target.address_labels = Utils.findRequiredViewAsType(source, R.id.address_labels, "field 'address_labels'", ConstraintLayout.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
    // From here on, views are bound only for clicks: the view fields are their only reference in
    // this class, and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_help_address_edit, "method 'onClick'");
    view7f0a0792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_address_edit, "method 'onClick'");
    view7f0a0d47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_recognition, "method 'onClick'");
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If this id is missing from the layout the constructor fails here, after the earlier fields
    // and listeners were already set on the activity.
    view = Utils.findRequiredView(source, R.id.address_city_position, "method 'onClick'");
    view7f0a0084 = view;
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
    AddressEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail the check above rather than null the
    // fields twice.
    this.target = null;

    // Nulling these fields leaves the activity without view references; code reading them after
    // unbind sees null.
    target.mToolBar = null;
    target.cityOptionView = null;
    target.nameEdit = null;
    target.mobileEdit = null;
    target.addressEdit = null;
    target.address_recognition_edittext = null;
    target.cityText = null;
    target.address_title_village = null;
    target.saveButton = null;
    target.btnTip = null;
    target.rlTip = null;
    target.default_rr = null;
    target.switchBtn = null;
    target.address_auto_recognize = null;
    target.address_option_village = null;
    target.rl_action = null;
    target.iv_help = null;
    target.address_labels = null;
    target.flexBoxLayout = null;

    // Listeners are removed before the references are dropped, since the views would otherwise
    // keep calling onClick on the unbound activity.
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a0a73.setOnClickListener(null);
    view7f0a0a73 = null;
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a0792.setOnClickListener(null);
    view7f0a0792 = null;
    view7f0a0d47.setOnClickListener(null);
    view7f0a0d47 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
