/*
 * Declares only two bindable values, a title and an expanded flag, with no view references;
 * subclasses implement the setters, and the getters return the fields those setters fill, null
 * until then.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class YxItemMineTravelFloatListBinding extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected Boolean expanded;

  protected YxItemMineTravelFloatListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }
}
