/*
 * Binds one bottom-choose list item: a name string to its text view and a chosen flag to a check
 * icon. The setters store the value, raise a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed. Bit
 * 0x4 stands for a full refresh after invalidateAll.
 */
package com.lorranor.foundation.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

public class ItemCheckBottomChooseBindingImpl extends ItemCheckBottomChooseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView2;

  public ItemCheckBottomChooseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout holds three views, found from the root at indexes 0 to 2; both maps are null, so
    // there are no includes or extra id lookups.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemCheckBottomChooseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find these views.
    this.clItemBaseBottomChoose.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to set both views even though no variable has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing still covers everything: 0x4 matches both view masks, 0x5
        // and 0x6.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // An unknown variable id returns false so the caller can tell the variable does not belong to
    // this layout.
    if (BR.name == variableId) {
      setName((java.lang.String) variable);
    }
    else if (BR.chosen == variableId) {
      setChosen((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }
  @Override
  public void setChosen(@Nullable java.lang.Boolean Chosen) {
    this.mChosen = Chosen;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.chosen);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits together under the lock means a setter called during binding
      // raises a fresh bit and schedules its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.Boolean chosen = mChosen;
    boolean safeUnboxChosen = false;
    Drawable safeUnboxChosenIconFreeSelectIcSmallUnCheck = null;

    // Example: after setName only 0x1 is set, so 0x1 & 0x6 is 0, the icon is left alone and only
    // the text updates. A null chosen unboxes to false and shows the unchecked icon.
    if ((dirtyFlags & 0x6L) != 0) {
        // read safeUnbox(chosen)
        safeUnboxChosen = ViewDataBinding.safeUnbox(chosen);
        if((dirtyFlags & 0x6L) != 0) {
            if(safeUnboxChosen) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        if(safeUnboxChosen) {
            // read AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_free_select)
            safeUnboxChosenIconFreeSelectIcSmallUnCheck = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_free_select);
        }
        else {
            // read AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_small_un_check)
            safeUnboxChosenIconFreeSelectIcSmallUnCheck = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_small_un_check);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.mboundView2, safeUnboxChosenIconFreeSelectIcSmallUnCheck);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
