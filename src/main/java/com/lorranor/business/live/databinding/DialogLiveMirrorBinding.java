/*
 * Declares typed handles for the mirror dialog layout's image, toggle and text views. The subclass
 * fills them once at construction, and they are public final fields so callers can read each view
 * and wire it up directly.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of dialog_live_mirror: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveMirrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CompoundButton switcher;

  @NonNull
  public final TextView textView;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * the three views that the subclass found under the root.
   */
  protected DialogLiveMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, CompoundButton switcher, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.switcher = switcher;
    this.textView = textView;
  }
}
