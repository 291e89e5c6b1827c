/*
 * Declares the view handles for a people-search screen (input field, clear icon, result list,
 * cancel text and error text) and a bindable BaseSearchPeopleActivity variable. The concrete
 * subclass fills in the views and implements setActivity. From that activity it drives the input's
 * text watcher, text and hint, the error text, and the clear and cancel clicks.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FdtActivitySearchPeopleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edtInput;

  @NonNull
  public final android.widget.ImageView ivSearchPeopleClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearchPeople;

  @NonNull
  public final android.widget.TextView tvSearchPeopleCancel;

  @NonNull
  public final android.widget.TextView tvSearchPeopleError;

  /**
   * Accepts any type argument of BaseSearchPeopleActivity. It is written only through setActivity
   * in the subclass and is null until then.
   */
  @Bindable
  protected com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> mActivity;

  protected FdtActivitySearchPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtInput,
      android.widget.ImageView ivSearchPeopleClear,
      androidx.recyclerview.widget.RecyclerView rvSearchPeople,
      android.widget.TextView tvSearchPeopleCancel,
      android.widget.TextView tvSearchPeopleError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.ivSearchPeopleClear = ivSearchPeopleClear;
    this.rvSearchPeople = rvSearchPeople;
    this.tvSearchPeopleCancel = tvSearchPeopleCancel;
    this.tvSearchPeopleError = tvSearchPeopleError;
  }

  /**
   * In the subclass, passing null removes both click listeners but leaves the text previously
   * bound to the input and error views in place.
   */
  public abstract void setActivity(@Nullable com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> activity);

  @Nullable
  public com.lorranor.foundation.common.selectmember.BaseSearchPeopleActivity<?> getActivity() {
    return mActivity;
  }
}
