/*
 * Wires views from an inflated layout into a MaterialDownloadActivity's fields by id and later
 * clears them; the constructor binds, and unbind may run only once per binding.
 */
package com.prirofen.akapp.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public final class MaterialDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so a second unbind throws instead of repeating.
   */
  private MaterialDownloadActivity target;

  @UiThread
  public MaterialDownloadActivity_ViewBinding(MaterialDownloadActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, so a
    // layout change fails here.
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.saved_switch,"field 'mSwitchBtn'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_download_recycler,"field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredView(source, R.id.material_download_placeholder, "field 'mPlaceHolder'");
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.material_download_save_btn, "field 'mSaveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MaterialDownloadActivity target = this.target;
    // Guards against a double unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchBtn = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
    target.mSaveBtn = null;
  }
}
