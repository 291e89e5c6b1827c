/*
 * Binds the upgrade dialog's inputs to its views. Each setter stores its value, ORs in its own
 * dirty bit (0x1 upgrade, 0x2 progress, 0x4 listener), notifies listeners with the matching id and
 * requests a rebind; invalidateAll sets 0x8 instead. executeBindings takes and clears the flags
 * under the lock, then runs only the blocks whose mask meets a set bit. Each mask is one input's
 * bit plus 0x8, so a full invalidation refreshes everything.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class SoftUpdateDialogKtBindingImpl extends SoftUpdateDialogKtBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers for the mapped ids. mapBindings is asked for 7 slots: the root in slot 0 plus
    // these six.
    sViewsWithIds.put(R.id.id_txt_title, 1);
    sViewsWithIds.put(R.id.id_txt_message, 2);
    sViewsWithIds.put(R.id.id_txt_progress, 3);
    sViewsWithIds.put(R.id.buttons, 4);
    sViewsWithIds.put(R.id.id_btn_negative, 5);
    sViewsWithIds.put(R.id.id_btn_positive, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public SoftUpdateDialogKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SoftUpdateDialogKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is cast from the slot given to its id above, in the parent's parameter order.
    // For example, buttons comes from slot 4 and the title from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // No setter uses 0x8, so this bit marks a pass that refreshes all three blocks. The
      // constructor's call makes the first pass a full one.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 66, 67 and 68 pick the setter, and the value is cast to that setter's type, so an object
    // of another type throws ClassCastException. Any other id leaves the binding untouched and
    // returns false.
    if (66 == variableId) {
      setUpgrade((com.github.galnobex.protocol.upgrade.UpgradeDTO) variable);
    }
    else if (67 == variableId) {
      setUpgradeProgress((com.prirofen.akapp.base.upgrade.UpgradeProgressDTO) variable);
    }
    else if (68 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUpgrade(@Nullable com.github.galnobex.protocol.upgrade.UpgradeDTO upgrade) {
    this.mUpgrade = upgrade;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  public void setUpgradeProgress(@Nullable com.prirofen.akapp.base.upgrade.UpgradeProgressDTO upgradeProgress) {
    this.mUpgradeProgress = upgradeProgress;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the flags in one locked step means a setter that runs during the pass
      // sets a fresh bit for the next pass, so the change is not lost.
      mDirtyFlags = 0;
    }
    com.github.galnobex.protocol.upgrade.UpgradeDTO upgrade = mUpgrade;
    com.prirofen.akapp.base.upgrade.UpgradeProgressDTO upgradeProgress = mUpgradeProgress;
    android.view.View.OnClickListener clickListener = mClickListener;
    // read upgrade: title, notes, button texts; a forced upgrade has no negative button
    if ((dirtyFlags & 0x9L) != 0) {
      // Worked example: after only setUpgradeProgress the flags are 0x2. 0x2 & 0x9 is 0, 0x2 & 0xa
      // is 2 and 0x2 & 0xc is 0, so only the progress text is rewritten.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtTitle, upgrade != null ? upgrade.title() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtMessage, upgrade != null ? upgrade.message() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idBtnPositive, upgrade != null ? upgrade.getActiveStr() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idBtnNegative, upgrade != null ? upgrade.getNegativeStr() : null);
      // With a null upgrade the negative button stays visible.
      this.idBtnNegative.setVisibility(upgrade != null && upgrade.forceUpdate() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    // read upgradeProgress.progressText
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtProgress, upgradeProgress != null ? upgradeProgress.getProgressText() : null);
      // The progress text is shown exactly when upgradeProgress is non-null, whatever its text.
      this.idTxtProgress.setVisibility(upgradeProgress != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // read clickListener
    if ((dirtyFlags & 0xcL) != 0) {
      // Passing null here removes the listener from both buttons.
      this.idBtnNegative.setOnClickListener(clickListener);
      this.idBtnPositive.setOnClickListener(clickListener);
    }
  }
}
