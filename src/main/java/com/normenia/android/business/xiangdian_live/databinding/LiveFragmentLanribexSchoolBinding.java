/*
 * Abstract binding base holding nine views of the school layout, namely the empty and error
 * panels, their images, the main and date lists and the refresh container, plus a bindable
 * fragment reference that subclasses set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LiveFragmentLanribexSchoolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLanribexSchoolEmptyCategory;

  @NonNull
  public final ImageView ivLanribexSchoolEmptySearch;

  @NonNull
  public final ImageView ivLanribexSchoolErrorCategory;

  @NonNull
  public final ImageView ivLanribexSchoolTransfer;

  @NonNull
  public final ConstraintLayout llLanribexSchoolEmpty;

  @NonNull
  public final ConstraintLayout llLanribexSchoolError;

  @NonNull
  public final RecyclerView rvLanribexSchool;

  @NonNull
  public final RecyclerView rvLanribexSchoolDate;

  @NonNull
  public final SmartRefreshLayout srlLanribexSchool;

  @Bindable
  protected LiveLanribexSchoolFragment mFragment;

  /**
   * Views arrive already found and cast by the subclass and are stored as given; the fields are
   * final, so they never change afterwards. _localFieldCount sizes the observable slots the
   * superclass tracks.
   */
  protected LiveFragmentLanribexSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLanribexSchoolEmptyCategory, ImageView ivLanribexSchoolEmptySearch,
      ImageView ivLanribexSchoolErrorCategory, ImageView ivLanribexSchoolTransfer,
      ConstraintLayout llLanribexSchoolEmpty, ConstraintLayout llLanribexSchoolError,
      RecyclerView rvLanribexSchool, RecyclerView rvLanribexSchoolDate,
      SmartRefreshLayout srlLanribexSchool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLanribexSchoolEmptyCategory = ivLanribexSchoolEmptyCategory;
    this.ivLanribexSchoolEmptySearch = ivLanribexSchoolEmptySearch;
    this.ivLanribexSchoolErrorCategory = ivLanribexSchoolErrorCategory;
    this.ivLanribexSchoolTransfer = ivLanribexSchoolTransfer;
    this.llLanribexSchoolEmpty = llLanribexSchoolEmpty;
    this.llLanribexSchoolError = llLanribexSchoolError;
    this.rvLanribexSchool = rvLanribexSchool;
    this.rvLanribexSchoolDate = rvLanribexSchoolDate;
    this.srlLanribexSchool = srlLanribexSchool;
  }
}
