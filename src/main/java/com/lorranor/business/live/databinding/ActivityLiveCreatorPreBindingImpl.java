/*
 * Binds activity_live_creator_pre to two variables, liveData and activity. Their dirty bits are
 * 0x1 and 0x2, and 0x4 marks a full invalidation. Each setter stores its value, sets its bit,
 * notifies observers and requests a rebind. executeBindings then takes and clears the bits and
 * redoes only the work whose mask matches. Mask 0x5 loads liveData's coverUrl into idImgBg. Mask
 * 0x6 attaches a listener to idImgBusinessClose and idTxtDetail that forwards clicks to the
 * activity's onClickView.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.manage.view.LiveCreatorPreActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of activity_live_creator_pre: the live's cover behind the screen; the detail button and the
 * close button call the activity's onClickView.
 */
public class ActivityLiveCreatorPreBindingImpl extends ActivityLiveCreatorPreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids map to binding indices 1 to 6. Index 0 is the root, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_img_bg, 1);
        sViewsWithIds.put(R.id.id_img_business_close, 2);
        sViewsWithIds.put(R.id.id_img_logo, 3);
        sViewsWithIds.put(R.id.id_sbf_top, 4);
        sViewsWithIds.put(R.id.id_txt_detail, 5);
        sViewsWithIds.put(R.id.id_txt_status, 6);
    }

    public ActivityLiveCreatorPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLiveCreatorPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow those indices; for example, index 4 is the StatusBarFillView
        // id_sbf_top. Changing the map without matching the casts would throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (StatusBarFillView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, and invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks, 0x5 and 0x6, so the next pass redoes the cover and the
            // listeners even if no variable was set.
            mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.liveData == variableId) {
            setLiveData((LiveDetailEntity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((LiveCreatorPreActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveData(@Nullable LiveDetailEntity liveData) {
        this.mLiveData = liveData;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, 0x2 from setActivity plus this
            // bit gives 0x3, and both parts rebind in a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveData);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable LiveCreatorPreActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during the pass sets its
        // bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveDetailEntity liveData = mLiveData;
        LiveCreatorPreActivity activity = mActivity;
        java.lang.String liveDataCoverUrl = null;
        OnClickListenerImpl activityOnClickViewAndroidViewViewOnClickListener = null;

        // Example: after only setLiveData, the flags are 0x1. Since 0x1 & 0x5 is not 0, the cover
        // reloads; since 0x1 & 0x6 is 0, the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null liveData leaves the URL null, and that null is still passed to the
                // loader.
                if (liveData != null) {
                    // read liveData.coverUrl
                    liveDataCoverUrl = liveData.coverUrl;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // One OnClickListenerImpl is created lazily and reused across passes, with
                // setValue swapping in the current activity. A null activity leaves the local
                // null, so both views get a null listener.
                if (activity != null) {
                    // read activity::onClickView
                    activityOnClickViewAndroidViewViewOnClickListener = (((mActivityOnClickViewAndroidViewViewOnClickListener == null) ? (mActivityOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickViewAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The color_failed colour is turned into a drawable and passed as both drawable
            // arguments of loadFrugal.
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.idImgBg, liveDataCoverUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.idImgBg, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.idImgBg, R.color.color_failed)), true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views share one listener; onClickView receives the tapped view, which tells the
            // two apart.
            this.idImgBusinessClose.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
            this.idTxtDetail.setOnClickListener(activityOnClickViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    private OnClickListenerImpl mActivityOnClickViewAndroidViewViewOnClickListener;

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LiveCreatorPreActivity value;
        public OnClickListenerImpl setValue(LiveCreatorPreActivity value) {
            this.value = value;
            // Returns null for a null activity, so a caller using the result attaches no listener
            // that has nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set by executeBindings before the listener is attached to any view.
            this.value.onClickView(arg0);
        }
    }

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
