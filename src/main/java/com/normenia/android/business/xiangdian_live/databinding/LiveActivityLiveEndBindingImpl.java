/*
 * Keeps three layout variables for a layout that has no id'd views and binds no expressions.
 * setVariable routes a variable id to its setter, and each setter stores the value and sends a
 * property-change notice. The dirty-flag methods only record that one pass is due, and
 * executeBindings clears the flag without touching any view.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveEndActivity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_activity_live_end: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveActivityLiveEndBindingImpl extends LiveActivityLiveEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty, so mapBindings below needs only one slot, the root.
        sViewsWithIds = new SparseIntArray();
    }

    public LiveActivityLiveEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LiveActivityLiveEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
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
        // liveData is matched first and returns at once. The else-chain below handles activity and
        // data, and its last branch reports false for any other id. For example, BR.data stores
        // the entity and returns true.
        if (BR.liveData == variableId) {
            setLiveData((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
            return true;
        }
        if (BR.activity == variableId) {
            setActivity((LiveEndActivity) variable);
        }
        else if (BR.data == variableId) {
            setData((LiveKanBanDataEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable LiveEndActivity activity) {
        this.mActivity = activity;
        // Notifies listeners on this binding under BR.activity; no dirty bit is set, so no rebind
        // is scheduled.
        notifyPropertyChanged(BR.activity);
    }

    @Override
    public void setData(@Nullable LiveKanBanDataEntity data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    public void setLiveData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity liveData) {
        this.mLiveData = liveData;
        notifyPropertyChanged(BR.liveData);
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
     * All bits are set at first; invalidateAll in the constructor overwrites this with 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
