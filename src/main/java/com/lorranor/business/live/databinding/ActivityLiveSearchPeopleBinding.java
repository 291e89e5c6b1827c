/*
 * Declares handles for the people-search layout: a text input, a results RecyclerView and a plain
 * View named view1. It also holds a bindable reference to the host-choosing search activity and
 * leaves its setter to a subclass.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.manage.view.LiveChooseHostSearchActivity;

public abstract class ActivityLiveSearchPeopleBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final RecyclerView rvSearchPeople;

  @NonNull
  public final View view1;

  /**
   * Activity that binding expressions may call into; it may be null, as the setter annotation
   * allows.
   */
  @Bindable
  protected LiveChooseHostSearchActivity mActivity;

  /**
   * Views are stored in the order passed, without type or null checks.
   */
  protected ActivityLiveSearchPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtInput, RecyclerView rvSearchPeople, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.rvSearchPeople = rvSearchPeople;
    this.view1 = view1;
  }

  /**
   * Implementations store the activity and schedule a rebind; null is accepted.
   */
  public abstract void setActivity(@Nullable LiveChooseHostSearchActivity activity);
}
