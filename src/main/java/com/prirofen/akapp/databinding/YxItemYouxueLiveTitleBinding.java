/*
 * Declares a bindable title string for a section header row; the subclass writes it into a text
 * view.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class YxItemYouxueLiveTitleBinding extends ViewDataBinding {

    @Bindable
    protected String mTitle;

    protected YxItemYouxueLiveTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
