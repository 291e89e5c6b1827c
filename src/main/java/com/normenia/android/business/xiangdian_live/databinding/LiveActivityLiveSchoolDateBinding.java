/*
 * Declares the binding base for a layout with a ConstraintLayout clFragment, an ImageView view1
 * and a bindable LiveLanribexSchoolDateActivity reference. @Bindable marks that field as a
 * property for change notification. The constructor forwards the observable slot count and stores
 * both views.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolDateActivity;

public abstract class LiveActivityLiveSchoolDateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFragment;

  @NonNull
  public final ImageView view1;

  @Bindable
  protected LiveLanribexSchoolDateActivity mActivity;

  protected LiveActivityLiveSchoolDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFragment, ImageView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFragment = clFragment;
    this.view1 = view1;
  }
}
