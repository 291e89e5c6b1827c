/*
 * Binds one group-member cell to an ItemLiveManagerMemberViewModel. setViewModel stores the view
 * model and sets bit 0x8. executeBindings then reads three ObservableFields from it and registers
 * each in local slot 0, 1 or 2, so a later change to a field calls onFieldChange and sets only
 * that slot's bit. The bits choose the work: the icon fields drive the rounded image load, the
 * name drives the text, and only a new view model or invalidateAll rebinds the root's click
 * listener.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of item_live_group_member: the view model's avatar (its local icon until loaded, and for the
 * add and remove cells) and name; a tap on the cell goes to the view model's onItemClick.
 */
public class ItemLiveGroupMemberBindingImpl extends ItemLiveGroupMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 and 2 hold the icon frame and image given to the base
        // class; the name text view takes slot 3, so there are 4 entries.
        sViewsWithIds.put(R.id.cl_item_recommend_group_icon, 1);
        sViewsWithIds.put(R.id.iv_item_recommend_group_icon, 2);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemLiveGroupMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLiveGroupMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, the localIcon, icon and name ObservableFields, each tracked through
        // updateRegistration.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is invalidateAll and it lies inside every mask in executeBindings, so the
            // image, the text and the click listener are all refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 hold the view model's localIcon, icon and name.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
            synchronized(this) {
                    // Example: a change to name arrives with localFieldId 2 and sets 1 << 2 = 0x4,
                    // which passes only the 0x1c test, so just the text is rewritten.
                    mDirtyFlags |= 1L << localFieldId;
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
        ItemLiveManagerMemberViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelLocalIconGet = null;
        java.lang.String viewModelIconGet = null;
        java.lang.String viewModelNameGet = null;

        // 0x1b is 0x10|0x8|0x2|0x1, meaning invalidateAll, a new view model, or a change to
        // localIcon or icon.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel.localIcon
                androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLocalIcon = viewModel != null ? viewModel.localIcon : null;
                // Registering on every pass ties slot 0 to the field of whichever view model is
                // current.
                updateRegistration(0, viewModelLocalIcon);
                viewModelLocalIconGet = viewModelLocalIcon != null ? viewModelLocalIcon.get() : null;
                // read viewModel.icon
                androidx.databinding.ObservableField<java.lang.String> viewModelIcon = viewModel != null ? viewModel.icon : null;
                updateRegistration(1, viewModelIcon);
                viewModelIconGet = viewModelIcon != null ? viewModelIcon.get() : null;
        }
        // 0x1c is 0x10|0x8|0x4, meaning invalidateAll, a new view model, or a change to name.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.name
                androidx.databinding.ObservableField<java.lang.String> viewModelName = viewModel != null ? viewModel.name : null;
                updateRegistration(2, viewModelName);
                viewModelNameGet = viewModelName != null ? viewModelName.get() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // read viewModel::onItemClick
            ((View) getRoot()).setOnClickListener(viewModel == null ? null : viewModel::onItemClick);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The same local drawable goes into both drawable arguments next to the icon URL; with
            // a null view model, all three values are null.
            com.normenia.android.library.glide.GlideBindingAdapter.loadRound(this.ivItemRecommendGroupIcon, viewModelIconGet, viewModelLocalIconGet, viewModelLocalIconGet, 4f, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Reached only when 0x4, 0x8 or 0x10 is set, so a change to an icon alone leaves the
            // text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
    }

    /**
     * The bits follow the flag mapping below; all are set until the constructor's invalidateAll
     * narrows them to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.localIcon
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
