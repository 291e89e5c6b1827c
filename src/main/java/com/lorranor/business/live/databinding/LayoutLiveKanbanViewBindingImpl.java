package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of layout_live_kanban_view: each figure of the entity in its cell, over the caption the layout gives it.
 */
public class LayoutLiveKanbanViewBindingImpl extends LayoutLiveKanbanViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    public LayoutLiveKanbanViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutLiveKanbanViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundViews = new TextView[6];
        for (int i = 0; i < 6; i++) {
            this.mboundViews[i] = (TextView) bindings[i + 1];
            this.mboundViews[i].setTag(null);
        }
        setRootTag(root);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveKanBanDataEntity entity = mEntity;
        if ((dirtyFlags & 0x1L) != 0 && entity != null) {
            // read entity.viewerCount, totalViewingCount, awesomeUserCount, awesomeCount, commentUserCount, commentCount
            int[] figures = {entity.getViewerCount(), entity.getTotalViewingCount(), entity.getAwesomeUserCount(),
                    entity.getAwesomeCount(), entity.getCommentUserCount(), entity.getCommentCount()};
            for (int i = 0; i < 6; i++) {
                TextViewBindingAdapter.setText(this.mboundViews[i], String.valueOf(figures[i]));
            }
        }
    }

    // views
    @NonNull
    private final TextView[] mboundViews;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
