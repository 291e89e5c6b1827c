/*
 * Keeps txtRight's text in step with the view model's buttonText field. Setting vm, or a change in
 * the observed field, sets a dirty bit and requests a rebind. executeBindings then copies and
 * clears the bits under the lock, re-registers on the current field and writes that field's value
 * to the view.
 */
package com.bridalix.arch.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bridalix.arch.dialog.BR;
import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.lightAlert.LightAlertViewModel;

public class MxpdLightAlertBindingImpl extends MxpdLightAlertBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots of the bindings array: 1 for the list and 2 for the right text, with
        // the root in slot 0, hence the count of 3 below.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.txtRight, 2);
    }

    private long mDirtyFlags = -1L;

    public MxpdLightAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MxpdLightAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means full invalidation, 0x2 means a new vm and 0x1 means a change in the
            // observed field.
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((LightAlertViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LightAlertViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LightAlertViewModel vm = mVm;
        androidx.databinding.ObservableField<String> vmButtonText = null;
        String vmButtonTextGet = null;
        // Mask 0x7 covers all three bits, so any one of them refreshes the text. For example,
        // setVm alone leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmButtonText = vm.getButtonText();
            }
            // Registering slot 0 on the current field, or on null when vm is null, drops any
            // earlier field, so only the current model's changes reach onFieldChange.
            updateRegistration(0, vmButtonText);
            if (vmButtonText != null) {
                vmButtonTextGet = vmButtonText.get();
            }
            // A null vm or field leaves the text null, which clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRight, vmButtonTextGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
