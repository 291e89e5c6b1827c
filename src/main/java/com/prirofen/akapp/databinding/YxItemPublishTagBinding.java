/*
 * Holds the single text view of a tag item as tagText; there are no bindable variables, so callers
 * set its content directly.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class YxItemPublishTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  protected YxItemPublishTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }
}
