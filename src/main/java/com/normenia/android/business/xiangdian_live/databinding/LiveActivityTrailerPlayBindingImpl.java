/*
 * Binds the trailer play screen's thirteen views with ids and one activity variable. Its only
 * expression hooks the activity's onViewClick to two views. setActivity and invalidateAll set
 * dirty bits and call requestRebind. executeBindings later reads and clears those bits under the
 * object's lock, then sets or clears the click listener on both views. The class reuses a single
 * listener object, and points it at the current activity each time the bindings run.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_activity_trailer_play: activity::onViewClick handles the error panel's close button and
 * refresh. Dirty bits: 0x1 activity, 0x2 full invalidate.
 */
public class LiveActivityTrailerPlayBindingImpl extends LiveActivityTrailerPlayBinding {

    /**
     * Null because the layout pulls in no included layouts for the mapping step.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these run
        // from 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLiveReplayError, 1);
        sViewsWithIds.put(R.id.id_img_business_close, 2);
        sViewsWithIds.put(R.id.id_sbf_top, 3);
        sViewsWithIds.put(R.id.id_sbf_top_error, 4);
        sViewsWithIds.put(R.id.id_txt_refresh, 5);
        sViewsWithIds.put(R.id.imageView29, 6);
        sViewsWithIds.put(R.id.ivLiveReplayErrorClose, 7);
        sViewsWithIds.put(R.id.ivLiveReplayErrorCover, 8);
        sViewsWithIds.put(R.id.iv_live_trailer_cover, 9);
        sViewsWithIds.put(R.id.live_bottom_bar, 10);
        sViewsWithIds.put(R.id.pb_live_trailer, 11);
        sViewsWithIds.put(R.id.textView241, 12);
        sViewsWithIds.put(R.id.vp_live_trailer, 13);
    }

    // listeners
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    public LiveActivityTrailerPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen views with ids plus the root at slot 0. mapBindings fills an array of
        // that size, and the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LiveActivityTrailerPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched, which matches onFieldChange always returning
        // false. The casts must follow the slot numbers in sViewsWithIds, for example slot 5 is
        // the refresh TextView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (StatusBarFillView) bindings[3]
            , (StatusBarFillView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (View) bindings[10]
            , (ProgressBar) bindings[11]
            , (TextView) bindings[12]
            , (TXCloudVideoView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first binding pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 instead of OR-ing it in. Losing a pending 0x1 does no harm, because
            // executeBindings tests the 0x3 mask, which covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so it sees their latest bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is handled here. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (BR.activity == variableId) {
            setActivity((LiveTrailerVideoPlayActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable LiveTrailerVideoPlayActivity activity) {
        // The field is written before the dirty bit is raised, so the next binding pass reads the
        // new activity.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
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
            // Copies the flags and clears them while holding the lock. A setter that runs during
            // the rest of this pass then raises fresh bits, which trigger another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveTrailerVideoPlayActivity activity = mActivity;
        OnClickListenerImpl activityOnViewClickAndroidViewViewOnClickListener = null;

        // True when the activity changed (0x1) or after a full invalidate (0x2). For example,
        // invalidateAll alone gives 0x2, and 0x2 & 0x3 is 2, so the listeners are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the listener stays null, so both views below lose any click
            // handler they had.
            if (activity != null) {
                // read activity::onViewClick
                activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mActivityOnViewClickAndroidViewViewOnClickListener)).setValue(activity));
            }
            // Both views get the same listener, so onViewClick must tell them apart by the View it
            // receives.
            this.idTxtRefresh.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.ivLiveReplayErrorClose.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set only through setValue; the binding calls that only with a non-null activity.
         */
        private LiveTrailerVideoPlayActivity value;
        public OnClickListenerImpl setValue(LiveTrailerVideoPlayActivity value) {
            this.value = value;
            // Returns null for a null value, so a call like setOnClickListener(setValue(null))
            // clears the handler instead of installing one that would fail.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored activity. This listener is attached to views
            // only when setValue returned it, which happens only for a non-null value.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
