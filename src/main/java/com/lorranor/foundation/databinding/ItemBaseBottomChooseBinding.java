/*
 * Declares a bottom-sheet style list item with one public root handle and two bindable inputs, a
 * name string and a nullable chosen Boolean. The implementation renders them and sets them through
 * the abstract setters.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBottomChooseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemBaseBottomChoose;

  @Bindable
  protected String mName;

  /**
   * A boxed Boolean, so it can be null; the implementation treats null as not chosen.
   */
  @Bindable
  protected Boolean mChosen;

  /**
   * Stores the root handle after the base class is set up.
   */
  protected ItemBaseBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemBaseBottomChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemBaseBottomChoose = clItemBaseBottomChoose;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setChosen(@Nullable Boolean chosen);
}
