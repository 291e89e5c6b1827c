/*
 * Binds one selectable person row from a SelectPeopleItemEntity and two state drawables. The check
 * image shows one of the drawables according to the entity's chosen flag, the avatar is loaded as
 * a circle through Glide, and the name is set as text. The four setters mark bits 0x1 (data), 0x2
 * (type), 0x4 (checked drawable) and 0x8 (unchecked drawable), and invalidateAll marks 0x10. Every
 * pass re-applies all three views from the current fields regardless of which bits are set, so
 * setting any one value refreshes the whole row.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

public class FdtItemSelectPeopleBindingImpl extends FdtItemSelectPeopleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The check image is numbered before the avatar (1, then 2), so the constructor swaps them
    // back into the parent's parameter order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivItemSelectPeopleCheck, 1);
    sViewsWithIds.put(R.id.ivItemSelectPeopleAvatar, 2);
    sViewsWithIds.put(R.id.tvItemSelectPeopleName, 3);
    sViewsWithIds.put(R.id.tvTag1, 4);
    sViewsWithIds.put(R.id.tvTag2, 5);
  }

  public FdtItemSelectPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FdtItemSelectPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The root is also clItemSelectPeople, so its tag is cleared through that field.
    this.clItemSelectPeople.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each branch casts to its setter's type. A wrong type for a known id throws
    // ClassCastException instead of returning false, while an unknown id returns false.
    boolean variableSet = true;
    if (BR.data == variableId) {
      setData((com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity) variable);
    }
    else if (BR.type == variableId) {
      setType((java.lang.Integer) variable);
    }
    else if (BR.checkedDrawableResId == variableId) {
      setCheckedDrawableResId((android.graphics.drawable.Drawable) variable);
    }
    else if (BR.unCheckDrawableResId == variableId) {
      setUnCheckDrawableResId((android.graphics.drawable.Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setType(@Nullable java.lang.Integer Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  public void setCheckedDrawableResId(@Nullable android.graphics.drawable.Drawable CheckedDrawableResId) {
    this.mCheckedDrawableResId = CheckedDrawableResId;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.checkedDrawableResId);
    super.requestRebind();
  }

  @Override
  public void setUnCheckDrawableResId(@Nullable android.graphics.drawable.Drawable UnCheckDrawableResId) {
    this.mUnCheckDrawableResId = UnCheckDrawableResId;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.unCheckDrawableResId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before the fields are read, so a setter that runs during the pass sets a
    // bit and schedules another pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Example: data set with chosen true shows mCheckedDrawableResId, while a null entity or
    // chosen false shows mUnCheckDrawableResId. If the chosen drawable is null, the image is
    // cleared.
    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivItemSelectPeopleCheck, mData != null && mData.chosen ? mCheckedDrawableResId : mUnCheckDrawableResId);
    // With no entity, a null avatar URL is passed, and the same default avatar drawable fills both
    // drawable arguments.
    com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.ivItemSelectPeopleAvatar, mData==null?null:mData.avatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSelectPeopleAvatar.getContext(), R.drawable.fdt_default_avatar), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSelectPeopleAvatar.getContext(), R.drawable.fdt_default_avatar), false);
    // A null entity sends null as the name text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSelectPeopleName, mData==null?null:mData.name);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
