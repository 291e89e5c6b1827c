/*
 * Declares the public face of the school-info dialog binding. It holds two RecyclerViews handed in
 * by the subclass constructor and three @Bindable variables (data, dialog, index). The subclass
 * supplies the setters; the getters here return the last stored value.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveRoomDetailInfoDialog;

/**
 * Generated-style binding of live_dialog_live_room_school_info: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogLiveRoomSchoolInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView0;

  @NonNull
  public final RecyclerView recyclerView1;

  @Bindable
  protected LiveDetailEntity mData;

  @Bindable
  protected LiveRoomDetailInfoDialog mDialog;

  /**
   * Boxed, so it may be null. The subclass unboxes it with safeUnbox, which turns null into 0 and
   * so shows the first list.
   */
  @Bindable
  protected Integer mIndex;

  protected LiveDialogLiveRoomSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView0, RecyclerView recyclerView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView0 = recyclerView0;
    this.recyclerView1 = recyclerView1;
  }

  /**
   * The subclass marks data dirty and asks for a rebind, but none of its expressions read data, so
   * a new value changes no view.
   */
  public abstract void setData(@Nullable LiveDetailEntity data);

  @Nullable
  public LiveDetailEntity getData() {
    return mData;
  }

  public abstract void setDialog(@Nullable LiveRoomDetailInfoDialog dialog);

  @Nullable
  public LiveRoomDetailInfoDialog getDialog() {
    return mDialog;
  }

  /**
   * The subclass's pass compares this only with 0 and 1 to pick the visible list and the tab
   * colours.
   */
  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }
}
