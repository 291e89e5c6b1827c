/*
 * Binds the live replay layout's views to three variables: a live-detail entity, the replay
 * activity and a replay view model. A bit set of dirty flags keeps the views in step with them.
 * Setters and observable-change callbacks only set bits and schedule a rebind. executeBindings
 * later snapshots the bits, recomputes only the values whose inputs changed and writes them into
 * the views. The entity drives header texts, avatars, the share button and which of two header
 * layouts shows. The view model supplies two click handlers and four observables (product count,
 * brand number, chat text, like count) watched in slots 0–3, and the activity supplies a third
 * handler; every read or write of the flags happens under the instance lock.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Views come out of one bindings array. Most are passed to the parent through the super call and
 * become its typed fields, while mboundView0 and mboundView6 are kept in this class.
 */
public class LiveActivityLiveReplayBindingImpl extends LiveActivityLiveReplayBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to fixed slots 23–45 of the bindings array, for views looked up by id
     * alone. Slots 0–22 are the views that carry bindings and are found by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpLiveReplay, 23);
        sViewsWithIds.put(R.id.ivLiveReplayCover, 24);
        sViewsWithIds.put(R.id.id_sbf_top, 25);
        sViewsWithIds.put(R.id.lottery_entrance_view, 26);
        sViewsWithIds.put(R.id.id_img_logo, 27);
        sViewsWithIds.put(R.id.id_view_top_line, 28);
        sViewsWithIds.put(R.id.ivLiveReplaySmallControl, 29);
        sViewsWithIds.put(R.id.tvLiveReplayCurrentTime, 30);
        sViewsWithIds.put(R.id.sbLiveReplay, 31);
        sViewsWithIds.put(R.id.tvLiveReplayTotalTime, 32);
        sViewsWithIds.put(R.id.tv_play_rate_btn, 33);
        sViewsWithIds.put(R.id.cl_biz_view, 34);
        sViewsWithIds.put(R.id.rvLiveChat, 35);
        sViewsWithIds.put(R.id.like_layout, 36);
        sViewsWithIds.put(R.id.pbLiveReplay, 37);
        sViewsWithIds.put(R.id.clLiveChatSend, 38);
        sViewsWithIds.put(R.id.tvLiveChatSend, 39);
        sViewsWithIds.put(R.id.etLiveChat, 40);
        sViewsWithIds.put(R.id.clLiveReplayError, 41);
        sViewsWithIds.put(R.id.ivLiveReplayErrorCover, 42);
        sViewsWithIds.put(R.id.id_sbf_top_error, 43);
        sViewsWithIds.put(R.id.imageView29, 44);
        sViewsWithIds.put(R.id.textView241, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Unnamed TextView from slot 6. It shows the view model's brand number.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mViewModelOnClickViewAndroidViewViewOnClickListener;
    /**
     * Each listener wrapper is created once on first use and then reused. Later passes only change
     * the object it forwards clicks to.
     */
    private OnClickListenerImpl1 mActivityOnViewClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnLikeClickAndroidViewViewOnClickListener;

    public LiveActivityLiveReplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the total slot count: 23 tag-located views (0–22) plus the 23 id-located views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private LiveActivityLiveReplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the order the parent constructor expects. The count
        // 4 reserves the observable slots 0–3 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.bridalix.android.library.kit.widget.ClearEditText) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[25]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[43]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[29]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView) bindings[26]
            , (android.widget.ProgressBar) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.PlayRateButton) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[23]
            );
        // Clears the binding tags on the tag-located views; the tags are needed only while
        // mapBindings finds the views.
        this.idClHead.setTag(null);
        this.idClSchoolAudience.setTag(null);
        this.idClSchoolCreator.setTag(null);
        this.idImgBusinessClose.setTag(null);
        this.idImgHead.setTag(null);
        this.idImgHeadSchoolCreator.setTag(null);
        this.idImgLike.setTag(null);
        this.idImgMenu.setTag(null);
        this.idImgMinimize.setTag(null);
        this.idImgProduct.setTag(null);
        this.idImgShare.setTag(null);
        this.idNameSchoolCreator.setTag(null);
        this.idSchoolLiveName.setTag(null);
        this.idTxtLikePoint.setTag(null);
        this.idTxtProductCount.setTag(null);
        this.idTxtRefresh.setTag(null);
        this.ivLiveReplayErrorClose.setTag(null);
        this.llChatInput.setTag(null);
        // The root (slot 0) and slot 6 are not passed to the parent, so they are cast and stored
        // here instead.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvHeadDesc.setTag(null);
        this.tvHeadTitle.setTag(null);
        this.tvSchoolLiveCount.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Forces a first full pass, so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask tested in executeBindings contains it,
                // so all blocks run. Assigning it also replaces the all-ones starting value of the
                // field.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including bits from observable changes that have not been
     * applied yet.
     */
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
     * Dispatches by BR id to the typed setter. A value of the wrong type throws ClassCastException
     * in the cast. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the reference, sets its own dirty bit (data 0x10, activity 0x20, view
     * model 0x40), notifies property listeners and schedules a rebind. Views change only when
     * executeBindings runs.
     */
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered in a slot fires. localFieldId is that slot: 0 is
     * product count, 1 brand number, 2 chat text and 3 like count. A true result makes the base
     * class request a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBrandNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChatDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAwesomeCount((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id is
     * ignored. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelProductCount(androidx.databinding.ObservableInt ViewModelProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandNum(androidx.databinding.ObservableField<java.lang.String> ViewModelBrandNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelChatDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAwesomeCount(androidx.databinding.ObservableLong ViewModelAwesomeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass has three steps: snapshot the bits, compute each value whose mask matches, then
     * write the views under the same masks. A mask joins the bits of a value's inputs with 0x80.
     * For example, 0xc1 is product count 0x1 plus view model 0x40 plus full refresh 0x80, so a new
     * view model and a count change both refresh the product views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing in one locked step matters. A change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFormatViewPeopleNumber = null;
        java.lang.String dataFormatSchoolLiveLearnNumber = null;
        int dataIsCanShareViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelOnClickViewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnViewClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTeacher = null;
        java.lang.String dataFormatLivingHeaderName = null;
        androidx.databinding.ObservableLong viewModelAwesomeCount = null;
        androidx.databinding.ObservableInt viewModelProductCount = null;
        int viewModelProductCountGet = 0;
        boolean viewModelProductCountInt0 = false;
        int viewModelProductCountInt0ViewVISIBLEViewGONE = 0;
        java.lang.String dataFormatLivingHeaderAvatar = null;
        android.view.View.OnClickListener viewModelOnLikeClickAndroidViewViewOnClickListener = null;
        boolean dataIsCanShare = false;
        boolean dataIsSchoolLive = false;
        int dataIsSchoolLiveViewVISIBLEViewGONE = 0;
        int dataIsSchoolLiveViewGONEViewVISIBLE = 0;
        // The variables are read once into locals, so the whole pass works from one consistent set
        // of references.
        com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel viewModel = mViewModel;
        com.lorranor.live.sdk.business.entity.LiveDetailEntity data = mData;
        androidx.databinding.ObservableField<java.lang.String> viewModelBrandNum = null;
        java.lang.String viewModelBrandNumGet = null;
        com.cyvarel.android.library.style.view.BaseBindingActivity viewModelGetActivity = null;
        long viewModelAwesomeCountGet = 0L;
        boolean viewModelAwesomeCountLong0 = false;
        int viewModelAwesomeCountLong0ViewVISIBLEViewGONE = 0;
        java.lang.String liveUtilsFormatCountLiveViewModelAwesomeCount = null;
        java.lang.String dataLiveCreatorAvatar = null;
        java.lang.String dataLiveTitle = null;
        com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity activity = mActivity;
        androidx.databinding.ObservableField<java.lang.String> viewModelChatDesc = null;
        java.lang.String viewModelChatDescGet = null;
        java.lang.String stringValueOfViewModelProductCountGet = null;

        // Entity values run on 0x10 or 0x80. The four format helpers receive data even when it is
        // null, while the direct field reads are guarded below.
        if ((dirtyFlags & 0x90L) != 0) {

                // read data.formatViewPeopleNumber()
                dataFormatViewPeopleNumber = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatViewPeopleNumber(data);
                // read data.formatSchoolLiveLearnNumber()
                dataFormatSchoolLiveLearnNumber = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatSchoolLiveLearnNumber(data);
                // read data.formatLivingHeaderName()
                dataFormatLivingHeaderName = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderName(data);
                // read data.formatLivingHeaderAvatar()
                dataFormatLivingHeaderAvatar = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderAvatar(data);

                // With null data the locals keep their defaults. isCanShare and the school flag
                // are false, so the share button is GONE, idClHead is VISIBLE and the school views
                // are GONE. Teacher, title and creator avatar stay null.
                if (data != null) {
                    // read data.isCanShare
                    dataIsCanShare = data.isCanShare;
                    // read data.teacher
                    dataTeacher = data.teacher;
                    // read data._isSchoolLive()
                    dataIsSchoolLive = data._isSchoolLive();
                    // read data.liveTitle
                    dataLiveTitle = data.liveTitle;
                    // read data.liveCreatorAvatar
                    dataLiveCreatorAvatar = data.liveCreatorAvatar;
                }

            if((dirtyFlags & 0x90L) != 0) {
                if(dataIsCanShare) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x90L) != 0) {
                if(dataIsSchoolLive) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read data.isCanShare ? View.VISIBLE : View.GONE
                dataIsCanShareViewVISIBLEViewGONE = ((dataIsCanShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data._isSchoolLive() ? View.VISIBLE : View.GONE
                dataIsSchoolLiveViewVISIBLEViewGONE = ((dataIsSchoolLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data._isSchoolLive() ? View.GONE : View.VISIBLE
                dataIsSchoolLiveViewGONEViewVISIBLE = ((dataIsSchoolLive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The activity listener is rebuilt only when the activity changes (0x20) or on a full
        // refresh.
        if ((dirtyFlags & 0xa0L) != 0) {

                // With a null activity the local listener stays null, so the four views wired at
                // the end lose their click handlers.
                if (activity != null) {
                    // read activity::onViewClick(View)
                    activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // 0xcf covers the view model, full refresh and all four observable bits. Each inner block
        // narrows this to one observable plus 0xc0.
        if ((dirtyFlags & 0xcfL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productCount
                        viewModelProductCount = viewModel.productCount;
                    }
                    // Registers this binding on the observable in slot 0 and replaces any earlier
                    // registration. Passing null, when the view model or its field is null, drops
                    // the listener.
                    updateRegistration(0, viewModelProductCount);

                    // A missing observable leaves the count at 0. For example, a count of 3 gives
                    // the text "3" and VISIBLE. A count of 0 gives "0" and GONE for both
                    // idImgProduct and idTxtProductCount.
                    if (viewModelProductCount != null) {
                        // read viewModel.productCount.get()
                        viewModelProductCountGet = viewModelProductCount.get();
                    }

                    // read String.valueOf(viewModel.productCount.get())
                    stringValueOfViewModelProductCountGet = java.lang.String.valueOf(viewModelProductCountGet);
                    // read viewModel.productCount.get() > 0
                    viewModelProductCountInt0 = (viewModelProductCountGet) > (0);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelProductCountInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.productCount.get() > 0 ? View.VISIBLE : View.GONE
                    viewModelProductCountInt0ViewVISIBLEViewGONE = ((viewModelProductCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both view-model listeners depend only on the view model reference, so they refresh
            // on 0x40 or 0x80 and not on observable changes.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickView(View)
                        viewModelOnClickViewAndroidViewViewOnClickListener = (((mViewModelOnClickViewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickViewAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onLikeClick(View)
                        viewModelOnLikeClickAndroidViewViewOnClickListener = (((mViewModelOnLikeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLikeClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnLikeClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Like count: the view model's getActivity result and the count both go to the
            // formatter. A count of 0, or a missing observable, hides idTxtLikePoint, and any
            // positive count shows the formatted text.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getActivity()
                        viewModelGetActivity = viewModel.getActivity();
                        // read viewModel.awesomeCount
                        viewModelAwesomeCount = viewModel.awesomeCount;
                    }
                    // The slot number here must match case 3 in onFieldChange, or like-count
                    // changes would mark the wrong bit.
                    updateRegistration(3, viewModelAwesomeCount);

                    if (viewModelAwesomeCount != null) {
                        // read viewModel.awesomeCount.get()
                        viewModelAwesomeCountGet = viewModelAwesomeCount.get();
                    }

                    // read viewModel.awesomeCount.get() > 0
                    viewModelAwesomeCountLong0 = (viewModelAwesomeCountGet) > (0L);
                    // read LiveUtils.formatCountLive(viewModel.getActivity(), viewModel.awesomeCount.get())
                    liveUtilsFormatCountLiveViewModelAwesomeCount = com.normenia.android.business.xiangdian_live.kit.util.LiveUtils.formatCountLive(viewModelGetActivity, viewModelAwesomeCountGet);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelAwesomeCountLong0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.awesomeCount.get() > 0 ? View.VISIBLE : View.GONE
                    viewModelAwesomeCountLong0ViewVISIBLEViewGONE = ((viewModelAwesomeCountLong0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The brand number is read straight from its observable in slot 1. A null view model
            // or field leaves the text null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandNum
                        viewModelBrandNum = viewModel.brandNum;
                    }
                    updateRegistration(1, viewModelBrandNum);

                    if (viewModelBrandNum != null) {
                        // read viewModel.brandNum.get()
                        viewModelBrandNumGet = viewModelBrandNum.get();
                    }
            }
            // The chat text is observed in slot 2 and later set as the text of llChatInput.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatDesc
                        viewModelChatDesc = viewModel.chatDesc;
                    }
                    updateRegistration(2, viewModelChatDesc);

                    if (viewModelChatDesc != null) {
                        // read viewModel.chatDesc.get()
                        viewModelChatDescGet = viewModelChatDesc.get();
                    }
            }
        }

        // View writes follow, each gated by the same mask as the value it uses, so views whose
        // inputs did not change are left alone.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.idImgBusinessClose.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.idImgShare.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.idTxtRefresh.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.ivLiveReplayErrorClose.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
        // idImgLike gets the like listener. The other seven views share one listener, which passes
        // the clicked view to onClickView.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.idClHead.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idClSchoolAudience.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idClSchoolCreator.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgLike.setOnClickListener(viewModelOnLikeClickAndroidViewViewOnClickListener);
            this.idImgMenu.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgMinimize.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgProduct.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.llChatInput.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
        }
        // The school flag switches the headers in opposite directions. idClHead shows for
        // non-school lives. idClSchoolAudience, idClSchoolCreator and tvSchoolLiveCount show for
        // school lives.
        if ((dirtyFlags & 0x90L) != 0) {

            this.idClHead.setVisibility(dataIsSchoolLiveViewGONEViewVISIBLE);
            this.idClSchoolAudience.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
            this.idClSchoolCreator.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.idImgHead, dataFormatLivingHeaderAvatar, null, null,false);
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.idImgHeadSchoolCreator, dataLiveCreatorAvatar, null, null,false);
            this.idImgShare.setVisibility(dataIsCanShareViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNameSchoolCreator, dataTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idSchoolLiveName, dataLiveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadDesc, dataFormatViewPeopleNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadTitle, dataFormatLivingHeaderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchoolLiveCount, dataFormatSchoolLiveLearnNumber);
            this.tvSchoolLiveCount.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The icon and its count text share one visibility value, so they appear and disappear
            // together.
            this.idImgProduct.setVisibility(viewModelProductCountInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtProductCount, stringValueOfViewModelProductCountGet);
            this.idTxtProductCount.setVisibility(viewModelProductCountInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtLikePoint, liveUtilsFormatCountLiveViewModelAwesomeCount);
            this.idTxtLikePoint.setVisibility(viewModelAwesomeCountLong0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.llChatInput, viewModelChatDescGet);
        }
        // Writes the brand number into the slot-6 TextView.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBrandNumGet);
        }
    }
    /**
     * Forwards clicks to the view model's onClickView. setValue returns null for a null target, so
     * views get no listener instead of one whose onClick would throw NullPointerException.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel value;
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickView(arg0); 
        }
    }
    /**
     * Same wrapper shape, but it forwards to the activity's onViewClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity value;
        public OnClickListenerImpl1 setValue(com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    /**
     * Same wrapper shape, but it forwards to the view model's onLikeClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel value;
        public OnClickListenerImpl2 setValue(com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel.LiveReplayBizViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
