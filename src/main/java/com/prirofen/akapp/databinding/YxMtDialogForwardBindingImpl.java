/*
 * Binds a layout to an MTForwardViewModel and an MTForwardEntity. The entity supplies the material
 * description text. The view model supplies a click handler for three views and an ObservableInt
 * selectedCount that this binding watches. When the count changes, onFieldChange marks a bit and
 * the next executeBindings updates the select button's text, background and enabled state. Setters
 * and observed changes only set bits in mDirtyFlags, and executeBindings copies and clears them
 * under the lock, then updates just the affected views.
 */
package com.prirofen.akapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;
import com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel;

public class YxMtDialogForwardBindingImpl extends YxMtDialogForwardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a fixed slot in the bindings array, 5 to 9, filling the slots after views 0
     * to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_txt_style, 5);
        sViewsWithIds.put(R.id.id_txt_copy_hint, 6);
        sViewsWithIds.put(R.id.id_sl_content_one, 7);
        sViewsWithIds.put(R.id.id_sl_content_two, 8);
        sViewsWithIds.put(R.id.id_rv_product_pic, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached across rebinds and re-pointed at the current view model, so a new listener object is
     * made at most once per binding.
     */
    private OnClickListenerImpl mViewModelOnClickListener;

    /**
     * Bits: 0x1 selectedCount changed, 0x2 viewModel, 0x4 entity, 0x8 rebind everything. The masks
     * below combine them: 0xb for the count-driven views, 0xa for click listeners and 0xc for the
     * description text.
     */
    private long mDirtyFlags = -1L;

    public YxMtDialogForwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YxMtDialogForwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, used for the view model's
        // selectedCount.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.actionIcon.setTag(null);
        this.materialDescText.setTag(null);
        this.selectText.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (67 == variableId) {
            setViewModel((com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel) variable);
        }
        else if (13 == variableId) {
            setEntity((com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters, so it schedules a rebind that
     * recomputes the select button from the new count.
     */
    private boolean onChangeViewModelSelectedCount(androidx.databinding.ObservableInt ViewModelSelectedCount, int fieldId) {
        // 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MTForwardViewModel viewModel = this.viewModel;
        MTForwardEntity entity = this.entity;
        int viewModelSelectedCountGet = 0;
        Drawable selectTextBackground = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        boolean viewModelSelectedCountGreaterThan0 = false;

        if ((dirtyFlags & 0xbL) != 0) {

                // updateRegistration points local field 0 at the current selectedCount and drops
                // the previous one, so replacing the view model moves the observation. With no
                // view model the observable is null and the count reads as 0.
                ObservableInt viewModelSelectedCount = viewModel != null ? viewModel.selectedCount : null;
                updateRegistration(0, viewModelSelectedCount);
                viewModelSelectedCountGet = viewModelSelectedCount != null ? viewModelSelectedCount.get() : 0;
                viewModelSelectedCountGreaterThan0 = viewModelSelectedCountGet > 0;
                if(viewModelSelectedCountGreaterThan0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                selectTextBackground = AppCompatResources.getDrawable(this.selectText.getContext(),
                        viewModelSelectedCountGreaterThan0 ? R.drawable.yx_shape_ff1010_radius_22 : R.drawable.yx_shape_ff1010_radius_22_un_select);
                // The listener is only rebuilt when the view model changed or on a full rebind. A
                // count-only change leaves it null here, but the 0xa check below then skips
                // setting listeners.
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    if (mViewModelOnClickListener == null) {
                        mViewModelOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
                }
        }
        String entityMaterialDesc = (dirtyFlags & 0xcL) != 0 && entity != null ? entity.materialDesc : null;
        // 0x20 is set above only when the count is positive in this pass, so the formatted text is
        // built only then. Example: count 3 gives yx_mt_select_num formatted with 3, and count 0
        // gives yx_mt_select instead.
        String selectNumText = (dirtyFlags & 0x20L) != 0
                ? this.selectText.getResources().getString(R.string.yx_mt_select_num, Integer.valueOf(viewModelSelectedCountGet))
                : null;
        String selectTextValue = (dirtyFlags & 0xbL) != 0
                ? (!viewModelSelectedCountGreaterThan0 ? this.selectText.getResources().getString(R.string.yx_mt_select) : selectNumText)
                : null;

        // All three views share one listener. With a null view model the listener is null and
        // their click listeners are removed.
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionIcon.setOnClickListener(viewModelOnClickListener);
            this.selectText.setOnClickListener(viewModelOnClickListener);
            this.actionText.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                TextViewBindingAdapter.setText(this.materialDescText, entityMaterialDesc);
        }
            // Example: count 0 gives the un_select background and a disabled button, while any
            // positive count gives the radius_22 background and enables it.
            if ((dirtyFlags & 0xbL) != 0) {

                ViewBindingAdapter.setBackground(this.selectText, selectTextBackground);
                this.selectText.setEnabled(viewModelSelectedCountGreaterThan0);
                TextViewBindingAdapter.setText(this.selectText, selectTextValue);
            }
    }

    /**
     * Holds one view model and forwards each click, with the clicked view, to its onClick.
     * setValue returns null for a null view model, so callers install no listener in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel value;
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.forward.vm.MTForwardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
