/*
 * Concrete binding for the create-success screen that wires one click handler, so the
 * tvCheckDetail view calls onLiveDetailClick on the bound activity. The constructor resolves the
 * views into an index array, hands them to the base class, then forces a full bind. setActivity
 * and invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, then installs or clears the listener. Every read or write of
 * mDirtyFlags is wrapped in synchronized(this) because the setters and the binding pass share it.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ActivityLiveCreateSuccessBindingImpl extends ActivityLiveCreateSuccessBinding  {

    /**
     * No included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 2 to 6 come from ids, while slot 0
        // is the root and slot 1 is tvCheckDetail, found by its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 2);
        sViewsWithIds.put(R.id.container_content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.success_tips, 5);
        sViewsWithIds.put(R.id.v_bottom, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.lorranor.business.live.databinding.ActivityLiveCreateSuccessBindingImpl.OnClickListenerImpl mActivityOnLiveDetailClickAndroidViewViewOnClickListener;

    public ActivityLiveCreateSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 here is the array size: indexes 0 to 6, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLiveCreateSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, and reorders the array slots to fit the parent
        // constructor, e.g. bindings[3] becomes containerContent and bindings[1] becomes
        // tvCheckDetail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views stops them from being
        // matched again as binding tags.
        this.mboundView0.setTag(null);
        this.tvCheckDetail.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by now; this call overwrites
        // it with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any activity bit set earlier is dropped; the 0x3
                // mask in executeBindings still rebinds because 0x2 is inside it.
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

    /**
     * Only BR.activity is recognised, and the variable is cast to LiveCreateSuccessActivity; any
     * other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lorranor.business.live.manage.view.LiveCreateSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lorranor.business.live.manage.view.LiveCreateSuccessActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x1 marks the activity as changed, so the next executeBindings pass rewires the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Always false because this binding tracks no observable fields, as the 0 local field count in
     * the constructor shows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means a setter that runs during the
        // pass raises fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorranor.business.live.manage.view.LiveCreateSuccessActivity activity = mActivity;
        com.lorranor.business.live.databinding.ActivityLiveCreateSuccessBindingImpl.OnClickListenerImpl activityOnLiveDetailClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the activity bit and the full-invalidate bit; e.g. after setActivity(a)
        // the flags hold 0x1, so 0x1 & 0x3 is nonzero and the listener is rebuilt for a.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // reuse the cached click listener, bound to the current activity
                activityOnLiveDetailClickAndroidViewViewOnClickListener = ((mActivityOnLiveDetailClickAndroidViewViewOnClickListener == null) ? (mActivityOnLiveDetailClickAndroidViewViewOnClickListener = new com.lorranor.business.live.databinding.ActivityLiveCreateSuccessBindingImpl.OnClickListenerImpl()) : mActivityOnLiveDetailClickAndroidViewViewOnClickListener).setValue(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the activity is null the local listener stays null, so this call removes any
            // earlier click handler from tvCheckDetail.
            this.tvCheckDetail.setOnClickListener(activityOnLiveDetailClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; one instance is reused across rebinds by
         * swapping this value.
         */
        private com.lorranor.business.live.manage.view.LiveCreateSuccessActivity value;
        public OnClickListenerImpl setValue(com.lorranor.business.live.manage.view.LiveCreateSuccessActivity value) {
            this.value = value;
            // Returns null for a null activity, so a caller chaining setValue into
            // setOnClickListener clears the listener instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view straight through to the activity's onLiveDetailClick.
            value.onLiveDetailClick(view); 
        }
    }
}
