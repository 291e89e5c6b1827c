/*
 * Abstract binding for the create-title screen, exposing the ClearEditText name field and a
 * LiveCreateTitleActivity variable whose setter a subclass implements.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.ClearEditText;
import com.lorranor.business.live.manage.view.LiveCreateTitleActivity;

public abstract class ActivityLiveCreateTitleBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText editName;

  /**
   * Protected and unset here; a subclass's setActivity stores it for the binding pass to read.
   */
  @Bindable
  protected LiveCreateTitleActivity mActivity;

  protected ActivityLiveCreateTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText editName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
  }

  public abstract void setActivity(@Nullable LiveCreateTitleActivity activity);
}
