package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveRoomDetailInfoDialog;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_live_room_school_info: it maps the views with ids and keeps the layout variables; the layout binds no expressions.
 */
public class LiveDialogLiveRoomSchoolInfoBindingImpl extends LiveDialogLiveRoomSchoolInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view0, 1);
        sViewsWithIds.put(R.id.recycler_view1, 2);
    }

    public LiveDialogLiveRoomSchoolInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveRoomSchoolInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]);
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
        if (BR.data == variableId) {
            setData((LiveDetailEntity) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((LiveRoomDetailInfoDialog) variable);
        }
        else if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveDetailEntity data) {
        this.mData = data;
        notifyPropertyChanged(BR.data);
    }

    @Override
    public void setDialog(@Nullable LiveRoomDetailInfoDialog dialog) {
        this.mDialog = dialog;
        notifyPropertyChanged(BR.dialog);
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        notifyPropertyChanged(BR.index);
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
