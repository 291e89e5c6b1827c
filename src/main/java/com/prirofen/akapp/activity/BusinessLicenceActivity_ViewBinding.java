/*
 * Finds nine required views of BusinessLicenceActivity by resource id and assigns them to its
 * fields. unbind nulls them all and throws if called twice. No listeners are set here; the
 * activity attaches its own slider listener in initData.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class BusinessLicenceActivity_ViewBinding implements Unbinder {
  private BusinessLicenceActivity target;

  @UiThread
  public BusinessLicenceActivity_ViewBinding(BusinessLicenceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The message string
    // names the field in that error.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.business_licence_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mSeekBarValidate = Utils.findRequiredViewAsType(source, R.id.business_licence_validate_tv, "field 'mSeekBarValidate'", TextView.class);
    target.business_licence_ok = Utils.findRequiredViewAsType(source, R.id.business_licence_ok, "field 'business_licence_ok'", ImageView.class);
    target.business_licence_progress = Utils.findRequiredViewAsType(source, R.id.business_licence_progress, "field 'business_licence_progress'", LinearLayout.class);
    target.activity_business_licence = Utils.findRequiredViewAsType(source, R.id.activity_business_licence, "field 'activity_business_licence'", RelativeLayout.class);
    target.ll_business_license = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'll_business_license'", LinearLayout.class);
    target.rv_business_license = Utils.findRequiredViewAsType(source, R.id.rv_business_license, "field 'rv_business_license'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Activity code that reads these fields, such as the slider callbacks, must not run after this
    // point, or it will hit null.
    target.mTitleText = null;
    target.mToolBar = null;
    target.mSeekBar = null;
    target.mSeekBarValidate = null;
    target.business_licence_ok = null;
    target.business_licence_progress = null;
    target.activity_business_licence = null;
    target.ll_business_license = null;
    target.rv_business_license = null;
  }
}
