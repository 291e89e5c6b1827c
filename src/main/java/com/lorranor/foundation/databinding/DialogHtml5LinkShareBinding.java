/*
 * Abstract binding for a link-share dialog that exposes three TextViews and holds one bindable
 * Html5LinkShareDialog. The subclass passes the views in through the constructor and implements
 * setDialog. getDialog returns the last stored dialog, or null.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogHtml5LinkShareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView layout1;

  @NonNull
  public final android.widget.TextView layout2;

  @NonNull
  public final android.widget.TextView layout3;

  /**
   * While this is null, the subclass leaves all three text views without click listeners.
   */
  @Bindable
  protected com.lorranor.foundation.hybrid.view.Html5LinkShareDialog mDialog;

  protected DialogHtml5LinkShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView layout1,
      android.widget.TextView layout2,
      android.widget.TextView layout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
  }

  public abstract void setDialog(@Nullable com.lorranor.foundation.hybrid.view.Html5LinkShareDialog dialog);

  @Nullable
  public com.lorranor.foundation.hybrid.view.Html5LinkShareDialog getDialog() {
    return mDialog;
  }
}
