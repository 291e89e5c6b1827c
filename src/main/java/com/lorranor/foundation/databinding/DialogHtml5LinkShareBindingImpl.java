/*
 * Ties the link-share dialog layout to an Html5LinkShareDialog. The constructor maps four slots
 * (the root LinearLayout and three text views), hands slots 1 to 3 to the base class and schedules
 * a first rebind. setDialog stores the dialog, sets a dirty bit and requests a rebind.
 * executeBindings then gives each of the three texts its own instance of one listener class. Every
 * instance forwards to the same onViewClick method and passes the clicked view.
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

public class DialogHtml5LinkShareBindingImpl extends DialogHtml5LinkShareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The three text views take slots 1, 2 and 3 in this order. Slot 0 is the root.
    sViewsWithIds.put(R.id.layout_1, 1);
    sViewsWithIds.put(R.id.layout_2, 2);
    sViewsWithIds.put(R.id.layout_3, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogHtml5LinkShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogHtml5LinkShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields. The slot order here matches the constructor parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation. executeBindings ignores which bit is set.
      mDirtyFlags = 0x2L;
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
    // Only BR.dialog is accepted. Any other id returns false and changes nothing.
    if (BR.dialog == variableId) {
      setDialog((com.lorranor.foundation.hybrid.view.Html5LinkShareDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.lorranor.foundation.hybrid.view.Html5LinkShareDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // The OR keeps an earlier 0x2 from invalidateAll until executeBindings clears all bits.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dialog);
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
    // All three views route to onViewClick with the view that was clicked as its argument. A null
    // dialog sets null listeners and so removes any earlier handlers.
    this.layout1.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layout2.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layout3.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplOnViewClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.hybrid.view.Html5LinkShareDialog value;

    public OnClickListenerImplOnViewClick setValue(com.lorranor.foundation.hybrid.view.Html5LinkShareDialog value) {
      this.value = value;
      // Returns null for a null dialog, so a view is never given a listener without a target.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null here because setValue returns null otherwise.
      this.value.onViewClick(arg0);
    }
  }
}
