/*
 * Declares a choice row's root layout and its three bindable values: name, subContent and chosen.
 * The subclass turns the values into view updates.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_item_muli_bottom_choose: the views with ids and the variables its callers use.
 */
public abstract class LiveItemMuliBottomChooseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemBaseBottomChoose;

  @Bindable
  protected Object mName;

  @Bindable
  protected Object mSubContent;

  /**
   * The root ConstraintLayout is the only view exposed. The subclass passes slot 0 of its mapped
   * array here.
   */
  protected LiveItemMuliBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemBaseBottomChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemBaseBottomChoose = clItemBaseBottomChoose;
  }

  public abstract void setName(@Nullable Object name);

  @Nullable
  public Object getName() {
    return mName;
  }

  /**
   * Takes any Object, which the subclass turns into a string with String.valueOf before showing
   * it.
   */
  public abstract void setSubContent(@Nullable Object subContent);

  @Nullable
  public Object getSubContent() {
    return mSubContent;
  }

  @Bindable
  protected Boolean mChosen;

  /**
   * A null Boolean is allowed; the subclass unboxes it to false for the check box.
   */
  public abstract void setChosen(@Nullable Boolean chosen);

  @Nullable
  public Boolean getChosen() {
    return mChosen;
  }
}
