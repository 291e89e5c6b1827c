/*
 * Declares typed view handles and two bindable values for a travel list screen with a top bar, a
 * list, and separate empty and error panels. The two values are an int count and the owning
 * activity. A concrete subclass supplies the views through the constructor and implements the
 * setters, which must store into the protected fields for the getters below to return them.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.mine.view.YXMyTravelListActivity;

public abstract class YxActivityTravelListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ConstraintLayout clErrorState;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyCategory;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView rvTravelList;

  @Bindable
  protected int count;

  @Bindable
  protected YXMyTravelListActivity activity;

  /**
   * Views arrive by position after the local field count. A subclass must pass them in exactly
   * this order, because several share a type and a swap would still compile.
   */
  protected YxActivityTravelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmptyState, ConstraintLayout clErrorState, ConstraintLayout clTopBar,
      View divider, ImageView ivBack, ImageView ivEmptyCategory, ImageView ivError,
      RecyclerView rvTravelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmptyState = clEmptyState;
    this.clErrorState = clErrorState;
    this.clTopBar = clTopBar;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivEmptyCategory = ivEmptyCategory;
    this.ivError = ivError;
    this.rvTravelList = rvTravelList;
  }

  /**
   * The getters only read the protected fields, so an implementation that skips the assignment
   * leaves getCount returning the old value.
   */
  public abstract void setCount(int count);

  public abstract void setActivity(@Nullable YXMyTravelListActivity activity);

  @Nullable
  public int getCount() {
    return count;
  }

  @Nullable
  public YXMyTravelListActivity getActivity() {
    return activity;
  }
}
