/*
 * Declares the abstract binding for a guardian item. It keeps no views by id, only the bindable
 * guardian entity, which a subclass sets through setData and getData returns as stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity;

/**
 * Generated-style binding of live_item_school_home_guardian: the views with ids and the variables its callers use.
 */
public abstract class LiveItemSchoolHomeGuardianBinding extends ViewDataBinding {
  @Bindable
  protected LiveLanribexSchoolHomeGuardianEntity mData;

  /**
   * Takes no view arguments, because no view in this layout has an id.
   */
  protected LiveItemSchoolHomeGuardianBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable LiveLanribexSchoolHomeGuardianEntity data);

  @Nullable
  public LiveLanribexSchoolHomeGuardianEntity getData() {
    return mData;
  }
}
