/*
 * Base binding for a layout with a list and a right-hand text view, plus the bindable vm.
 * Subclasses implement setVm, and getVm returns whatever mVm holds.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bridalix.arch.dialog.lightAlert.LightAlertViewModel;

public abstract class MxpdLightAlertBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView txtRight;

    @Bindable
    protected LightAlertViewModel mVm;

    protected MxpdLightAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView txtRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.txtRight = txtRight;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so the right text
     * follows it.
     */
    public abstract void setVm(@Nullable LightAlertViewModel vm);

    @Nullable
    public LightAlertViewModel getVm() {
        return mVm;
    }
}
