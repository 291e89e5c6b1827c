/*
 * Builds the brand introduction item binding. Six id-bearing views take slots 1 to 6 after the
 * root in slot 0: a countdown view, a rounded logo image and four text views. They are passed in
 * that order to the base constructor. The data variable, a LiveTrailerBrandEntity, is stored into
 * the inherited mData and announced. executeBindings only clears the dirty flags.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.velvovio.ui.cdv.CountdownView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_brand_introduction: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveItemBrandIntroductionBindingImpl extends LiveItemBrandIntroductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.id_img_logo maps to slot 2, which the constructor casts to
        // RoundedImageView. Each slot number here must match the cast the constructor uses for
        // that slot.
        sViewsWithIds.put(R.id.countdown_view, 1);
        sViewsWithIds.put(R.id.id_img_logo, 2);
        sViewsWithIds.put(R.id.id_txt_entry, 3);
        sViewsWithIds.put(R.id.id_txt_name, 4);
        sViewsWithIds.put(R.id.id_txt_tag, 5);
        sViewsWithIds.put(R.id.live_textview, 6);
    }

    public LiveItemBrandIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LiveItemBrandIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CountdownView) bindings[1]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, replacing the all-ones start value, and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Only BR.data is accepted. Other ids return false, and a value that is not a
        // LiveTrailerBrandEntity fails the cast.
        if (BR.data == variableId) {
            setData((LiveTrailerBrandEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveTrailerBrandEntity data) {
        this.mData = data;
        // No dirty flag is set, so the change reaches observers of BR.data without queuing a
        // rebind.
        notifyPropertyChanged(BR.data);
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
    }

    /**
     * Set to all ones by the field initializer, which runs after the super call. The constructor's
     * invalidateAll then replaces it with 1 before construction ends.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
