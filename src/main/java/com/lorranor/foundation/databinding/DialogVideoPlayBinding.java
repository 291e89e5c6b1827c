/*
 * Abstract binding for a video options dialog that exposes cancel, save and share TextViews and
 * holds one bindable VideoPlayerMoreDialog. The subclass passes the views in through the
 * constructor and implements setDialog. getDialog returns the last stored dialog, or null.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvVideoPlayCancel;

  @NonNull
  public final android.widget.TextView tvVideoPlaySave;

  @NonNull
  public final android.widget.TextView tvVideoPlayShare;

  /**
   * While this is null, the subclass leaves all three text views without click listeners.
   */
  @Bindable
  protected com.lorranor.foundation.common.video.VideoPlayerMoreDialog mDialog;

  protected DialogVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvVideoPlayCancel,
      android.widget.TextView tvVideoPlaySave,
      android.widget.TextView tvVideoPlayShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVideoPlayCancel = tvVideoPlayCancel;
    this.tvVideoPlaySave = tvVideoPlaySave;
    this.tvVideoPlayShare = tvVideoPlayShare;
  }

  public abstract void setDialog(@Nullable com.lorranor.foundation.common.video.VideoPlayerMoreDialog dialog);

  @Nullable
  public com.lorranor.foundation.common.video.VideoPlayerMoreDialog getDialog() {
    return mDialog;
  }
}
