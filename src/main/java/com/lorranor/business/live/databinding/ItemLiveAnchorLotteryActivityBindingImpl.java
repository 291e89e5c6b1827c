/*
 * Binds one lottery activity list row to a LiveAnchorLotteryActivityItemEntity. It reads the
 * entity's activity and expand flag, derives texts, a status background and visibilities, and
 * pushes them into the row's views. setData and changes of the observed expand flag set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 marks an expand change, 0x2 a new entity
 * and 0x4 a full invalidation, so activity-derived views refresh only under 0x6, while the expand
 * arrow and the two collapsible texts refresh under any bit of 0x7. Higher bits are set during a
 * pass to record which side of each condition was taken, and some later steps read them.
 */
package com.lorranor.business.live.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryActivityItemEntity;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateExcludeEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateTaskEntity;

import java.util.ArrayList;

public class ItemLiveAnchorLotteryActivityBindingImpl extends ItemLiveAnchorLotteryActivityBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * view11 is found only by its id and has no binding expression; it lands in slot 15 of the
     * bindings array, which the constructor passes to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view11, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views carry binding expressions but are not exposed by the base class: the root row
     * and slots 2, 5 and 9, all taken from the bindings array in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's 16 views into an array indexed by slot, and the private
     * constructor hands that array out to the fields.
     */
    public ItemLiveAnchorLotteryActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemLiveAnchorLotteryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only data.expand as field 0; the casts
        // pass each slot's view to the matching base class field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's layout tag is cleared once mapBindings has located the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.view1.setTag(null);
        this.view10.setTag(null);
        this.view2.setTag(null);
        this.view23.setTag(null);
        this.view3.setTag(null);
        this.view4.setTag(null);
        this.view5.setTag(null);
        this.view6.setTag(null);
        this.view7.setTag(null);
        this.view8.setTag(null);
        this.view9.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags with 0x4, a bit included in every mask in
        // executeBindings, so the next pass recomputes every view.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the initial -1 value before the first
            // executeBindings pass has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id leaves state untouched and returns false, so the
        // caller can tell this layout has no such variable.
        if (BR.data == variableId) {
            setData((com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryActivityItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryActivityItemEntity Data) {
        // The 0x2 bit makes the next pass reread the whole entity: every block in executeBindings
        // matches it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told of the new value, then requestRebind schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is data.expand, registered by updateRegistration in executeBindings; an
        // unknown id is not observed and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataExpand((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataExpand(androidx.databinding.ObservableBoolean DataExpand, int fieldId) {
        // ObservableBoolean reports value changes with BR._all, so only that id sets bit 0x1;
        // returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveAnchorLotteryActivityItemEntity data = mData;
        ObservableBoolean dataExpand = null;
        boolean dataExpandGet = false;
        LiveLotteryActivityEntity dataActivity = null;
        ArrayList<LiveLotteryCreateExcludeEntity> dataActivityExcludeList = null;
        ArrayList<LiveLotteryCreateTaskEntity> dataActivityTaskList = null;
        Drawable dataExpandGetDrawable = null;
        boolean dataActivityExcludeListNull = false;
        boolean dataActivityTaskListNull = false;
        CharSequence dataActivityToLotteryActivityItemExcludeText = null;
        Drawable dataActivityToLotteryActivityItemStatusBg = null;
        CharSequence dataActivityToLotteryActivityItemPrizeNumText = null;
        CharSequence dataActivityToLotteryActivityItemParticipateText = null;
        CharSequence dataActivityToLotteryActivityItemConditionText = null;
        String dataActivityToLotteryActivityItemStatusText = null;
        CharSequence dataActivityToLotteryActivityItemWinnerNumText = null;
        boolean dataActivityIsIng = false;
        LiveLotteryActivityEntity.RewardAwardInfo dataActivityRewardAwardInfo = null;
        boolean dataActivityIsNoDetailInfo = false;
        boolean dataActivityIsNotBegin = false;
        boolean dataActivityIsOpened = false;
        int dataActivityIsIngVisibility = 0;
        boolean dataActivityRewardAwardInfoNotNull = false;
        int dataActivityDetailVisibility = 0;
        int dataActivityNoDetailInfoVisibility = 0;
        int dataActivityIsNotBeginVisibility = 0;
        int dataActivityIsOpenedVisibility = 0;
        boolean dataActivityIsIngOrOpened = false;
        int dataActivityIsIngOrOpenedVisibility = 0;
        boolean dataActivityTaskListEmpty = false;
        String dataActivityRewardAwardInfoAwardName = null;
        boolean dataActivityExcludeListEmpty = false;
        String dataActivityRewardText = null;
        boolean dataActivityHasExclude = false;
        boolean dataActivityHasTask = false;
        boolean dataExcludeExpanded = false;
        boolean dataTaskExpanded = false;
        int dataExcludeVisibility = 0;
        int dataTaskVisibility = 0;

        // Example: if only the expand flag flipped, dirtyFlags is 0x1. Every 0x7 block then runs
        // but each 0x6 block is skipped, so the activity texts stay as they are and only view23's
        // arrow and the visibility of view6 and view7 change.
        if ((dirtyFlags & 0x7L) != 0) {

                // With data null, expand and activity stay null and every derived boolean keeps
                // its default of false. Later blocks turn that into GONE for the state views,
                // VISIBLE for the detail views, GONE for both collapsible texts and the down
                // arrow.
                if (data != null) {
                    // read data.expand
                    dataExpand = data.getExpand();
                    // read data.activity
                    dataActivity = data.getActivity();
                }
                // Registers field 0 on the current expand observable in each pass, so a newly set
                // entity's flag replaces the old listener; with null nothing is observed.
                updateRegistration(0, dataExpand);

                if (dataExpand != null) {
                    // read data.expand.get()
                    dataExpandGet = dataExpand.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataExpandGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // Activity is read even on an expand-only pass, because hasExclude and hasTask
                // below depend on these lists and feed the collapse logic.
                if (dataActivity != null) {
                    // read data.activity.excludeList
                    dataActivityExcludeList = dataActivity.excludeList;
                    // read data.activity.taskList
                    dataActivityTaskList = dataActivity.taskList;
                }

                // read data.expand.get() ? @drawable/ic_lottery_item_detail_up : @drawable/ic_lottery_item_detail_down
                dataExpandGetDrawable = AppCompatResources.getDrawable(view23.getContext(),
                        ((dataExpandGet) ? (R.drawable.ic_lottery_item_detail_up) : (R.drawable.ic_lottery_item_detail_down)));
                // read data.activity.excludeList == null
                dataActivityExcludeListNull = (dataActivityExcludeList) == (null);
                // read data.activity.taskList == null
                dataActivityTaskListNull = (dataActivityTaskList) == (null);

            // Bit 0x800000 marks a non-null exclude list, and the emptiness check further down
            // runs only when it is set.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataActivityExcludeListNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // Likewise bit 0x20000000 marks a non-null task list and gates its emptiness check.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataActivityTaskListNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

            // CommonEntityHelper receives the activity even when it is null; these values are
            // computed only for a new entity or a full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {

                    dataActivityToLotteryActivityItemExcludeText = CommonEntityHelper.toLotteryActivityItemExcludeText(dataActivity);
                    dataActivityToLotteryActivityItemStatusBg = CommonEntityHelper.toLotteryActivityItemStatusBg(dataActivity);
                    dataActivityToLotteryActivityItemPrizeNumText = CommonEntityHelper.toLotteryActivityItemPrizeNumText(dataActivity);
                    dataActivityToLotteryActivityItemParticipateText = CommonEntityHelper.toLotteryActivityItemParticipateText(dataActivity);
                    dataActivityToLotteryActivityItemConditionText = CommonEntityHelper.toLotteryActivityItemConditionText(dataActivity);
                    dataActivityToLotteryActivityItemStatusText = CommonEntityHelper.toLotteryActivityItemStatusText(dataActivity);
                    dataActivityToLotteryActivityItemWinnerNumText = CommonEntityHelper.toLotteryActivityItemWinnerNumText(dataActivity);

                    // Without an activity the state flags stay false and rewardAwardInfo stays
                    // null.
                    if (dataActivity != null) {
                        // read data.activity._isIng()
                        dataActivityIsIng = dataActivity._isIng();
                        // read data.activity.rewardAwardInfo
                        dataActivityRewardAwardInfo = dataActivity.rewardAwardInfo;
                        // read data.activity._isNoDetailInfo()
                        dataActivityIsNoDetailInfo = dataActivity._isNoDetailInfo();
                        // read data.activity._isNotBegin()
                        dataActivityIsNotBegin = dataActivity._isNotBegin();
                        // read data.activity._isOpened()
                        dataActivityIsOpened = dataActivity._isOpened();
                    }

                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityIsIng) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityIsNoDetailInfo) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityIsNotBegin) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityIsOpened) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read data.activity._isIng() ?  View.VISIBLE : View.GONE
                dataActivityIsIngVisibility = ((dataActivityIsIng) ? (View.VISIBLE) : (View.GONE));
                // read data.activity.rewardAwardInfo != null
                dataActivityRewardAwardInfoNotNull = (dataActivityRewardAwardInfo) != (null);
                // read data.activity._isNoDetailInfo() ?  View.GONE : View.VISIBLE
                dataActivityDetailVisibility = ((dataActivityIsNoDetailInfo) ? (View.GONE) : (View.VISIBLE));
                // read data.activity._isNoDetailInfo() ?  View.VISIBLE : View.GONE
                dataActivityNoDetailInfoVisibility = ((dataActivityIsNoDetailInfo) ? (View.VISIBLE) : (View.GONE));
                // read data.activity._isNotBegin() ?  View.VISIBLE : View.GONE
                dataActivityIsNotBeginVisibility = ((dataActivityIsNotBegin) ? (View.VISIBLE) : (View.GONE));
                // read data.activity._isOpened() ?  View.VISIBLE : View.GONE
                dataActivityIsOpenedVisibility = ((dataActivityIsOpened) ? (View.VISIBLE) : (View.GONE));

                // Bit 0x400000 (reward info present) gates the awardName read further down.
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataActivityRewardAwardInfoNotNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
        }

        // True when the activity is running or opened. Example: _isIng false and _isOpened true
        // give true, so view3 becomes VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read data.activity._isIng() ? true : data.activity._isOpened()
                dataActivityIsIngOrOpened = ((dataActivityIsIng) ? (true) : (dataActivityIsOpened));

            if((dirtyFlags & 0x6L) != 0) {
                if(dataActivityIsIngOrOpened) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }

                // read (data.activity._isIng() ? true : data.activity._isOpened()) ?  View.VISIBLE : View.GONE
                dataActivityIsIngOrOpenedVisibility = ((dataActivityIsIngOrOpened) ? (View.VISIBLE) : (View.GONE));
        }
        // A task list of size 0 counts as empty, so hasTask below needs a non-null list with at
        // least one entry.
        if ((dirtyFlags & 0x20000000L) != 0) {
                // read ((data.activity.taskList != null) ? data.activity.taskList.size() : 0) == 0
                dataActivityTaskListEmpty = ((dataActivityTaskList != null) ? (dataActivityTaskList.size()) : (0)) == (0);
        }
        // awardName is read only when reward info exists; otherwise dataActivityRewardText ends up
        // null.
        if ((dirtyFlags & 0x400000L) != 0) {
                if (dataActivityRewardAwardInfo != null) {
                    // read data.activity.rewardAwardInfo.awardName
                    dataActivityRewardAwardInfoAwardName = dataActivityRewardAwardInfo.awardName;
                }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
                // read ((data.activity.excludeList != null) ? data.activity.excludeList.size() : 0) == 0
                dataActivityExcludeListEmpty = ((dataActivityExcludeList != null) ? (dataActivityExcludeList.size()) : (0)) == (0);
        }
        // Example: reward info present gives view1 its awardName, and reward info absent gives
        // view1 null.
        if ((dirtyFlags & 0x6L) != 0) {
                // read (data.activity.rewardAwardInfo != null) ? data.activity.rewardAwardInfo.awardName : null
                dataActivityRewardText = ((dataActivityRewardAwardInfoNotNull) ? (dataActivityRewardAwardInfoAwardName) : (null));
        }
        // hasExclude and hasTask are true only for a non-null, non-empty list. Example:
        // excludeList null makes the inner ternary true, so hasExclude is false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !(data.activity.excludeList == null ? true : data.activity.excludeList is empty)
                dataActivityHasExclude = !((dataActivityExcludeListNull) ? (true) : (dataActivityExcludeListEmpty));
                // read !(data.activity.taskList == null ? true : data.activity.taskList is empty)
                dataActivityHasTask = !((dataActivityTaskListNull) ? (true) : (dataActivityTaskListEmpty));

            if((dirtyFlags & 0x7L) != 0) {
                if(dataActivityHasExclude) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataActivityHasTask) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // A collapsible text shows only when its list has entries and the row is expanded.
        // Example: hasTask true with expand false gives dataTaskExpanded false and view6 GONE;
        // once expand turns true the next pass makes it VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read hasExclude ? data.expand.get() : false
                dataExcludeExpanded = ((dataActivityHasExclude) ? (dataExpandGet) : (false));
                // read hasTask ? data.expand.get() : false
                dataTaskExpanded = ((dataActivityHasTask) ? (dataExpandGet) : (false));

            if((dirtyFlags & 0x7L) != 0) {
                if(dataExcludeExpanded) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataTaskExpanded) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                dataExcludeVisibility = ((dataExcludeExpanded) ? (View.VISIBLE) : (View.GONE));
                dataTaskVisibility = ((dataTaskExpanded) ? (View.VISIBLE) : (View.GONE));
        }

        // view4, view5 and view23 share the detail visibility, and mboundView5 and view9 both
        // follow _isOpened. view6 and view7 get their texts here but their visibility in the block
        // below.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, dataActivityToLotteryActivityItemStatusBg);
            TextViewBindingAdapter.setText(this.mboundView2, dataActivityToLotteryActivityItemStatusText);
            TextViewBindingAdapter.setText(this.mboundView5, dataActivityToLotteryActivityItemWinnerNumText);
            this.mboundView5.setVisibility(dataActivityIsOpenedVisibility);
            this.mboundView9.setVisibility(dataActivityNoDetailInfoVisibility);
            TextViewBindingAdapter.setText(this.view1, dataActivityRewardText);
            this.view10.setVisibility(dataActivityIsIngVisibility);
            TextViewBindingAdapter.setText(this.view2, dataActivityToLotteryActivityItemPrizeNumText);
            this.view23.setVisibility(dataActivityDetailVisibility);
            TextViewBindingAdapter.setText(this.view3, dataActivityToLotteryActivityItemParticipateText);
            this.view3.setVisibility(dataActivityIsIngOrOpenedVisibility);
            this.view4.setVisibility(dataActivityDetailVisibility);
            this.view5.setVisibility(dataActivityDetailVisibility);
            TextViewBindingAdapter.setText(this.view6, dataActivityToLotteryActivityItemConditionText);
            TextViewBindingAdapter.setText(this.view7, dataActivityToLotteryActivityItemExcludeText);
            this.view8.setVisibility(dataActivityIsNotBeginVisibility);
            this.view9.setVisibility(dataActivityIsOpenedVisibility);
        }
        // Also runs on expand-only passes: view23 switches between the up and down drawables,
        // while its visibility is only set in the block above.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.view23, dataExpandGetDrawable);
            this.view6.setVisibility(dataTaskVisibility);
            this.view7.setVisibility(dataExcludeVisibility);
        }
    }
}
