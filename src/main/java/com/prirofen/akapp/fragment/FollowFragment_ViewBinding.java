package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.prirofen.lib.hybrid.R;

/**
 * The base binding runs first, so inherited fields are bound before the ones below.
 */
public class FollowFragment_ViewBinding extends BaseProductFragment_ViewBinding {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    super(target, source);

    this.target = target;

    // R here is the hybrid library's, which matches the toolbar id in FollowFragment's BindView.
    // The other ids use the app's R.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mButtonLeft = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_left, "field 'mButtonLeft'", ImageButton.class);
    target.mButtonRight = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.btn_right, "field 'mButtonRight'", ImageButton.class);
    target.clear_member = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.clear_member, "field 'clear_member'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, com.prirofen.akapp.R.id.exit_app_btn, "field 'mExit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.clear_member = null;
    target.mExit = null;
    super.unbind();
  }
}
