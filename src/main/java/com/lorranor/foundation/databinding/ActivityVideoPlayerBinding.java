/*
 * Abstract binding that exposes the video player view and the close icon of a layout. It holds one
 * bindable variable, the VideoPlayerActivity that receives their events. Subclasses get the views
 * through the constructor and must implement setViewModel. getViewModel returns whatever was last
 * stored, which may be null.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final app.component.video.VideoPlayerSimpleView cvVideoPlayerView;

  @NonNull
  public final android.widget.ImageView ivVideoPlayerClose;

  /**
   * Written only by the subclass's setViewModel. While it is null, the subclass attaches no
   * listeners to either view.
   */
  @Bindable
  protected com.lorranor.foundation.common.video.VideoPlayerActivity mViewModel;

  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.component.video.VideoPlayerSimpleView cvVideoPlayerView,
      android.widget.ImageView ivVideoPlayerClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvVideoPlayerView = cvVideoPlayerView;
    this.ivVideoPlayerClose = ivVideoPlayerClose;
  }

  public abstract void setViewModel(@Nullable com.lorranor.foundation.common.video.VideoPlayerActivity viewModel);

  @Nullable
  public com.lorranor.foundation.common.video.VideoPlayerActivity getViewModel() {
    return mViewModel;
  }
}
