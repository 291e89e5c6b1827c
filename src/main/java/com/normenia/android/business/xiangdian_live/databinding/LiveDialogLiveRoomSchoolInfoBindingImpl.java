/*
 * Switches the school-info dialog between its two lists, using the index variable and the dialog's
 * attachEmptyList flag. Each setter, and a change of that flag, ORs in its dirty bit and asks for
 * a rebind. executeBindings then runs only the blocks whose mask meets the bits: list visibility
 * and empty text (0x1d), first-list visibility and tab colours (0x18), and click listeners (0x14).
 * The data bit 0x2 falls in no mask.
 */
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
 * Generated-style binding of live_dialog_live_room_school_info: dialog::onViewClick handles the two tabs; the index
 * shows the details (0) or the materials (1), the latter's empty words while dialog.attachEmptyList holds, and marks
 * the chosen tab. Dirty bits: 0x1 dialog.attachEmptyList, 0x2 data, 0x4 dialog, 0x8 index, 0x10 full invalidate.
 */
public class LiveDialogLiveRoomSchoolInfoBindingImpl extends LiveDialogLiveRoomSchoolInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two RecyclerViews have ids. Slots 3 to 5 are the tagged TextViews, which
        // mapBindings finds and the constructor untags.
        sViewsWithIds.put(R.id.recycler_view0, 1);
        sViewsWithIds.put(R.id.recycler_view1, 2);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mDialogOnViewClickAndroidViewViewOnClickListener;

    public LiveDialogLiveRoomSchoolInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveDialogLiveRoomSchoolInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by dialog.attachEmptyList.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in all three masks, so the first pass after construction or invalidateAll
            // sets every visibility, colour and listener.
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
            // 0x2 is in none of the executeBindings masks, so a new data value updates no view; it
            // only notifies BR.data observers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable LiveRoomDetailInfoDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // 0x4 is in 0x1d and 0x14. A new dialog therefore moves the flag listener to its
            // attachEmptyList and re-points both tab click listeners, but leaves the colours
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            // For example, setIndex(1) sets 0x8, which meets 0x1d and 0x18 but not 0x14. The
            // second list or its empty text shows, the first list hides, the second tab turns
            // color_333333 and the first turns color_999999, while the click listeners stay as
            // they were.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is dialog.attachEmptyList; ObservableBoolean.set reports BR._all.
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
        androidx.databinding.ObservableBoolean dialogAttachEmptyList = null;
        boolean dialogAttachEmptyListGet = false;
        OnClickListenerImpl dialogOnViewClickAndroidViewViewOnClickListener = null;
        // read index == 0, index == 1
        int index = ViewDataBinding.safeUnbox(mIndex);

        if ((dirtyFlags & 0x1dL) != 0) {
            if (dialog != null) {
                // read dialog.attachEmptyList
                dialogAttachEmptyList = dialog.attachEmptyList;
            }
            // With no dialog, this passes null and drops the old listener. The flag then reads
            // false, so at index 1 the second list shows instead of the empty text.
            updateRegistration(0, dialogAttachEmptyList);
            if (dialogAttachEmptyList != null) {
                // read dialog.attachEmptyList.get()
                dialogAttachEmptyListGet = dialogAttachEmptyList.get();
            }
            // read index == 1 && !dialog.attachEmptyList.get() ? View.VISIBLE : View.GONE, and the empty words' reverse
            this.recyclerView1.setVisibility(index == 1 && !dialogAttachEmptyListGet ? View.VISIBLE : View.GONE);
            this.mboundView5.setVisibility(index == 1 && dialogAttachEmptyListGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView0.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            // read index == 0 ? @color/color_333333 : @color/color_999999, and its reverse for the materials' tab
            this.mboundView3.setTextColor(getColorFromResource(this.mboundView3, index == 0 ? R.color.color_333333 : R.color.color_999999));
            this.mboundView4.setTextColor(getColorFromResource(this.mboundView4, index == 1 ? R.color.color_333333 : R.color.color_999999));
        }
        // Listeners are refreshed only for a dialog change or a full invalidate. With a null
        // dialog, both tabs get a null listener, so clicks on them call no handler.
        if ((dirtyFlags & 0x14L) != 0) {
            if (dialog != null) {
                // read dialog::onViewClick
                dialogOnViewClickAndroidViewViewOnClickListener = (((mDialogOnViewClickAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mDialogOnViewClickAndroidViewViewOnClickListener)).setValue(dialog));
            }
            this.mboundView3.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(dialogOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LiveRoomDetailInfoDialog value;
        /**
         * Returns null for a null dialog, so the caller installs no listener; onClick therefore
         * only runs while value is non-null. Otherwise it returns this same instance.
         */
        public OnClickListenerImpl setValue(LiveRoomDetailInfoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked tab view to the dialog's onViewClick.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
