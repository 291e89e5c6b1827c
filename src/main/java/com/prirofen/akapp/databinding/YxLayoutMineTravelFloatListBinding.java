/*
 * Abstract binding for a layout that exposes a ConstraintLayout as container and a RecyclerView as
 * floatList. The subclass constructor passes both in, and they are kept as final fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class YxLayoutMineTravelFloatListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView floatList;

  protected YxLayoutMineTravelFloatListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, RecyclerView floatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.floatList = floatList;
  }
}
