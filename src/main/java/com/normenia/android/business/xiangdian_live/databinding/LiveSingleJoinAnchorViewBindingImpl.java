/*
 * Binds the mute flag and room name of a co-anchor panel to its mute icon and name label. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under a lock and updates only the views whose input changed. The video view has
 * a slot but no binding, so it is only exposed as a field.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveSingleJoinAnchorViewBindingImpl extends LiveSingleJoinAnchorViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The video view has no expression, so it gets fixed slot 3 of the four that mapBindings
        // fills.
        sViewsWithIds.put(R.id.tx_cloud_vv, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks liveRoomName changed, 0x2 isMute changed and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LiveSingleJoinAnchorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveSingleJoinAnchorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TXCloudVideoView) bindings[3]
            );
        this.ivLiveJoinAnchorMute.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvJoinAnchorLiveRoomName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation rewrites the
                // label and the icon.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.liveRoomName == variableId) {
            setLiveRoomName((String) variable);
        }
        else if (BR.isMute == variableId) {
            setIsMute((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveRoomName(@Nullable String LiveRoomName) {
        this.mLiveRoomName = LiveRoomName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveRoomName);
        super.requestRebind();
    }
    @Override
    public void setIsMute(@Nullable Boolean IsMute) {
        this.mIsMute = IsMute;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMute);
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
            // Clearing inside the lock means a setter called during binding marks its bit again
            // and is bound in the next pass.
            mDirtyFlags = 0;
        }
        String liveRoomName = mLiveRoomName;
        Boolean isMute = mIsMute;
        int liveRoomNameVisibility = 0;
        int muteVisibility = 0;

        // Example: a null or "" room name gives GONE, so the label is hidden rather than shown
        // empty.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean liveRoomNameEmpty = TextUtils.isEmpty(liveRoomName);
            if(liveRoomNameEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // read TextUtils.isEmpty(liveRoomName) ? GONE : VISIBLE
            liveRoomNameVisibility = ((liveRoomNameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps null to false, so a null isMute counts as not muted and hides the
            // mute icon; only TRUE shows it.
            boolean notMute = !safeUnbox(isMute);
            if(notMute) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // read !isMute ? GONE : VISIBLE
            muteVisibility = ((notMute) ? (View.GONE) : (View.VISIBLE));
        }
        // The icon and the label are written under separate masks, so changing one variable leaves
        // the other view untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivLiveJoinAnchorMute.setVisibility(muteVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvJoinAnchorLiveRoomName, liveRoomName);
            this.tvJoinAnchorLiveRoomName.setVisibility(liveRoomNameVisibility);
        }
    }
}
