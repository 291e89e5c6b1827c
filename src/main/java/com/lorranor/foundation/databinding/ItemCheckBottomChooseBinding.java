/*
 * Declares a check-style bottom choice item with the same shape as ItemBaseBottomChooseBinding. It
 * has one root ConstraintLayout handle, a name string and a nullable chosen Boolean, and it leaves
 * rendering and setter behavior to an implementation.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckBottomChooseBinding extends ViewDataBinding {
  /**
   * Shares its field name with ItemBaseBottomChooseBinding, so code that uses either binding
   * refers to the root the same way.
   */
  @NonNull
  public final ConstraintLayout clItemBaseBottomChoose;

  @Bindable
  protected String mName;

  /**
   * Boxed, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mChosen;

  protected ItemCheckBottomChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItemBaseBottomChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemBaseBottomChoose = clItemBaseBottomChoose;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setChosen(@Nullable Boolean chosen);
}
