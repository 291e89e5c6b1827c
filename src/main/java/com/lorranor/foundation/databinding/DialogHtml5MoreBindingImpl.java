/*
 * Ties the "more" dialog layout to an Html5MoreDialog. The constructor maps six slots (the root
 * LinearLayout and five text views), passes them to the base class in constructor order and
 * schedules a first rebind. setDialog stores the dialog, sets a dirty bit and requests a rebind.
 * executeBindings then gives each of the five texts its own instance of one listener class. Every
 * instance calls the dialog's onViewClick with the clicked view.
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

public class DialogHtml5MoreBindingImpl extends DialogHtml5MoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The wechat and timeline texts take slots 1 and 2, and layout1 to layout3 take slots 3 to 5.
    // Slot 0 is the root.
    sViewsWithIds.put(R.id.layout_wechat, 1);
    sViewsWithIds.put(R.id.layout_timeline, 2);
    sViewsWithIds.put(R.id.layout1, 3);
    sViewsWithIds.put(R.id.layout2, 4);
    sViewsWithIds.put(R.id.layout3, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogHtml5MoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogHtml5MoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, layout1 comes from slot 3 and
    // layoutWechat from slot 1, so editing one list without the other swaps the views.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation. executeBindings rebinds all views whichever bit is set.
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
    // Only BR.dialog is accepted. Any other id returns false.
    if (BR.dialog == variableId) {
      setDialog((com.lorranor.foundation.hybrid.view.Html5MoreDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable com.lorranor.foundation.hybrid.view.Html5MoreDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // The OR keeps earlier pending bits until the next executeBindings.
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
    // Each view gets a separate listener, yet all of them call the same onViewClick. A null dialog
    // gives null listeners and removes older ones.
    this.layoutWechat.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layoutTimeline.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layout1.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layout2.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
    this.layout3.setOnClickListener(mDialog == null ? null : new OnClickListenerImplOnViewClick().setValue(mDialog));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnClickListenerImplOnViewClick implements android.view.View.OnClickListener {
    private com.lorranor.foundation.hybrid.view.Html5MoreDialog value;

    public OnClickListenerImplOnViewClick setValue(com.lorranor.foundation.hybrid.view.Html5MoreDialog value) {
      this.value = value;
      // Returns null for a null dialog, so no listener is ever set without a target.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to the dialog's shared handler.
      this.value.onViewClick(arg0);
    }
  }
}
