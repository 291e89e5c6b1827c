/*
 * Maps the inflated live replay view tree onto the fields of ActivityLiveReplayBinding and pushes
 * values from the detail entity and the activity onto those views. Setters and invalidateAll
 * record pending work as bits in mDirtyFlags under the object's lock and then request a rebind.
 * executeBindings later takes a snapshot of that mask, clears it, and updates only the views tied
 * to the set bits. The entity drives the creator avatar, nickname, viewer count and product count
 * with its visibility, while the activity supplies one shared click listener for five views.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.replay.view.LiveReplayActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ActivityLiveReplayBindingImpl extends ActivityLiveReplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has an ID but no binding expression a fixed slot from 10 to 23 in
        // the bindings array; slots 0 to 9 hold the root and the expression-bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpLiveReplay, 10);
        sViewsWithIds.put(R.id.ivLiveReplayCover, 11);
        sViewsWithIds.put(R.id.id_sbf_top, 12);
        sViewsWithIds.put(R.id.id_img_logo, 13);
        sViewsWithIds.put(R.id.ivLiveReplaySmallControl, 14);
        sViewsWithIds.put(R.id.sbLiveReplay, 15);
        sViewsWithIds.put(R.id.tvLiveReplayTotalTime, 16);
        sViewsWithIds.put(R.id.tvLiveReplayCurrentTime, 17);
        sViewsWithIds.put(R.id.pbLiveReplay, 18);
        sViewsWithIds.put(R.id.clLiveReplayError, 19);
        sViewsWithIds.put(R.id.ivLiveReplayErrorCover, 20);
        sViewsWithIds.put(R.id.id_sbf_top_error, 21);
        sViewsWithIds.put(R.id.imageView29, 22);
        sViewsWithIds.put(R.id.textView241, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * View with no public field that receives the creator nickname.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * View with no public field that receives the formatted viewer count.
     */
    @NonNull
    private final TextView mboundView5;
    // variables
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * 24 is the total slot count: root and nine bound views in slots 0 to 9, plus the fourteen
     * ID-only views in slots 10 to 23.
     */
    public ActivityLiveReplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLiveReplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched, which matches
        // onFieldChange returning false; each cast index must match the slot that mapBindings
        // filled for that view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[6]
            , (StatusBarFillView) bindings[12]
            , (StatusBarFillView) bindings[21]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[22]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[20]
            , (ImageView) bindings[14]
            , (ProgressBar) bindings[18]
            , (SeekBar) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TXCloudVideoView) bindings[10]
            );
        // These tags served only to locate the views during mapBindings, so they are cleared once
        // the views are in fields.
        this.idClHead.setTag(null);
        this.idImgBusinessClose.setTag(null);
        this.idImgHead.setTag(null);
        this.idImgProduct.setTag(null);
        this.idTxtProductCount.setTag(null);
        this.idTxtRefresh.setTag(null);
        this.ivLiveReplayErrorClose.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but both masks tested in executeBindings (0x5 and 0x6)
                // include it, so every block runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; this layout has no child bindings whose state
            // would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR ID; unknown IDs return false, and a value of the wrong type fails at
        // the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((LiveDetailEntity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((LiveReplayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable LiveDetailEntity Data) {
        // Bit 0x1 makes the next pass refresh the avatar, nickname, viewer count and product
        // views; notifyPropertyChanged alerts listeners registered for BR.data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setActivity(@Nullable LiveReplayActivity Activity) {
        // Bit 0x2 makes the next pass rebuild and reattach the click listener.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the mask under the lock means setter calls that
            // arrive during binding set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataProductCountInt0ViewVISIBLEViewGONE = 0;
        String dataViewPeopleNumber = null;
        LiveDetailEntity data = mData;
        int dataProductCount = 0;
        String dataLiveCreatorNickName = null;
        String dataLiveCreatorAvatar = null;
        LiveReplayActivity activity = mActivity;
        boolean dataProductCountInt0 = false;
        String stringValueOfDataProductCount = null;
        OnClickListenerImpl activityOnViewClickAndroidViewViewOnClickListener = null;

        // Runs when data (0x1) or invalidateAll (0x4) is dirty. With null data,
        // formatViewPeopleNumber still receives null, and the other values keep their defaults: a
        // count of 0 gives text "0" and GONE, with null nickname and avatar. For productCount 3
        // the text is "3" and the visibility is VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read CommonEntityHelper.formatViewPeopleNumber(data)
                    dataViewPeopleNumber = CommonEntityHelper.formatViewPeopleNumber(data);
                if (data != null) {
                    // read data.productCount
                    dataProductCount = data.productCount;
                    // read data.liveCreatorNickName
                    dataLiveCreatorNickName = data.liveCreatorNickName;
                    // read data.liveCreatorAvatar
                    dataLiveCreatorAvatar = data.liveCreatorAvatar;
                }

                // read String.valueOf(data.productCount)
                stringValueOfDataProductCount = String.valueOf(dataProductCount);
                // read data.productCount > 0
                dataProductCountInt0 = dataProductCount > 0;
            if((dirtyFlags & 0x5L) != 0) {
                if(dataProductCountInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (data.productCount > 0) ? View.VISIBLE : View.GONE
                dataProductCountInt0ViewVISIBLEViewGONE = dataProductCountInt0 ? View.VISIBLE : View.GONE;
        }
        // Runs when activity (0x2) or invalidateAll (0x4) is dirty; one cached OnClickListenerImpl
        // is re-pointed at each new activity rather than a new one being made each time.
        if ((dirtyFlags & 0x6L) != 0) {

                if (activity != null) {
                    // read (activity::onViewClick)
                    activityOnViewClickAndroidViewViewOnClickListener = ((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five views share one listener that passes the clicked view to onViewClick; with
            // a null activity the listener is null, so no handler runs on click.
            this.idClHead.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.idImgBusinessClose.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.idImgProduct.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.idTxtRefresh.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.ivLiveReplayErrorClose.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar is loaded in circular form, with the remaining adapter arguments fixed at
            // null, null and false.
            GlideBindingAdapter.loadCircle(this.idImgHead, dataLiveCreatorAvatar, null, null, false);
            // The product icon and count text share one visibility value, so both hide together
            // when productCount is zero or negative.
            this.idImgProduct.setVisibility(dataProductCountInt0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.idTxtProductCount, stringValueOfDataProductCount);
            this.idTxtProductCount.setVisibility(dataProductCountInt0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, dataLiveCreatorNickName);
            TextViewBindingAdapter.setText(this.mboundView5, dataViewPeopleNumber);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Activity that receives the clicks; it is dereferenced in onClick without a check.
         */
        private LiveReplayActivity value;
        /**
         * Returns null for a null activity, so a listener without a target is never attached to a
         * view.
         */
        public OnClickListenerImpl setValue(LiveReplayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onViewClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): data.productCount > 0 is false
        flag 4 (0x10L): data.productCount > 0 is true
    flag mapping end*/
}
