/*
 * Holds the image live page's empty text and RecyclerView as public final fields, set once from
 * the views the implementation maps. There is no variable.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of an image live page: its grid and the empty text.
 */
public abstract class YxFragmentYouxueImageLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order is empty text, then the list; the implementation passes slot 2, then slot 1.
   */
  protected YxFragmentYouxueImageLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }
}
