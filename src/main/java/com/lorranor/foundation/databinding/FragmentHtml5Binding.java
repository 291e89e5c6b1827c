/*
 * Exposes three FrameLayout handles: one for a video container, one for a web view container and
 * one for an error area. They are assigned once in the constructor after ViewDataBinding is set
 * up.
 */
package com.lorranor.foundation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHtml5Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHtml5VideoContainer;

  @NonNull
  public final FrameLayout flHtml5WebViewContainer;

  @NonNull
  public final FrameLayout flHtml5WebViewError;

  /**
   * The three containers are final, so each binding instance keeps the same views for its whole
   * life.
   */
  protected FragmentHtml5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHtml5VideoContainer, FrameLayout flHtml5WebViewContainer,
      FrameLayout flHtml5WebViewError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHtml5VideoContainer = flHtml5VideoContainer;
    this.flHtml5WebViewContainer = flHtml5WebViewContainer;
    this.flHtml5WebViewError = flHtml5WebViewError;
  }
}
