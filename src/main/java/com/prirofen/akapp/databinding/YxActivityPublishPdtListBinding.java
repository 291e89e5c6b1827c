/*
 * Holds typed references to the views of a layout with a top bar, a tab layout, a view pager,
 * search and confirm texts and an empty-state area, plus one bindable activity variable. The
 * constructor only stores the views a subclass resolved. setActivity is left to the subclass,
 * which decides which views must be refreshed when the activity changes. getActivity returns
 * whatever was last stored, or null before that.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity;
import com.bridalix.android.library.kit.widget.tab.TabLayout;

public abstract class YxActivityPublishPdtListBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerSearch;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected YXPublishPdtListActivity activity;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * the views arrive already cast and are stored unchanged.
   */
  protected YxActivityPublishPdtListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmText, ConstraintLayout emptyLayout,
      ConstraintLayout topBar, View dividerBottom, View dividerSearch, ImageView backImage,
      ImageView errorImage, TabLayout tabLayout, TextView descText, TextView searchText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.emptyLayout = emptyLayout;
    this.topBar = topBar;
    this.dividerBottom = dividerBottom;
    this.dividerSearch = dividerSearch;
    this.backImage = backImage;
    this.errorImage = errorImage;
    this.tabLayout = tabLayout;
    this.descText = descText;
    this.searchText = searchText;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable YXPublishPdtListActivity activity);

  @Nullable
  public YXPublishPdtListActivity getActivity() {
    return activity;
  }
}
