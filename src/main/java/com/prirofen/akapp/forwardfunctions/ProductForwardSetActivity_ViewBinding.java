/*
 * Binds the settings activity's toolbar, text views and two linear layouts from an inflated view
 * into the activity's fields, and later nulls them again. The constructor does every lookup at
 * once and fails on any missing id. unbind may succeed only once, because it clears the stored
 * activity reference and throws on a second call.
 */
package com.prirofen.akapp.forwardfunctions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

public class ProductForwardSetActivity_ViewBinding implements Unbinder {
  private ProductForwardSetActivity activity;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type, and the
   * quoted field text names the field in that error. The toolbar id comes from the hybrid
   * library's R class and the rest from the app's.
   */
  @UiThread
  public ProductForwardSetActivity_ViewBinding(ProductForwardSetActivity activity, View source) {
    this.activity = activity;
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    activity.choose_text_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.choose_text_tv, "field 'choose_text_tv'", TextView.class);
    activity.forward_out_of_stock = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_out_of_stock, "field 'forward_out_of_stock'", TextView.class);
    activity.forward_fare_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_fare_tv, "field 'forward_fare_tv'", TextView.class);
    activity.fare_intro_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.fare_intro_tv, "field 'fare_intro_tv'", TextView.class);
    activity.forward_number_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_number_tv, "field 'forward_number_tv'", TextView.class);
    activity.forward_fare_layout = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_fare_layout, "field 'forward_fare_layout'", LinearLayout.class);
    activity.forward_type_ll = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_type_ll, "field 'forward_type_ll'", LinearLayout.class);
    activity.tv_forward_type = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.tv_forward_type, "field 'tv_forward_type'", TextView.class);
    activity.forward_poster_tv = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.forward_poster_tv, "field 'forward_poster_tv'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    ProductForwardSetActivity activity = this.activity;
    // A null reference means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes this the only call that can get past the check above.
    this.activity = null;
    activity.mToolBar = null;
    activity.choose_text_tv = null;
    activity.forward_out_of_stock = null;
    activity.forward_fare_tv = null;
    activity.fare_intro_tv = null;
    activity.forward_number_tv = null;
    activity.forward_fare_layout = null;
    activity.forward_type_ll = null;
    activity.tv_forward_type = null;
    activity.forward_poster_tv = null;
  }
}
