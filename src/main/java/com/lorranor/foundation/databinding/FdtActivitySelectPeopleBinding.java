/*
 * Declares typed handles for fourteen views of a select-people screen: the root LinearLayout, two
 * ConstraintLayouts, two LinearLayout containers, a FrameLayout container, a search EditText, a
 * custom search FrameLayout, a PinyinIndexBar, three RecyclerViews (one of them a
 * MaxWidthHeightRecyclerView) and two TextViews. It also carries one bindable
 * SelectPeopleActivity. A concrete subclass provides the views from the inflated layout and
 * implements setActivity; getActivity reads back whatever that setter stored in mActivity.
 */
package com.lorranor.foundation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView;
import com.lorranor.foundation.common.selectmember.SelectPeopleActivity;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinIndexBar;

public abstract class FdtActivitySelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectPeopleSearch;

  @NonNull
  public final ConstraintLayout clSelectPeopleSource;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final LinearLayout containerSearch;

  @NonNull
  public final FrameLayout containerSelectAll;

  @NonNull
  public final EditText etSelectPeopleSearch;

  @NonNull
  public final FrameLayout flSelectPeopleSearchCustom;

  @NonNull
  public final LinearLayout llSelectPeopleRoot;

  @NonNull
  public final PinyinIndexBar pibSelectPeople;

  @NonNull
  public final RecyclerView rvSelectPeople;

  @NonNull
  public final MaxWidthHeightRecyclerView rvSelectPeoplePending;

  @NonNull
  public final RecyclerView rvSelectPeopleSearch;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvSelectPeopleInitialHint;

  /**
   * Written only through the subclass's setActivity, and null until an activity is assigned.
   */
  @Bindable
  protected SelectPeopleActivity mActivity;

  /**
   * Each parameter is stored once into a final field, so the handles cannot be swapped after
   * construction. Callers must pass the views in this exact order, because several parameters
   * share a type and a mix-up would still compile.
   */
  protected FdtActivitySelectPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSelectPeopleSearch, ConstraintLayout clSelectPeopleSource,
      LinearLayout containerList, LinearLayout containerSearch, FrameLayout containerSelectAll,
      EditText etSelectPeopleSearch, FrameLayout flSelectPeopleSearchCustom,
      LinearLayout llSelectPeopleRoot, PinyinIndexBar pibSelectPeople, RecyclerView rvSelectPeople,
      MaxWidthHeightRecyclerView rvSelectPeoplePending, RecyclerView rvSelectPeopleSearch,
      TextView tvChooseAll, TextView tvSelectPeopleInitialHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectPeopleSearch = clSelectPeopleSearch;
    this.clSelectPeopleSource = clSelectPeopleSource;
    this.containerList = containerList;
    this.containerSearch = containerSearch;
    this.containerSelectAll = containerSelectAll;
    this.etSelectPeopleSearch = etSelectPeopleSearch;
    this.flSelectPeopleSearchCustom = flSelectPeopleSearchCustom;
    this.llSelectPeopleRoot = llSelectPeopleRoot;
    this.pibSelectPeople = pibSelectPeople;
    this.rvSelectPeople = rvSelectPeople;
    this.rvSelectPeoplePending = rvSelectPeoplePending;
    this.rvSelectPeopleSearch = rvSelectPeopleSearch;
    this.tvChooseAll = tvChooseAll;
    this.tvSelectPeopleInitialHint = tvSelectPeopleInitialHint;
  }

  /**
   * Abstract; the concrete binding decides how the activity is applied to the views.
   */
  public abstract void setActivity(@Nullable SelectPeopleActivity activity);

  @Nullable
  public SelectPeopleActivity getActivity() {
    return mActivity;
  }
}
