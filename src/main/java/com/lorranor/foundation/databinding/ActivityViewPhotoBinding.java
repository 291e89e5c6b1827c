/*
 * Abstract binding for a photo viewer layout. It exposes the save text, a ViewPager and a
 * CirclePagerIndicator, together with one bindable ViewPhotoActivity. The subclass passes the
 * views in through the constructor and implements setActivity. getActivity returns the last stored
 * activity, or null.
 */
package com.lorranor.foundation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityViewPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvViewPhotoSave;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpViewPhoto;

  @NonNull
  public final com.lorranor.foundation.widget.CirclePagerIndicator wcpiViewPhoto;

  /**
   * The subclass reads this object's savePhotoVisibility to show or hide the save text, and
   * forwards save clicks to it.
   */
  @Bindable
  protected com.lorranor.foundation.common.viewphoto.ViewPhotoActivity mActivity;

  protected ActivityViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvViewPhotoSave,
      androidx.viewpager.widget.ViewPager vpViewPhoto,
      com.lorranor.foundation.widget.CirclePagerIndicator wcpiViewPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvViewPhotoSave = tvViewPhotoSave;
    this.vpViewPhoto = vpViewPhoto;
    this.wcpiViewPhoto = wcpiViewPhoto;
  }

  public abstract void setActivity(@Nullable com.lorranor.foundation.common.viewphoto.ViewPhotoActivity activity);

  @Nullable
  public com.lorranor.foundation.common.viewphoto.ViewPhotoActivity getActivity() {
    return mActivity;
  }
}
