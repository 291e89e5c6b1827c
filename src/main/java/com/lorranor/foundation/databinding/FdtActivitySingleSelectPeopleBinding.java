/*
 * Declares the views and the bindable activity of a single-select people screen, leaving
 * setActivity to the subclass that wires the activity to these views.
 */
package com.lorranor.foundation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexBar;

public abstract class FdtActivitySingleSelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopSearch;

  @NonNull
  public final ImageView ivItemTopSearch;

  @NonNull
  public final PinyinIndexBar pibSelectPeople;

  @NonNull
  public final RecyclerView rvSelectPeople;

  @NonNull
  public final TextView tvItemTopSearch;

  @NonNull
  public final TextView tvSelectPeopleInitialHint;

  @Bindable
  protected BaseSingleSelectPeopleActivity mActivity;

  /**
   * Stores the views the subclass resolved from its bindings array; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track.
   */
  protected FdtActivitySingleSelectPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clTopSearch,
      ImageView ivItemTopSearch, PinyinIndexBar pibSelectPeople, RecyclerView rvSelectPeople,
      TextView tvItemTopSearch, TextView tvSelectPeopleInitialHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clTopSearch = clTopSearch;
    this.ivItemTopSearch = ivItemTopSearch;
    this.pibSelectPeople = pibSelectPeople;
    this.rvSelectPeople = rvSelectPeople;
    this.tvItemTopSearch = tvItemTopSearch;
    this.tvSelectPeopleInitialHint = tvSelectPeopleInitialHint;
  }

  public abstract void setActivity(@Nullable BaseSingleSelectPeopleActivity Activity);
}
