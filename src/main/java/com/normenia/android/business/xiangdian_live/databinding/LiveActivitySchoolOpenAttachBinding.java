/*
 * Holds the five view references and two bindable variables, an attachment entity and a
 * LiveSchoolOpenAttachActivity, for a layout whose binding a subclass implements through the
 * abstract setters.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveSchoolOpenAttachActivity;
import com.bridalix.android.library.kit.widget.MaxLinesFileNameTextView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;

public abstract class LiveActivitySchoolOpenAttachBinding extends ViewDataBinding {
  @NonNull
  public final ImageView view1;

  @NonNull
  public final RoundedImageView view2;

  @NonNull
  public final MaxLinesFileNameTextView view3;

  @NonNull
  public final ProgressBar view4;

  @NonNull
  public final TextView view5;

  /**
   * Read through getData; setting it is left to the subclass's setData.
   */
  @Bindable
  protected LiveSchoolAttachEntity mData;

  @Nullable
  public LiveSchoolAttachEntity getData() {
      return mData;
  }

  @Bindable
  protected LiveSchoolOpenAttachActivity mActivity;

  @Nullable
  public LiveSchoolOpenAttachActivity getActivity() {
      return mActivity;
  }

  /**
   * _localFieldCount is passed to the base class as the number of observable fields the subclass
   * watches.
   */
  protected LiveActivitySchoolOpenAttachBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView view1, RoundedImageView view2,
      MaxLinesFileNameTextView view3, ProgressBar view4, TextView view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Subclasses implement this to store the entity; this class only declares the field and its
   * getter.
   */
  public abstract void setData(@Nullable LiveSchoolAttachEntity Data);

  public abstract void setActivity(@Nullable LiveSchoolOpenAttachActivity Activity);
}
