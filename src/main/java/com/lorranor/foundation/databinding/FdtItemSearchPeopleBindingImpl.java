/*
 * Binds one search-result row: the avatar URL goes to a circular Glide load into the avatar image,
 * and the name goes to the text view. The avatar, name and position setters set dirty bits 0x1,
 * 0x2 and 0x4, invalidateAll sets 0x8, and each setter requests a pass. Each pass re-applies both
 * views without checking which bits were set. The root LinearLayout doubles as clItemSearchPeople,
 * so slot 0 is handed to the parent rather than kept in a private field.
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

public class FdtItemSearchPeopleBindingImpl extends FdtItemSearchPeopleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids take slots 1 and 2. Slot 0 is the root, which has no id entry here but is still
    // passed on as the first view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivItemSearchPeopleAvatar, 1);
    sViewsWithIds.put(R.id.tvItemSearchPeopleName, 2);
  }

  public FdtItemSearchPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FdtItemSearchPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.clItemSearchPeople.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 sits above the three variable bits 0x1, 0x2 and 0x4, so a full invalidate is kept
      // apart from any single setter.
      mDirtyFlags = 0x8L;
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
    // Each branch casts to the setter's declared type. A value of the wrong class for its id
    // throws ClassCastException instead of returning false.
    boolean variableSet = true;
    if (BR.avatar == variableId) {
      setAvatar((java.lang.String) variable);
    }
    else if (BR.name == variableId) {
      setName((java.lang.CharSequence) variable);
    }
    else if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatar(@Nullable java.lang.String Avatar) {
    this.mAvatar = Avatar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.avatar);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable java.lang.CharSequence Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Both drawable arguments are the same default avatar, fetched from resources with the view's
    // context on every pass. A null mAvatar is passed through unchanged.
    com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.ivItemSearchPeopleAvatar, mAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSearchPeopleAvatar.getContext(), R.drawable.fdt_default_avatar), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivItemSearchPeopleAvatar.getContext(), R.drawable.fdt_default_avatar), false);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSearchPeopleName, mName);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
