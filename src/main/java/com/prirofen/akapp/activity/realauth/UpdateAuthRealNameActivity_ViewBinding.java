/*
 * Connects UpdateAuthRealNameActivity's annotated fields to views under a given root and sends
 * clicks on five of them to its onClick. The constructor looks up each view by id, fails if one is
 * absent, and keeps the clickable views so their listeners can be detached later. unbind clears
 * every field and listener, and may run only once per binding.
 */
package com.prirofen.akapp.activity.realauth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class UpdateAuthRealNameActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private UpdateAuthRealNameActivity target;

  /**
   * The clickable views are held here as well because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  private View ivNameDeleteView;
  private View ivIdDeleteView;
  private View nextButtonView;
  private View layoutAuthAgreementView;
  private View tvAuthAgreementView;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws an IllegalStateException naming the
   * field when the id is missing or the view has a different type.
   */
  @UiThread
  public UpdateAuthRealNameActivity_ViewBinding(UpdateAuthRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.id_type = Utils.findRequiredViewAsType(source, R.id.id_type, "field 'id_type'", TextView.class);
    target.real_name_et = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'real_name_et'", EditText.class);
    target.idnum_et = Utils.findRequiredViewAsType(source, R.id.idnum_et, "field 'idnum_et'", EditText.class);
    // Each clickable view is looked up once, cast for the field, stored for unbind, and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'iv_name_delete' and method 'onClick'");
    target.iv_name_delete = Utils.castView(view, R.id.iv_name_delete, "field 'iv_name_delete'", ImageView.class);
    ivNameDeleteView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted, so a rapid
    // double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_delete, "field 'iv_id_delete' and method 'onClick'");
    target.iv_id_delete = Utils.castView(view, R.id.iv_id_delete, "field 'iv_id_delete'", ImageView.class);
    ivIdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_auth_fail_root = Utils.findRequiredViewAsType(source, R.id.ll_auth_fail_root, "field 'll_auth_fail_root'", LinearLayout.class);
    target.tv_auth_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_auth_fail_reason, "field 'tv_auth_fail_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth_agreement, "field 'layout_auth_agreement' and method 'onClick'");
    target.layout_auth_agreement = Utils.castView(view, R.id.layout_auth_agreement, "field 'layout_auth_agreement'", LinearLayout.class);
    layoutAuthAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_agreement, "field 'tv_auth_agreement' and method 'onClick'");
    target.tv_auth_agreement = Utils.castView(view, R.id.tv_auth_agreement, "field 'tv_auth_agreement'", TextView.class);
    tvAuthAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAuthRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.id_type = null;
    target.real_name_et = null;
    target.idnum_et = null;
    target.iv_name_delete = null;
    target.iv_id_delete = null;
    target.ll_auth_fail_root = null;
    target.tv_auth_fail_reason = null;
    target.nextButton = null;
    target.layout_auth_agreement = null;
    target.tv_auth_agreement = null;
    target.checkBox = null;

    // Removing the listeners drops each view's reference to the activity once unbind has run.
    ivNameDeleteView.setOnClickListener(null);
    ivNameDeleteView = null;
    ivIdDeleteView.setOnClickListener(null);
    ivIdDeleteView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    layoutAuthAgreementView.setOnClickListener(null);
    layoutAuthAgreementView = null;
    tvAuthAgreementView.setOnClickListener(null);
    tvAuthAgreementView = null;
  }
}
