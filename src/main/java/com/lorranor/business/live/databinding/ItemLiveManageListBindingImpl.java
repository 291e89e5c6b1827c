/*
 * Fills one row of a live-stream management list from a LiveDetailEntity and connects the row's
 * click targets to a LiveManageListItemViewModel. setData and setViewModel store their value,
 * raise a dirty bit (0x1 for data, 0x2 for the view model) and request a rebind. invalidateAll
 * sets 0x4, which matches both the 0x5 and the 0x6 mask. executeBindings later takes and clears
 * these bits under the instance lock, derives texts and visibilities from the entity, and writes
 * them to the views. Click handling reuses one stub listener per action, and each stub forwards to
 * the view model stored by the latest rebind.
 */
package com.lorranor.business.live.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public class ItemLiveManageListBindingImpl extends ItemLiveManageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that have ids but no binding expression the fixed slots 13 and 14 in the
     * array that mapBindings fills; the views cast from slots 0 to 12 come from the other entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_img_and_info, 13);
        sViewsWithIds.put(R.id.line, 14);
    }
    /**
     * There is one reusable stub per click action. Each is created the first time executeBindings
     * needs it and is re-pointed at the current view model on each rebind.
     */
    private OnClickListenerImpl2 itemClickListener;
    private OnClickListenerImpl3 dataClickListener;
    private OnClickListenerImpl1 playbackClickListener;
    private OnClickListenerImpl settingClickListener;

    public ItemLiveManageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 15-slot array, so every index from 0 to 14 read by the private
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemLiveManageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because no observable fields are tracked. Array slots are
        // cast to the view types of the base constructor's parameters, in that parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (View) bindings[14]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the tags on the bound views once mapping has used them to find the views.
        this.containerRoot.setTag(null);
        this.ivCover.setTag(null);
        this.rlData.setTag(null);
        this.rlPlayback.setTag(null);
        this.rlSetting.setTag(null);
        this.rlStartLive.setTag(null);
        this.tvHost.setTag(null);
        this.tvLive.setTag(null);
        this.tvManager.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvSeller.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the row is populated even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone matches both the data mask 0x5 and the
                // view-model mask 0x6, so the next pass redoes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the data and viewModel ids are accepted. Any other id leaves all state untouched
        // and returns false.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((LiveDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LiveManageListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LiveDetailEntity Data) {
        // The value is stored before bit 0x1 is raised, so the rebind that follows reads the new
        // entity. A null entity is accepted.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LiveManageListItemViewModel ViewModel) {
        // Bit 0x2 only reaches the listener block (mask 0x6). A view-model change alone does not
        // recompute texts or visibilities.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock. A setter that runs during this pass raises
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHostNickname = null;
        LiveDetailEntity data = mData;
        java.lang.String nicknameManagerNiceText = null;
        java.lang.String liveDetailStartTime = null;
        boolean dataIsFinish = false;
        java.lang.String dataCoverUrl = null;
        int dataIsNotBeginViewVISIBLEViewGONE = 0;
        boolean dataIsNotBegin = false;
        java.lang.String liveDetailPeriod = null;
        int dataIsNotBeginViewGONEViewVISIBLE = 0;
        java.lang.String liveDetailLikeCount = null;
        int managerTextViewVISIBLEViewGONE = 0;
        LiveManageListItemViewModel viewModel = mViewModel;
        java.lang.String nicknameCreatorNiceText = null;
        int dataIsFinishViewVISIBLEViewGONE = 0;
        java.lang.String dataLiveTitle = null;
        boolean dataIsCreator = false;
        boolean dataIsAnchor = false;
        boolean nicknameManagerTextBoolean = false;
        int startLiveVisible = 0;
        int settingVisible = 0;
        boolean dataChannelInt10 = false;
        OnClickListenerImpl viewModelOnSetting = null;
        OnClickListenerImpl1 viewModelOnPlayback = null;
        OnClickListenerImpl2 viewModelOnItemClick = null;
        OnClickListenerImpl3 viewModelOnDataClick = null;

        // The entity block runs when data changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // With null data the cover URL and title stay null and both state flags stay
                // false. As a result rlData ends VISIBLE, while rlPlayback, tvPeriod, tvLive,
                // rlSetting and rlStartLive all end GONE.
                if (data != null) {
                    // read data.coverUrl
                    dataCoverUrl = data.coverUrl;
                    // read data._isNotBegin()
                    dataIsNotBegin = data._isNotBegin();
                    // read data._isFinish()
                    dataIsFinish = data._isFinish();
                    // read data.liveTitle
                    dataLiveTitle = data.liveTitle;
                }
            // The high bits raised here and below record which branch each condition took. Later
            // steps test 0x1000 (not begun), 0x400 (finished) and 0x10000 (creator) to decide
            // whether a further lookup runs.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsFinish) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                }
            }
                // read CommonEntityHelper._formatHostNickName(data)
                dataHostNickname = CommonEntityHelper._formatHostNickName(data);
                // read CommonEntityHelper._formatLiveManagerNiceName(data)
                nicknameManagerNiceText = CommonEntityHelper._formatLiveManagerNiceName(data);
                // read CommonEntityHelper.formatLivePeriod(data)
                liveDetailPeriod = CommonEntityHelper.formatLivePeriod(data);
                // read CommonEntityHelper._formatLiveCreatorNickName(data)
                nicknameCreatorNiceText = CommonEntityHelper._formatLiveCreatorNickName(data);
                // read CommonEntityHelper.formatLikeNumber(data)
                liveDetailLikeCount = CommonEntityHelper.formatLikeNumber(data);
                // read CommonEntityHelper.formatStartTime(data)
                liveDetailStartTime = CommonEntityHelper.formatStartTime(data);
                // read dataIsNotBegin ? View.VISIBLE : View.GONE
                dataIsNotBeginViewVISIBLEViewGONE = ((dataIsNotBegin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dataIsNotBegin ? View.GONE : View.VISIBLE
                dataIsNotBeginViewGONEViewVISIBLE = ((dataIsNotBegin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read dataIsFinish ? View.VISIBLE : View.GONE
                dataIsFinishViewVISIBLEViewGONE = ((dataIsFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read TextUtils.isEmpty(nicknameManager)
                nicknameManagerTextBoolean = TextUtils.isEmpty(nicknameManagerNiceText);
            // TextUtils.isEmpty is true for null or a zero-length name. An empty manager name
            // therefore gives tvManager GONE, and any non-empty name gives VISIBLE.
            if((dirtyFlags & 0x5L) != 0) {
                if(nicknameManagerTextBoolean) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read TextUtils.isEmpty(nicknameManager) ? View.GONE : View.VISIBLE
                managerTextViewVISIBLEViewGONE = ((nicknameManagerTextBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // With no view model every listener local stays null. The setOnClickListener calls
                // below then remove click handling from all five views.
                if (viewModel != null) {
                    // read viewModel::onSetting
                    viewModelOnSetting = (((settingClickListener == null) ? (settingClickListener = new OnClickListenerImpl()) : settingClickListener).setValue(viewModel));
                    // read viewModel::onPlayback
                    viewModelOnPlayback = (((playbackClickListener == null) ? (playbackClickListener = new OnClickListenerImpl1()) : playbackClickListener).setValue(viewModel));
                    // read viewModel::onItemClick
                    viewModelOnItemClick = (((itemClickListener == null) ? (itemClickListener = new OnClickListenerImpl2()) : itemClickListener).setValue(viewModel));
                    // read viewModel::onDataClick
                    viewModelOnDataClick = (((dataClickListener == null) ? (dataClickListener = new OnClickListenerImpl3()) : dataClickListener).setValue(viewModel));
                }
        }
        // anchor check is only needed while the live has not begun
        if ((dirtyFlags & 0x1000L) != 0) {

                // MXAnchor.userId() is handed to the entity's own anchor test. With null data,
                // dataIsAnchor keeps its false default.
                if (data != null) {
                    // read data._isAnchor(MXAnchor.userId())
                    dataIsAnchor = data._isAnchor(MXAnchor.userId());
                }
        }
        // creator check is only needed once the live has finished
        if ((dirtyFlags & 0x400L) != 0) {

                // Runs only when 0x400 was raised above. Otherwise, and with null data,
                // dataIsCreator stays false.
                if (data != null) {
                    // read data._isCreator(MXAnchor.userId())
                    dataIsCreator = data._isCreator(MXAnchor.userId());
                }
        }
        // Start-live shows only when the live has not begun and the current user passes the anchor
        // test. For example, a not-begun live where _isAnchor returns true gives VISIBLE, while a
        // live that has begun gives GONE whatever the anchor test would say.
        if ((dirtyFlags & 0x5L) != 0) {

                // read dataIsFinish && data._isCreator(MXAnchor.userId())
                dataIsCreator = dataIsFinish && dataIsCreator;
                // read dataIsNotBegin && data._isAnchor(MXAnchor.userId())
                dataIsAnchor = dataIsNotBegin && dataIsAnchor;
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsCreator) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsAnchor) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read dataIsAnchor ? View.VISIBLE : View.GONE
                startLiveVisible = ((dataIsAnchor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The channel is read only for a finished live the current user created. A null entity
        // counts as channel 0, which never equals 10.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read data.channel == 10
                dataChannelInt10 = ((data != null) ? (data.channel) : (0)) == (10);
        }
        // Setting needs all three of finished, creator and channel 10. A finished live created by
        // the current user on channel 5 leaves rlSetting GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read dataIsCreator && data.channel == 10
                dataChannelInt10 = dataIsCreator && dataChannelInt10;
            if((dirtyFlags & 0x5L) != 0) {
                if(dataChannelInt10) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read (dataIsCreator && data.channel == 10) ? View.VISIBLE : View.GONE
                settingVisible = ((dataChannelInt10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                // read dataIsNotBegin
                this.rlData.setVisibility(dataIsNotBeginViewGONEViewVISIBLE);
                // read dataIsFinish
                this.rlPlayback.setVisibility(dataIsFinishViewVISIBLEViewGONE);
                // read dataIsFinish, creator and channel
                this.rlSetting.setVisibility(settingVisible);
                // read dataIsNotBegin and anchor
                this.rlStartLive.setVisibility(startLiveVisible);
                // The same default drawable is passed as both drawable arguments of loadRound, and
                // the cover URL may be null here.
                Context ivCoverContext = this.ivCover.getContext();
                GlideBindingAdapter.loadRound(ivCover, dataCoverUrl, AppCompatResources.getDrawable(ivCoverContext, R.drawable.live_icon_live_def), AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.live_icon_live_def), 4f, false);
                TextViewBindingAdapter.setText(this.tvHost, dataHostNickname);
                TextViewBindingAdapter.setText(this.tvLive, liveDetailLikeCount);
                // read dataIsNotBegin
                this.tvLive.setVisibility(dataIsNotBeginViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.tvManager, nicknameManagerNiceText);
                // read TextUtils.isEmpty(nicknameManager)
                this.tvManager.setVisibility(managerTextViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.tvPeriod, liveDetailPeriod);
                // read dataIsFinish
                this.tvPeriod.setVisibility(dataIsFinishViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.tvSeller, nicknameCreatorNiceText);
                TextViewBindingAdapter.setText(this.tvTime, liveDetailStartTime);
                TextViewBindingAdapter.setText(this.tvTitle, dataLiveTitle);
        }
        // The listener block runs on a view-model change (0x2) or full invalidation. containerRoot
        // and rlStartLive share the item-click stub, so both end in onItemClick.
        if ((dirtyFlags & 0x6L) != 0) {

            this.containerRoot.setOnClickListener(viewModelOnItemClick);
            this.rlData.setOnClickListener(viewModelOnDataClick);
            this.rlPlayback.setOnClickListener(viewModelOnPlayback);
            this.rlSetting.setOnClickListener(viewModelOnSetting);
            this.rlStartLive.setOnClickListener(viewModelOnItemClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value;
        /**
         * Re-points the stub and returns null for a null view model. The caller can then pass the
         * result straight to setOnClickListener.
         */
        public OnClickListenerImpl2 setValue(com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever view model the last setValue stored. The stub is only installed
            // after a non-null setValue.
            this.value.onItemClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value;
        /**
         * Same contract as the item-click stub, but it forwards to onDataClick, which rlData uses.
         */
        public OnClickListenerImpl3 setValue(com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDataClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value;
        /**
         * Same contract, forwarding to onPlayback for rlPlayback.
         */
        public OnClickListenerImpl1 setValue(com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayback(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value;
        /**
         * Same contract, forwarding to onSetting for rlSetting.
         */
        public OnClickListenerImpl setValue(com.lorranor.business.live.manage.viewmodel.LiveManageListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSetting(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
