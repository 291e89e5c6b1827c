/*
 * Binds a LivePicAdminItem to an item row, loading the avatar as a circle image and showing the
 * remark in the name text. setData stores the item and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings reacts to either bit, clears the flags and writes both views. No
 * observable fields are registered, so changes inside an item that is already set appear only
 * after setData or invalidateAll is called again.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ItemLivePicManageBindingImpl extends ItemLivePicManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the bottom role image is found by id, in slot 3; executeBindings never writes to
        // it.
        sViewsWithIds.put(R.id.item_rv_bottom_role, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemLivePicManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: 0 is the root layout, 1 the head image, 2 the name
        // text and 3 the id-mapped bottom role image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLivePicManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemRvHead.setTag(null);
        this.itemRvName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the view fields are assigned, because the pass it schedules writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LivePicAdminItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LivePicAdminItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock lets a setData that arrives during the pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAvatar = null;
        java.lang.String dataRemark = null;
        com.lorranor.live.sdk.business.entity.LivePicAdminItem data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both values null, so the avatar load gets a null URL and the
                // name text is set to null.
                if (data != null) {
                    // read Data.avatar
                    dataAvatar = data.avatar;
                    // read Data.remark
                    dataRemark = data.remark;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same 56-size default avatar drawable is passed for both drawable arguments, and
            // the last flag is false.
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.itemRvHead, dataAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemRvHead.getContext(), R.drawable.ic_default_avatar_56), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemRvHead.getContext(), R.drawable.ic_default_avatar_56), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRvName, dataRemark);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
