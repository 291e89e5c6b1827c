/*
 * Base binding for the lives page: it holds non-null references to its image view and
 * RecyclerView. A subclass finds both views and passes them in, together with the count of
 * observed fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the study-tour lives page: back and the list.
 */
public abstract class YxActivityYouxueLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views are set once here; _localFieldCount goes straight to ViewDataBinding.
   */
  protected YxActivityYouxueLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}
