package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveRoomDetailInfoDialog;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_dialog_live_room_school_info: its tabs are bound to dialog::onViewClick, the one index selects
 * is red, and index shows the details (0) or the materials (1), or their empty notice while dialog.attachEmptyList holds.
 */
public class LiveDialogLiveRoomSchoolInfoBindingImpl extends LiveDialogLiveRoomSchoolInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LiveDialogLiveRoomSchoolInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveRoomSchoolInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView0.setTag(null);
        this.recyclerView1.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
    }

    @Override
    public void setDialog(@Nullable LiveRoomDetailInfoDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is dialog.attachEmptyList, registered in executeBindings.
        if (localFieldId == 0 && fieldId == BR._all) {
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
        LiveRoomDetailInfoDialog dialog = mDialog;
        ObservableBoolean dialogAttachEmptyList = null;
        boolean dialogAttachEmptyListGet = false;
        OnClickListenerImpl dialogOnViewClick = null;
        // index == 0 and index == 1
        boolean indexIsDetail = mIndex != null && mIndex == 0;
        boolean indexIsAttach = mIndex != null && mIndex == 1;
        if ((dirtyFlags & 0x1dL) != 0) {
            if (dialog != null) {
                // read dialog.attachEmptyList
                dialogAttachEmptyList = dialog.attachEmptyList;
            }
            updateRegistration(0, dialogAttachEmptyList);
            if (dialogAttachEmptyList != null) {
                dialogAttachEmptyListGet = dialogAttachEmptyList.get();
            }
            // index == 1 && dialog.attachEmptyList.get() ? View.VISIBLE : View.GONE
            this.mboundView5.setVisibility(indexIsAttach && dialogAttachEmptyListGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            int selected = getRoot().getResources().getColor(R.color.color_FF3679);
            int other = getRoot().getResources().getColor(R.color.color_333333);
            this.mboundView1.setTextColor(indexIsDetail ? selected : other);
            this.mboundView2.setTextColor(indexIsAttach ? selected : other);
            this.recyclerView0.setVisibility(indexIsDetail ? View.VISIBLE : View.GONE);
            this.recyclerView1.setVisibility(indexIsAttach ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClick = ((mDialogOnViewClick == null) ? (mDialogOnViewClick = new OnClickListenerImpl()) : mDialogOnViewClick).setValue(dialog);
            }
            this.mboundView1.setOnClickListener(dialogOnViewClick);
            this.mboundView2.setOnClickListener(dialogOnViewClick);
        }
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView5;
    private OnClickListenerImpl mDialogOnViewClick;

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LiveRoomDetailInfoDialog value;

        public OnClickListenerImpl setValue(LiveRoomDetailInfoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onViewClick(arg0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
