package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_audio, the recording notice included in activity_chat. Its views are
 * looked up by id, so it exposes none.
 */
public abstract class LayoutAudioBinding extends ViewDataBinding {

  protected LayoutAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
