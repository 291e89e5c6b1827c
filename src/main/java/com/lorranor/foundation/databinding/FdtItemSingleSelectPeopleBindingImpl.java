/*
 * Binds the single-select person row by keeping one dirty bit per input: 0x1 for the checked
 * drawable, 0x2 for data, 0x4 for the item name, 0x8 for the choose mode, and 0x10 for a full
 * refresh. Each setter stores its value, sets its bit and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock and recomputes only the derived values whose masks
 * match. It writes avatar alpha and image, icon drawable, icon visibility and name text. Bits 0x20
 * to 0x400 only record which side of each condition was taken during that pass.
 */
package com.lorranor.foundation.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;

public class FdtItemSingleSelectPeopleBindingImpl extends FdtItemSingleSelectPeopleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 0 to 4 are found through the layout's binding tags; the two tag labels have no such
    // tag, so their ids map them to slots 5 and 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tag_1, 5);
    sViewsWithIds.put(R.id.tv_tag_2, 6);
  }

  // views
  @NonNull
  private final TextView mboundView3;

  public FdtItemSingleSelectPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover the five tagged views plus the two id-mapped labels; the private
    // constructor casts each slot to its view type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FdtItemSingleSelectPeopleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tags on the tagged views only; the id-mapped labels in slots 5 and 6 are left
    // untouched.
    this.clItemSelectPeople.setTag(null);
    this.ivAvatar.setTag(null);
    this.ivChosenIcon.setTag(null);
    this.layoutTitle.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Forces the first pass to bind every view, so the row never shows layout defaults alone.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with only 0x10. Every mask in executeBindings
        // (0x12, 0x1a, 0x11, 0x14) contains 0x10, so all four view updates run on the next pass.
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
    // Returns false for any id other than the four known variables, so the caller can tell that
    // the variable was not applied.
    boolean variableSet = true;
    if (BR.checkedDrawableResId == variableId) {
      setCheckedDrawableResId((android.graphics.drawable.Drawable) variable);
    }
    else if (BR.data == variableId) {
      setData((com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity) variable);
    }
    else if (BR.itemName == variableId) {
      setItemName((java.lang.CharSequence) variable);
    }
    else if (BR.chooseMode == variableId) {
      // Casting the Object to int unboxes an Integer, so passing null throws NullPointerException
      // and any other type throws ClassCastException.
      setChooseMode((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCheckedDrawableResId(@Nullable android.graphics.drawable.Drawable CheckedDrawableResId) {
    this.mCheckedDrawableResId = CheckedDrawableResId;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear it, so a
      // change is never lost between the two.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.checkedDrawableResId);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }
  @Override
  public void setItemName(@Nullable java.lang.CharSequence ItemName) {
    this.mItemName = ItemName;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.itemName);
    super.requestRebind();
  }
  @Override
  public void setChooseMode(int ChooseMode) {
    this.mChooseMode = ChooseMode;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.chooseMode);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the bits and zeroing them in one synchronized step means a setter called during
      // this pass schedules another pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable checkedDrawableResId = mCheckedDrawableResId;
    SelectPeopleItemEntity data = mData;
    java.lang.CharSequence itemName = mItemName;
    int chooseMode = mChooseMode;
    int dataChosenViewVISIBLEViewGONE = 0;
    java.lang.String dataAvatar = null;
    float dataUnavailableFloat03Float10 = 0f;
    boolean dataChosen = false;
    boolean chooseModeInt2 = false;
    boolean dataUnavailable = false;
    boolean chooseModeInt2DataChosenBooleanFalse = false;

    // Mask 0x12 is the data bit or the full-refresh bit; with null data the avatar string stays
    // null and unavailable stays false, which gives alpha 1.0.
    if ((dirtyFlags & 0x12L) != 0) {
        if (data != null) {
            // read data.unavailable
            dataUnavailable = data.unavailable;
            // read data.avatar
            dataAvatar = data.avatar;
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(dataUnavailable) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // read (data.unavailable) ? (0.3f) : (1.0f)
        dataUnavailableFloat03Float10 = ((dataUnavailable) ? (0.3f) : (1.0f));
    }
    // Mask 0x1a adds the choose-mode bit, because icon visibility depends on both data and mode.
    if ((dirtyFlags & 0x1aL) != 0) {
        // read (chooseMode) == (2)
        chooseModeInt2 = (chooseMode) == (2);
        if((dirtyFlags & 0x1aL) != 0) {
            if(chooseModeInt2) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // Bit 0x40 is set only when chooseMode is 2, so data.chosen is read only in that mode.
    if ((dirtyFlags & 0x40L) != 0) {
        if (data != null) {
            // read data.chosen
            dataChosen = data.chosen;
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // read ((chooseMode) == (2)) ? (data.chosen) : (false)
        chooseModeInt2DataChosenBooleanFalse = ((chooseModeInt2) ? (dataChosen) : (false));
        if((dirtyFlags & 0x1aL) != 0) {
            if(chooseModeInt2DataChosenBooleanFalse) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read (((chooseMode) == (2)) ? (data.chosen) : (false)) ? (View.VISIBLE) : (View.GONE)
        dataChosenViewVISIBLEViewGONE = ((chooseModeInt2DataChosenBooleanFalse) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x12L) != 0) {
        // Alpha is applied only when the build SDK level is at least 11.
        if (getBuildSdkInt() >= 11) {
            this.ivAvatar.setAlpha(dataUnavailableFloat03Float10);
            this.layoutTitle.setAlpha(dataUnavailableFloat03Float10);
        }
        // Passes the avatar string, which is null when data is null, with the same default avatar
        // drawable in two argument positions, along with 4.0f and false.
        GlideBindingAdapter.loadRound(this.ivAvatar, dataAvatar, AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_default_avatar_40), AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_default_avatar_40), 4.0f, false);
    }
    // Mask 0x11 updates the icon image only when the checked drawable or a full refresh is
    // pending.
    if ((dirtyFlags & 0x11L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivChosenIcon, checkedDrawableResId);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.ivChosenIcon.setVisibility(dataChosenViewVISIBLEViewGONE);
    }
    // Mask 0x14 rewrites the name text only for an item name change or a full refresh.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, itemName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a field
    // change to react to.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
