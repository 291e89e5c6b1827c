/*
 * Connects CapturePhotoActivity's annotated fields to views found under a source view, and sends
 * clicks on four of them to its onClick through ButterKnife's debouncing listener. The constructor
 * looks up each view, keeping the clickable ones in its own fields so that unbind can later detach
 * their listeners and null every bound field. The activity's own 1.5 s check runs on top of this
 * debounce.
 */
package com.prirofen.akapp.activity.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.otaliastudios.cameraview.CameraView;

public class CapturePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CapturePhotoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View takePhotoView;

  private View switchCameraView;

  private View systemResourceView;

  private View captureBackView;

  @UiThread
  public CapturePhotoActivity_ViewBinding(CapturePhotoActivity target, View source) {
    this.target = target;

    // A required lookup throws with the quoted description if the id is missing from source or the
    // view has the wrong type.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mIvMarkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_mark_photo, "field 'mIvMarkPhoto'", ImageView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    View view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'mBtnTakePhoto' and method 'onClick'");
    target.mBtnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'mBtnTakePhoto'", ImageButton.class);
    takePhotoView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, then calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'onClick'");
    target.mBtnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", ImageButton.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_system_resource, "field 'mBtnToSystemResource' and method 'onClick'");
    target.mBtnToSystemResource = Utils.castView(view, R.id.btn_to_system_resource, "field 'mBtnToSystemResource'", ImageButton.class);
    systemResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'mRlTopbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_capture_back, "field 'llCaptureBack' and method 'onClick'");
    target.llCaptureBack = Utils.castView(view, R.id.ll_capture_back, "field 'llCaptureBack'", LinearLayout.class);
    captureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target was set to null by the first.
   */
  @Override
  public void unbind() {
    CapturePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means activity code that runs after unbind sees null views, which finish
    // already checks for on the camera.
    target.mCameraView = null;
    target.mIvMarkPhoto = null;
    target.mBtnTakePhoto = null;
    target.mBtnSwitchCamera = null;
    target.mBtnToSystemResource = null;
    target.mRlTopbar = null;
    target.llCaptureBack = null;

    // Detaching listeners stops the views from holding a reference back to the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    systemResourceView.setOnClickListener(null);
    systemResourceView = null;
    captureBackView.setOnClickListener(null);
    captureBackView = null;
  }
}
