/*
 * Fills nine views of the kanban layout from one LiveKanBanDataEntity: eight TextViews get its
 * counts, sale amount and order count, and a LinearLayout's visibility follows isSaleOrdersShow.
 * setEntity or invalidateAll sets the single dirty bit and asks for a rebind. The framework then
 * calls executeBindings, which clears the bits under the lock, reads the entity once and writes
 * every view. No observable fields are watched, so a change inside the same entity shows only
 * after setEntity or invalidateAll is called again.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of layout_live_kanban_view: each figure of the entity in its cell; the sales row shows while
 * the entity's orders may be shown.
 */
public class LayoutLiveKanbanViewBindingImpl extends LayoutLiveKanbanViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so mapBindings finds views 1 to 9 only by the binding tags in the
        // layout.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public LayoutLiveKanbanViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: index 0 is the root, and 1 to 9 are the bound views in the order
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutLiveKanbanViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The binding tags are only needed by mapBindings, so each view's tag is cleared once it
        // has been cast.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules one full bind, so the views show the entity, or empty texts, before any
        // setEntity call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this binding uses; setting it here replaces the field's
            // all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.entity is accepted; any other id returns false and leaves the binding unchanged,
        // and a value of another type throws ClassCastException.
        if (BR.entity == variableId) {
            setEntity((LiveKanBanDataEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable LiveKanBanDataEntity entity) {
        // The field is written before the flag, so the coming executeBindings reads the new
        // entity; notifyPropertyChanged then tells listeners of the base class's @Bindable
        // property.
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setEntity during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveKanBanDataEntity entity = mEntity;
        java.lang.String entityViewerCountToString = null;
        java.lang.String entityTotalViewingCountToString = null;
        java.lang.String entityAwesomeUserCountToString = null;
        java.lang.String entityAwesomeCountToString = null;
        java.lang.String entityCommentUserCountToString = null;
        java.lang.String entityCommentCountToString = null;
        java.lang.String entitySaleAmountShowing = null;
        java.lang.String entitySaleOrdersToString = null;
        int entitySaleOrdersShowViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                // With a null entity every string stays null and the visibility stays 0, which is
                // View.VISIBLE, so the texts are cleared and the sales row is shown. The sale
                // amount comes from CommonEntityHelper outside this check, so it is also requested
                // with a null entity.
                if (entity != null) {
                    // read String.valueOf(entity.getViewerCount())
                    entityViewerCountToString = java.lang.String.valueOf(entity.getViewerCount());
                    // read String.valueOf(entity.getTotalViewingCount())
                    entityTotalViewingCountToString = java.lang.String.valueOf(entity.getTotalViewingCount());
                    // read String.valueOf(entity.getAwesomeUserCount())
                    entityAwesomeUserCountToString = java.lang.String.valueOf(entity.getAwesomeUserCount());
                    // read String.valueOf(entity.getAwesomeCount())
                    entityAwesomeCountToString = java.lang.String.valueOf(entity.getAwesomeCount());
                    // read String.valueOf(entity.getCommentUserCount())
                    entityCommentUserCountToString = java.lang.String.valueOf(entity.getCommentUserCount());
                    // read String.valueOf(entity.getCommentCount())
                    entityCommentCountToString = java.lang.String.valueOf(entity.getCommentCount());
                    // read String.valueOf(entity.getSaleOrders())
                    entitySaleOrdersToString = java.lang.String.valueOf(entity.getSaleOrders());
                    // read entity.isSaleOrdersShow() ? View.VISIBLE : View.GONE
                    entitySaleOrdersShowViewVISIBLEViewGONE = entity.isSaleOrdersShow() ? View.VISIBLE : View.GONE;
                }
                // read CommonEntityHelper.getSaleAmountShowing(entity)
                entitySaleAmountShowing = com.lorranor.business.live.common.viewmodel.CommonEntityHelper.getSaleAmountShowing(entity);
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // Viewer count goes to view 1, total viewing to 2, awesome users to 3, awesome count
            // to 4, comment users to 5, comments to 6, sale amount to 7 and sale orders to 8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityViewerCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityTotalViewingCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityAwesomeUserCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityAwesomeCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityCommentUserCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, entityCommentCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, entitySaleAmountShowing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, entitySaleOrdersToString);
            // True gives View.VISIBLE; false gives View.GONE, which also removes the row from the
            // layout space.
            this.mboundView9.setVisibility(entitySaleOrdersShowViewVISIBLEViewGONE);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0 before the
     * first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
