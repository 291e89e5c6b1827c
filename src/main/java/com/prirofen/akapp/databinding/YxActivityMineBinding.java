/*
 * Holds typed references to the views of a layout with a list, a refresh container, an error
 * state, a floating travel list and an included header, plus one bindable activity variable. The
 * constructor receives every view already resolved by a subclass, stores each in a final field,
 * and attaches the header's own binding as a contained binding. Subclasses implement setActivity
 * to store the activity and schedule the view updates that depend on it. getActivity only returns
 * the stored value, which stays null until it is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.mine.view.YXFloatTravelListView;
import com.prirofen.akapp.business.youxue.mine.view.YXMineActivity;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class YxActivityMineBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final YXFloatTravelListView floatTravelList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarFillView statusBarFill;

  @Bindable
  protected YXMineActivity activity;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final YxItemMineMaterialHeaderCommonBinding headerBinding;

  protected YxActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView backImage, ImageView errorImage,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView descText,
      YXFloatTravelListView floatTravelList, StatusBarFillView statusBarFill,
      YxItemMineMaterialHeaderCommonBinding headerBinding, View bgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.errorImage = errorImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.descText = descText;
    this.floatTravelList = floatTravelList;
    this.statusBarFill = statusBarFill;
    this.headerBinding = headerBinding;
    // Registers the header as nested under this binding, so rebind requests raised by the header
    // are handed up to this binding instead of being scheduled on their own.
    setContainedBinding(this.headerBinding);
    this.bgView = bgView;
  }

  public abstract void setActivity(@Nullable YXMineActivity activity);

  @Nullable
  public YXMineActivity getActivity() {
    return activity;
  }
}
