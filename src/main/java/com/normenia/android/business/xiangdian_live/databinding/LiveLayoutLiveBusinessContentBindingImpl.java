/*
 * Binds the live-room business overlay layout to three variables: a LiveDetailEntity, a
 * LiveActivitySwitch and a LiveBusinessViewModel, whose twelve observable fields drive text,
 * visibility, image loading and click handling. Setters and observable callbacks do no view work
 * themselves: they OR a bit into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the instance lock, computes display values only for the dirty groups,
 * and then writes them into the views. Views come from one 55-slot array built by mapBindings,
 * shared between the base-class fields and the mboundView fields here. Two small listener classes
 * forward clicks to the view model and are kept for reuse between passes.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Concrete binding for the business-content layout. The superclass declares the variable fields
 * (mData, mDataSwitch, mViewModel) and most view fields; this class fills them and holds the
 * dirty-bit logic.
 */
public class LiveLayoutLiveBusinessContentBindingImpl extends LiveLayoutLiveBusinessContentBinding  {

    /**
     * Stays null because this layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array, so mapBindings can place views that have
     * ids but no bound expressions at known indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 36 to 54 come from this table; slots 0 to 35 are the bound views, found during
        // mapping. The superclass constructor and the mboundView assignments read both ranges from
        // the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an R.id with its array index; for example, the view with
        // id_cl_business_content ends up in bindings[36].
        sViewsWithIds.put(R.id.id_cl_business_content, 36);
        sViewsWithIds.put(R.id.id_sbf_top, 37);
        sViewsWithIds.put(R.id.id_img_logo, 38);
        sViewsWithIds.put(R.id.cl_top_area, 39);
        sViewsWithIds.put(R.id.v_notice, 40);
        sViewsWithIds.put(R.id.clLiveBusinessBottom, 41);
        sViewsWithIds.put(R.id.lfivLiveChatFloatingInfo, 42);
        sViewsWithIds.put(R.id.rvLiveChat, 43);
        sViewsWithIds.put(R.id.heartLayout, 44);
        sViewsWithIds.put(R.id.id_cl_notice, 45);
        sViewsWithIds.put(R.id.id_img_notice, 46);
        sViewsWithIds.put(R.id.id_live_notice_cls, 47);
        sViewsWithIds.put(R.id.share_coupon_entrance_view, 48);
        sViewsWithIds.put(R.id.tv_coupon_time, 49);
        sViewsWithIds.put(R.id.lottery_entrance_view, 50);
        sViewsWithIds.put(R.id.lottery_progress_bar, 51);
        sViewsWithIds.put(R.id.tvLiveStartTime, 52);
        sViewsWithIds.put(R.id.iv_guide1, 53);
        sViewsWithIds.put(R.id.iv_guide, 54);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * These mboundView fields hold bound views that have no field of their own in the superclass.
     * The number is their index in the bindings array, so mboundView15 is bindings[15].
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.ImageView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl clickListener;
    /**
     * Both listeners are created lazily in executeBindings and then reused on later passes, with
     * only their view-model reference replaced.
     */
    private OnClickListenerImpl1 likeClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. It builds the view array from the inflated root and hands it to the
     * private constructor, so the views are looked up once per binding.
     */
    public LiveLayoutLiveBusinessContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the size of the bindings array, which covers slots 0 to 54. The highest slot used
        // is 54 (iv_guide), so the size has to grow if a new slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped views, passes most of them to the superclass, keeps six here, clears
     * mapping tags and schedules the first full bind.
     */
    private LiveLayoutLiveBusinessContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots this binding can register. It matches onFieldChange
        // cases 0 to 11 and the indices passed to updateRegistration.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[0]
            , (com.lorranor.business.live.business.view.heartview.HeartLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[11]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[53]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView) bindings[42]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView) bindings[50]
            , (android.widget.ProgressBar) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout) bindings[40]
            );
        // Clears the tag that marked each bound view for mapping, so the view's own tag slot is
        // free once the view is held in a field.
        this.flBusinessContent.setTag(null);
        this.idClAudience.setTag(null);
        this.idClProductOne.setTag(null);
        this.idClProductTwo.setTag(null);
        this.idClSchoolAudience.setTag(null);
        this.idClSchoolCreator.setTag(null);
        this.idImgHead.setTag(null);
        this.idImgHeadSchoolCreator.setTag(null);
        this.idImgLike.setTag(null);
        this.idImgMenu.setTag(null);
        this.idImgMinimize.setTag(null);
        this.idImgProduct.setTag(null);
        this.idImgShare.setTag(null);
        this.idLiveName.setTag(null);
        this.idNameSchoolCreator.setTag(null);
        this.idSchoolLiveName.setTag(null);
        this.idTxtLikePoint.setTag(null);
        this.idTxtProductCount.setTag(null);
        this.idTxtProductImgOne.setTag(null);
        this.idTxtProductImgTwo.setTag(null);
        this.idViewTopLine.setTag(null);
        this.llGuide.setTag(null);
        this.llLiveBusinessContentTopLanriBexTV.setTag(null);
        this.llLiveChatInput.setTag(null);
        // The six views without a superclass field are cast from their slots here; a wrong view
        // type in the layout would fail with ClassCastException at this point.
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView35 = (android.widget.ImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView214.setTag(null);
        this.textView217.setTag(null);
        this.textView274.setTag(null);
        this.textView277.setTag(null);
        this.tvSchoolLiveCount.setTag(null);
        this.tvViewingTimes.setTag(null);
        // Attaches this binding to the root view so the library can find the binding again from
        // that view.
        setRootTag(root);
        // Marks every group dirty, so the first executeBindings fills all views even if no
        // variable has been set yet.
        invalidateAll();
    }

    /**
     * Forces a complete rebind: 0x8000 is part of every mask that executeBindings tests on the
     * variable and observable bits, so every write block runs on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones starting value and
                // any pending bits; nothing is lost, because 0x8000 alone already selects every
                // block.
                mDirtyFlags = 0x8000L;
        }
        // Asks the library to schedule executeBindings; the write happens later, not inside this
        // call.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is waiting. This binding has no child bindings, so the flag
     * word is the only thing to check.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that executeBindings uses when it takes and
            // clears the flags, so it sees either the pending bits or the cleared state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the matching typed setter. An object of the wrong type
     * fails on the cast with ClassCastException instead of being stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else if (BR.dataSwitch == variableId) {
            setDataSwitch((com.lorranor.live.sdk.business.entity.LiveActivitySwitch) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel) variable);
        }
        else {
            // An id this layout does not declare leaves every field and flag unchanged and reports
            // false, so the caller can tell it was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the live-detail entity and marks the data group dirty. Null is accepted: every read
     * of data in executeBindings is null-guarded, and the dependent flags fall back to false.
     */
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x1000 drives the header, avatar, school-live and audience-visibility blocks, all of
            // which test masks 0x9000 or 0xd010.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding as a whole that the data variable changed, then
        // requests the rebind that applies the new value.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Stores the activity switch. Only its promotionUrl is read, in the blocks guarded by 0xa000,
     * which load the promotion image into mboundView35.
     */
    public void setDataSwitch(@Nullable com.lorranor.live.sdk.business.entity.LiveActivitySwitch DataSwitch) {
        this.mDataSwitch = DataSwitch;
        synchronized(this) {
            // 0x2000 sits only in the 0xa000 mask, so changing the switch does not recompute any
            // other view.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.dataSwitch);
        super.requestRebind();
    }
    /**
     * Stores the view model. It is read for every observable field, both click listeners and
     * getLiveData(), so a new view model triggers re-registration of all twelve observable slots.
     */
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is included in the 0xcfff, 0xd010 and every 0xc0xx mask, which is why a new
            // view model rereads everything that depends on it.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the library when a registered observable fires. localFieldId is the slot given to
     * updateRegistration, and it selects which dirty bit to set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is fixed: slot n maps to bit 1<<n, so slot 9 (onScreenProductOne) sets 0x200
        // and slot 11 sets 0x800.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChatDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMaterialTvOrderAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaterialTvTransCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelAwesomeCount((androidx.databinding.ObservableLong) object, fieldId);
            case 5 :
                return onChangeViewModelCanShare((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelOnScreenProductTwo((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel>) object, fieldId);
            case 7 :
                return onChangeViewModelBrandNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTotalViewingCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelOnScreenProductOne((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel>) object, fieldId);
            case 10 :
                return onChangeViewModelMaterialTvOrderCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSchoolLearnCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * Slot 0 handler. A set() on the ObservableInt reports BR._all, which marks 0x1 and returns
     * true so the base class schedules a rebind.
     */
    private boolean onChangeViewModelProductCount(androidx.databinding.ObservableInt ViewModelProductCount, int fieldId) {
        // Only whole-object changes count here; a notification for any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: a new chat description sets 0x2, which under mask 0xc002 rewrites only mboundView28.
     */
    private boolean onChangeViewModelChatDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelChatDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: the order amount sets 0x4, which refreshes mboundView16 with the raw string.
     */
    private boolean onChangeViewModelMaterialTvOrderAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelMaterialTvOrderAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: the trans count sets 0x8, which rebuilds the count text shown in mboundView14.
     */
    private boolean onChangeViewModelMaterialTvTransCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaterialTvTransCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: the like count sets 0x10. That bit is in both 0xc010 (text) and 0xd010 (visibility),
     * so one like can both update the number and reveal the counter.
     */
    private boolean onChangeViewModelAwesomeCount(androidx.databinding.ObservableLong ViewModelAwesomeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: canShare sets 0x20, which under 0xc020 toggles idImgShare between VISIBLE and GONE.
     */
    private boolean onChangeViewModelCanShare(androidx.databinding.ObservableBoolean ViewModelCanShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6: the second on-screen product sets 0x40, which redraws the whole second product card,
     * including visibility, image, index and price.
     */
    private boolean onChangeViewModelOnScreenProductTwo(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> ViewModelOnScreenProductTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7: brandNum sets 0x80, which rewrites mboundView6.
     */
    private boolean onChangeViewModelBrandNum(androidx.databinding.ObservableField<java.lang.String> ViewModelBrandNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8: the total viewing count sets 0x100, which rebuilds the tvViewingTimes text.
     */
    private boolean onChangeViewModelTotalViewingCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalViewingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9: the first on-screen product sets 0x200, which redraws the first product card.
     */
    private boolean onChangeViewModelOnScreenProductOne(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> ViewModelOnScreenProductOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10: the order count sets 0x400, which rebuilds the text in mboundView15.
     */
    private boolean onChangeViewModelMaterialTvOrderCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaterialTvOrderCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11: the school learn count sets 0x800, which rebuilds the tvSchoolLiveCount text.
     */
    private boolean onChangeViewModelSchoolLearnCount(androidx.databinding.ObservableField<java.lang.String> ViewModelSchoolLearnCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread when a rebind is due. It first computes every value it needs into
     * locals, then writes views only in the blocks whose mask bits are dirty.
     */
    @Override
    protected void executeBindings() {
        // Bit layout: 0x1 to 0x800 are the observables in onFieldChange order, 0x1000 is data,
        // 0x2000 is dataSwitch, 0x4000 is viewModel and 0x8000 is invalidateAll. Bits from 0x10000
        // upward are set only on this local copy, as each condition is decided during the pass.
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that arrives while views
        // are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into locals, so a setter running on another thread cannot
        // switch objects halfway through a pass.
        com.lorranor.live.sdk.business.entity.LiveDetailEntity data = mData;
        com.lorranor.live.sdk.business.entity.LiveActivitySwitch dataSwitch = mDataSwitch;
        com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel viewModel = mViewModel;
        boolean dataIsAudience = false;
        boolean dataIsMaterialLive = false;
        boolean dataIsSchoolLive = false;
        boolean dataIsSchoolLiveNot = false;
        java.lang.String dataTeacher = null;
        java.lang.String dataLiveTitle = null;
        java.lang.String dataLiveCreatorAvatar = null;
        java.lang.String commonEntityHelperFormatLivingHeaderNameData = null;
        java.lang.String commonEntityHelperFormatLivingHeaderAvatarData = null;
        int dataIsAudienceViewVISIBLEViewGONE = 0;
        int dataIsMaterialLiveViewVISIBLEViewGONE = 0;
        int dataIsSchoolLiveViewVISIBLEViewGONE = 0;
        java.lang.String dataSwitchPromotionUrl = null;
        androidx.databinding.ObservableInt viewModelProductCount = null;
        int viewModelProductCountGet = 0;
        boolean viewModelProductCountInt0 = false;
        java.lang.String stringValueOfViewModelProductCount = null;
        int viewModelProductCountInt0ViewVISIBLEViewGONE = 0;
        com.cyvarel.android.library.style.view.BaseBindingActivity viewModelActivity = null;
        androidx.databinding.ObservableLong viewModelAwesomeCount = null;
        long viewModelAwesomeCountGet = 0;
        java.lang.String liveUtilsFormatCountLiveViewModelActivityViewModelAwesomeCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelChatDesc = null;
        java.lang.String viewModelChatDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMaterialTvOrderAmount = null;
        java.lang.String viewModelMaterialTvOrderAmountGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaterialTvTransCount = null;
        java.lang.Integer viewModelMaterialTvTransCountGet = null;
        java.lang.String materialTvTransCountText = null;
        androidx.databinding.ObservableBoolean viewModelCanShare = null;
        boolean viewModelCanShareGet = false;
        int viewModelCanShareViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> viewModelOnScreenProductTwo = null;
        com.lorranor.live.sdk.business.entity.LiveProductModel viewModelOnScreenProductTwoGet = null;
        boolean viewModelOnScreenProductTwoJavaLangObjectNull = false;
        java.lang.String viewModelOnScreenProductTwoIndexShowing = null;
        java.lang.String viewModelOnScreenProductTwoSkuImageUrl = null;
        java.lang.String viewModelOnScreenProductTwoPriceShowing = null;
        int viewModelOnScreenProductTwoViewGONEViewVISIBLE = 0;
        OnClickListenerImpl viewModelOnClickViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnLikeClickAndroidViewViewOnClickListener = null;
        com.lorranor.live.sdk.business.entity.LiveDetailEntity viewModelLiveData = null;
        boolean viewModelLiveDataIsProductLive = false;
        int viewModelLiveDataIsProductLiveViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBrandNum = null;
        java.lang.String viewModelBrandNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalViewingCount = null;
        java.lang.String viewModelTotalViewingCountGet = null;
        java.lang.String totalViewingCountText = null;
        androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> viewModelOnScreenProductOne = null;
        com.lorranor.live.sdk.business.entity.LiveProductModel viewModelOnScreenProductOneGet = null;
        boolean viewModelOnScreenProductOneJavaLangObjectNull = false;
        java.lang.String viewModelOnScreenProductOneIndexShowing = null;
        java.lang.String viewModelOnScreenProductOneSkuImageUrl = null;
        java.lang.String viewModelOnScreenProductOnePriceShowing = null;
        int viewModelOnScreenProductOneViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaterialTvOrderCount = null;
        java.lang.Integer viewModelMaterialTvOrderCountGet = null;
        java.lang.String materialTvOrderCountText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSchoolLearnCount = null;
        java.lang.String viewModelSchoolLearnCountGet = null;
        java.lang.String schoolLearnCountText = null;
        boolean dataIsSchoolLiveNotDataIsAudience = false;
        boolean viewModelAwesomeCountGetLong0 = false;
        boolean dataIsAudienceViewModelAwesomeCountGetLong0BooleanFalse = false;
        int idTxtLikePointVisibility = 0;
        boolean dataIsSchoolLiveNotDataIsAudienceBooleanFalse = false;
        int idClAudienceVisibility = 0;

        // 0xd010 = 0x8000|0x4000|0x1000|0x10: invalidateAll, viewModel, data or awesomeCount. All
        // of these feed the like-counter visibility. For example, a chatDesc-only change (0x2)
        // skips this block.
        if ((dirtyFlags & 0xd010L) != 0) {

                // With null data, dataIsAudience stays false, so the like button and the audience
                // card end up GONE.
                if (data != null) {
                    // read data._isAudience()
                    dataIsAudience = data._isAudience();
                }
            // Narrows to invalidateAll or data (0x9000). Views that depend only on data are not
            // recomputed when just the view model or the like count changes.
            if((dirtyFlags & 0x9000L) != 0) {
                if(dataIsAudience) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // When the viewer is audience, this marks 0x80000 on the local flags, which later
            // makes the pass read awesomeCount for the visibility test.
            if((dirtyFlags & 0xd010L) != 0) {
                if(dataIsAudience) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // The header, teacher, title and live-type flags are read here only when data itself
            // is dirty, so a like-count change does not rewrite header text.
            if ((dirtyFlags & 0x9000L) != 0) {

                    // read data._isAudience() ? View.VISIBLE : View.GONE
                    dataIsAudienceViewVISIBLEViewGONE = ((dataIsAudience) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // The two CommonEntityHelper calls below sit outside this null check and
                    // receive data even when it is null.
                    if (data != null) {
                        // read data.teacher
                        dataTeacher = data.teacher;
                        // read data._isMaterialLive()
                        dataIsMaterialLive = data._isMaterialLive();
                        // read data._isSchoolLive()
                        dataIsSchoolLive = data._isSchoolLive();
                        // read data.liveTitle
                        dataLiveTitle = data.liveTitle;
                        // read data.liveCreatorAvatar
                        dataLiveCreatorAvatar = data.liveCreatorAvatar;
                    }
                if((dirtyFlags & 0x9000L) != 0) {
                    if(dataIsMaterialLive) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x9000L) != 0) {
                    if(dataIsSchoolLive) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read CommonEntityHelper.formatLivingHeaderName(data)
                    commonEntityHelperFormatLivingHeaderNameData = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderName(data);
                    // read CommonEntityHelper.formatLivingHeaderAvatar(data)
                    commonEntityHelperFormatLivingHeaderAvatarData = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderAvatar(data);
                    // read data._isMaterialLive() ? View.VISIBLE : View.GONE
                    dataIsMaterialLiveViewVISIBLEViewGONE = ((dataIsMaterialLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read data._isSchoolLive() ? View.VISIBLE : View.GONE
                    dataIsSchoolLiveViewVISIBLEViewGONE = ((dataIsSchoolLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !data._isSchoolLive()
                    dataIsSchoolLiveNot = !dataIsSchoolLive;
                // For a non-school live this marks 0x2000000, which causes data._isAudience() to
                // be read again further down for the idClAudience visibility.
                if((dirtyFlags & 0x9000L) != 0) {
                    if(dataIsSchoolLiveNot) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
        }
        // 0xa000 = invalidateAll or dataSwitch. With a null switch the URL stays null, and it is
        // still passed to the image loader.
        if ((dirtyFlags & 0xa000L) != 0) {

                if (dataSwitch != null) {
                    // read dataSwitch.promotionUrl
                    dataSwitchPromotionUrl = dataSwitch.promotionUrl;
                }
        }
        // 0xcfff = 0x8000|0x4000|0x0fff: invalidateAll, viewModel or any of the twelve
        // observables. Each inner block then narrows to its own bit plus 0xc000.
        if ((dirtyFlags & 0xcfffL) != 0) {


            // 0xc001 = invalidateAll, viewModel or productCount.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productCount
                        viewModelProductCount = viewModel.productCount;
                    }
                    // Registers slot 0 on the current ObservableInt, replacing any earlier one.
                    // Passing null when there is no view model drops the old registration, so a
                    // discarded view model no longer triggers rebinds.
                    updateRegistration(0, viewModelProductCount);


                    // A missing observable leaves the count at 0, which shows "0" and hides the
                    // product icon and badge.
                    if (viewModelProductCount != null) {
                        // read viewModel.productCount.get()
                        viewModelProductCountGet = viewModelProductCount.get();
                    }


                    // read String.valueOf(viewModel.productCount.get())
                    stringValueOfViewModelProductCount = java.lang.String.valueOf(viewModelProductCountGet);
                    // read viewModel.productCount.get() > 0
                    viewModelProductCountInt0 = (viewModelProductCountGet) > (0);
                // A count of 3 takes the 0x8000000 branch and shows both views; 0 or any negative
                // count takes the 0x4000000 branch and hides them.
                if((dirtyFlags & 0xc001L) != 0) {
                    if(viewModelProductCountInt0) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.productCount.get() > 0 ? View.VISIBLE : View.GONE
                    viewModelProductCountInt0ViewVISIBLEViewGONE = ((viewModelProductCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc010 covers the like-count text. getActivity() is read beside the count and passed
            // to formatCountLive; without a view model the call gets (null, 0).
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getActivity()
                        viewModelActivity = viewModel.getActivity();
                        // read viewModel.awesomeCount
                        viewModelAwesomeCount = viewModel.awesomeCount;
                    }
                    // Slot 4 is registered here and also in the audience-only block below. Both
                    // calls target the same observable, so the registration is refreshed rather
                    // than doubled.
                    updateRegistration(4, viewModelAwesomeCount);


                    if (viewModelAwesomeCount != null) {
                        // read viewModel.awesomeCount.get()
                        viewModelAwesomeCountGet = viewModelAwesomeCount.get();
                    }


                    // read LiveUtils.formatCountLive(viewModel.getActivity(), viewModel.awesomeCount.get())
                    liveUtilsFormatCountLiveViewModelActivityViewModelAwesomeCount = com.normenia.android.business.xiangdian_live.kit.util.LiveUtils.formatCountLive(viewModelActivity, viewModelAwesomeCountGet);
            }
            // 0xc002 covers the chat-input hint; a null field or a null value reaches setText as
            // null.
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatDesc
                        viewModelChatDesc = viewModel.chatDesc;
                    }
                    // Slot 1 registration keeps chatDesc changes flowing into onFieldChange.
                    updateRegistration(1, viewModelChatDesc);


                    if (viewModelChatDesc != null) {
                        // read viewModel.chatDesc.get()
                        viewModelChatDescGet = viewModelChatDesc.get();
                    }
            }
            // 0xc004 covers the order amount, which is shown as returned, with no suffix.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materialTvOrderAmount
                        viewModelMaterialTvOrderAmount = viewModel.materialTvOrderAmount;
                    }
                    // Slot 2 registration for the order amount.
                    updateRegistration(2, viewModelMaterialTvOrderAmount);


                    if (viewModelMaterialTvOrderAmount != null) {
                        // read viewModel.materialTvOrderAmount.get()
                        viewModelMaterialTvOrderAmountGet = viewModelMaterialTvOrderAmount.get();
                    }
            }
            // Example: a count of 12 becomes "12" followed by the live_room_lanribex_tv_count string.
            // The resource is looked up through mboundView14's resources.
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materialTvTransCount
                        viewModelMaterialTvTransCount = viewModel.materialTvTransCount;
                    }
                    // Slot 3 registration; when the view model changes, this moves the listener to
                    // the new view model's field.
                    updateRegistration(3, viewModelMaterialTvTransCount);


                    if (viewModelMaterialTvTransCount != null) {
                        // read viewModel.materialTvTransCount.get()
                        viewModelMaterialTvTransCountGet = viewModelMaterialTvTransCount.get();
                    }


                    // read String.valueOf(viewModel.materialTvTransCount.get()) + @string/live_room_lanribex_tv_count
                    materialTvTransCountText = (java.lang.String.valueOf(viewModelMaterialTvTransCountGet)) + (mboundView14.getResources().getString(R.string.live_room_lanribex_tv_count));
            }
            // 0xc020 covers the share button; a null view model or a null field counts as false,
            // so the button is hidden.
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canShare
                        viewModelCanShare = viewModel.canShare;
                    }
                    // Slot 5 registration for canShare.
                    updateRegistration(5, viewModelCanShare);


                    if (viewModelCanShare != null) {
                        // read viewModel.canShare.get()
                        viewModelCanShareGet = viewModelCanShare.get();
                    }
                // true takes the 0x8000000000 branch and shows idImgShare; false takes
                // 0x4000000000 and hides it.
                if((dirtyFlags & 0xc020L) != 0) {
                    if(viewModelCanShareGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read viewModel.canShare.get() ? View.VISIBLE : View.GONE
                    viewModelCanShareViewVISIBLEViewGONE = ((viewModelCanShareGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc040 covers the second product card. A null product hides the card, but
            // priceShowing is still called with that null value.
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onScreenProductTwo
                        viewModelOnScreenProductTwo = viewModel.onScreenProductTwo;
                    }
                    // Slot 6 registration; replacing the product object through set() fires it,
                    // while changes inside the product object are not observed here.
                    updateRegistration(6, viewModelOnScreenProductTwo);


                    if (viewModelOnScreenProductTwo != null) {
                        // read viewModel.onScreenProductTwo.get()
                        viewModelOnScreenProductTwoGet = viewModelOnScreenProductTwo.get();
                    }


                    // indexShowing and the SKU image URL are read only from a non-null product;
                    // otherwise both stay null.
                    if (viewModelOnScreenProductTwoGet != null) {
                        // read viewModel.onScreenProductTwo.get().indexShowing()
                        viewModelOnScreenProductTwoIndexShowing = viewModelOnScreenProductTwoGet.indexShowing();
                        // read viewModel.onScreenProductTwo.get().getSkuImageUrl()
                        viewModelOnScreenProductTwoSkuImageUrl = viewModelOnScreenProductTwoGet.getSkuImageUrl();
                    }
                    // read viewModel.onScreenProductTwo.get() == null
                    viewModelOnScreenProductTwoJavaLangObjectNull = (viewModelOnScreenProductTwoGet) == (null);
                    // read CommonEntityHelper.priceShowing(viewModel.onScreenProductTwo.get())
                    viewModelOnScreenProductTwoPriceShowing = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.priceShowing(viewModelOnScreenProductTwoGet);
                // A null product takes the 0x800000000 branch and the card becomes GONE; any
                // product makes it VISIBLE.
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelOnScreenProductTwoJavaLangObjectNull) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read viewModel.onScreenProductTwo.get() == null ? View.GONE : View.VISIBLE
                    viewModelOnScreenProductTwoViewGONEViewVISIBLE = ((viewModelOnScreenProductTwoJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc000 = invalidateAll or viewModel only. The listeners and getLiveData() are not
            // observable, so they are reread only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc000L) != 0) {

                    // Creates the cached click listener on first use, then points it at the
                    // current view model. setValue returns the listener itself because viewModel
                    // is non-null here.
                    if (viewModel != null) {
                        // read viewModel::onClickView
                        viewModelOnClickViewAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setValue(viewModel));
                        // read viewModel.getLiveData()
                        viewModelLiveData = viewModel.getLiveData();
                        // read viewModel::onLikeClick
                        viewModelOnLikeClickAndroidViewViewOnClickListener = (((likeClickListener == null) ? (likeClickListener = new OnClickListenerImpl1()) : likeClickListener).setValue(viewModel));
                    }


                    // Without live data, the product-live flag stays false, so idViewTopLine and
                    // mboundView6 are hidden.
                    if (viewModelLiveData != null) {
                        // read viewModel.getLiveData()._isProductLive()
                        viewModelLiveDataIsProductLive = viewModelLiveData._isProductLive();
                    }
                // true takes the 0x200000000 branch and shows both views; false takes 0x100000000
                // and hides them.
                if((dirtyFlags & 0xc000L) != 0) {
                    if(viewModelLiveDataIsProductLive) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read viewModel.getLiveData()._isProductLive() ? View.VISIBLE : View.GONE
                    viewModelLiveDataIsProductLiveViewVISIBLEViewGONE = ((viewModelLiveDataIsProductLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc080 covers the brand number, which goes straight into mboundView6.
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandNum
                        viewModelBrandNum = viewModel.brandNum;
                    }
                    // Slot 7 registration for brandNum.
                    updateRegistration(7, viewModelBrandNum);


                    if (viewModelBrandNum != null) {
                        // read viewModel.brandNum.get()
                        viewModelBrandNumGet = viewModelBrandNum.get();
                    }
            }
            // 0xc100 covers the viewing count. The string value is concatenated directly: "120"
            // becomes "120" followed by the live_watch text.
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalViewingCount
                        viewModelTotalViewingCount = viewModel.totalViewingCount;
                    }
                    // Slot 8 registration for totalViewingCount.
                    updateRegistration(8, viewModelTotalViewingCount);


                    if (viewModelTotalViewingCount != null) {
                        // read viewModel.totalViewingCount.get()
                        viewModelTotalViewingCountGet = viewModelTotalViewingCount.get();
                    }


                    // read viewModel.totalViewingCount.get() + @string/live_watch
                    totalViewingCountText = (viewModelTotalViewingCountGet) + (tvViewingTimes.getResources().getString(R.string.live_watch));
            }
            // 0xc200 covers the first product card, in the same way as the second card but with
            // slot 9 and bit 0x200.
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onScreenProductOne
                        viewModelOnScreenProductOne = viewModel.onScreenProductOne;
                    }
                    // Slot 9 registration for onScreenProductOne.
                    updateRegistration(9, viewModelOnScreenProductOne);


                    if (viewModelOnScreenProductOne != null) {
                        // read viewModel.onScreenProductOne.get()
                        viewModelOnScreenProductOneGet = viewModelOnScreenProductOne.get();
                    }


                    // read viewModel.onScreenProductOne.get() == null
                    viewModelOnScreenProductOneJavaLangObjectNull = (viewModelOnScreenProductOneGet) == (null);
                    // read CommonEntityHelper.priceShowing(viewModel.onScreenProductOne.get())
                    viewModelOnScreenProductOnePriceShowing = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.priceShowing(viewModelOnScreenProductOneGet);
                // A null product takes the 0x80000000 branch and hides idClProductOne; any product
                // takes 0x40000000 and shows it.
                if((dirtyFlags & 0xc200L) != 0) {
                    if(viewModelOnScreenProductOneJavaLangObjectNull) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // Index text and image URL are read only when a product exists; a hidden card
                    // keeps null values for both.
                    if (viewModelOnScreenProductOneGet != null) {
                        // read viewModel.onScreenProductOne.get().indexShowing()
                        viewModelOnScreenProductOneIndexShowing = viewModelOnScreenProductOneGet.indexShowing();
                        // read viewModel.onScreenProductOne.get().getSkuImageUrl()
                        viewModelOnScreenProductOneSkuImageUrl = viewModelOnScreenProductOneGet.getSkuImageUrl();
                    }


                    // read viewModel.onScreenProductOne.get() == null ? View.GONE : View.VISIBLE
                    viewModelOnScreenProductOneViewGONEViewVISIBLE = ((viewModelOnScreenProductOneJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same pattern as the trans count: the order count's decimal text is followed by the
            // live_room_lanribex_tv_trade_count string and shown in mboundView15.
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.materialTvOrderCount
                        viewModelMaterialTvOrderCount = viewModel.materialTvOrderCount;
                    }
                    // Slot 10 registration for materialTvOrderCount.
                    updateRegistration(10, viewModelMaterialTvOrderCount);


                    if (viewModelMaterialTvOrderCount != null) {
                        // read viewModel.materialTvOrderCount.get()
                        viewModelMaterialTvOrderCountGet = viewModelMaterialTvOrderCount.get();
                    }


                    // read String.valueOf(viewModel.materialTvOrderCount.get()) + @string/live_room_lanribex_tv_trade_count
                    materialTvOrderCountText = (java.lang.String.valueOf(viewModelMaterialTvOrderCountGet)) + (mboundView15.getResources().getString(R.string.live_room_lanribex_tv_trade_count));
            }
            // 0xc800 covers the school learn count: the string is followed by the
            // live_school_learn_count text from tvSchoolLiveCount's resources.
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.schoolLearnCount
                        viewModelSchoolLearnCount = viewModel.schoolLearnCount;
                    }
                    // Slot 11 registration for schoolLearnCount.
                    updateRegistration(11, viewModelSchoolLearnCount);


                    if (viewModelSchoolLearnCount != null) {
                        // read viewModel.schoolLearnCount.get()
                        viewModelSchoolLearnCountGet = viewModelSchoolLearnCount.get();
                    }


                    // read viewModel.schoolLearnCount.get() + @string/live_school_learn_count
                    schoolLearnCountText = (viewModelSchoolLearnCountGet) + (tvSchoolLiveCount.getResources().getString(R.string.live_school_learn_count));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2000000L) != 0) {

                // 0x2000000 is set only when data is dirty and the live is not a school live, so
                // this second read of _isAudience() happens only in that case.
                if (data != null) {
                    // read data._isAudience()
                    dataIsSchoolLiveNotDataIsAudience = data._isAudience();
                }
        }
        // 0x80000 is set only when the viewer is audience. The count is read here as well because
        // the 0xc010 block may not have run; for example, setData alone (0x1000) reaches this
        // block but not that one.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.awesomeCount
                    viewModelAwesomeCount = viewModel.awesomeCount;
                }
                // Registers slot 4 even when only data changed, so the counter can later appear
                // when the first like arrives.
                updateRegistration(4, viewModelAwesomeCount);


                // A missing observable leaves the count at 0, which keeps the counter hidden.
                if (viewModelAwesomeCount != null) {
                    // read viewModel.awesomeCount.get()
                    viewModelAwesomeCountGet = viewModelAwesomeCount.get();
                }


                // read viewModel.awesomeCount.get() > 0
                viewModelAwesomeCountGetLong0 = (viewModelAwesomeCountGet) > (0L);
        }

        // Uses the same 0xd010 mask as the block that computed dataIsAudience, so that value is
        // current whenever this block runs.
        if ((dirtyFlags & 0xd010L) != 0) {

                // read data._isAudience() ? viewModel.awesomeCount.get() > 0 : false
                dataIsAudienceViewModelAwesomeCountGetLong0BooleanFalse = ((dataIsAudience) ? (viewModelAwesomeCountGetLong0) : (false));
            // true marks 0x2000000000 on the local flags and false marks 0x1000000000; only the
            // visibility computed just below uses this outcome.
            if((dirtyFlags & 0xd010L) != 0) {
                if(dataIsAudienceViewModelAwesomeCountGetLong0BooleanFalse) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }


                // like count is shown only to the audience once there is at least one like
                idTxtLikePointVisibility = ((dataIsAudienceViewModelAwesomeCountGetLong0BooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a school live yields GONE whatever the viewer role; a non-school live shows
        // idClAudience only to the audience.
        if ((dirtyFlags & 0x9000L) != 0) {

                // read !data._isSchoolLive() ? data._isAudience() : false
                dataIsSchoolLiveNotDataIsAudienceBooleanFalse = ((dataIsSchoolLiveNot) ? (dataIsSchoolLiveNotDataIsAudience) : (false));
            // true marks 0x20000000 and false marks 0x10000000 on the local copy before the
            // visibility is set.
            if((dirtyFlags & 0x9000L) != 0) {
                if(dataIsSchoolLiveNotDataIsAudienceBooleanFalse) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read !data._isSchoolLive() && data._isAudience() ? View.VISIBLE : View.GONE
                idClAudienceVisibility = ((dataIsSchoolLiveNotDataIsAudienceBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xc000L) != 0) {
            // api target 1

            this.idClAudience.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            // One shared listener serves the eleven views that open view-model actions. A null
            // view model leaves the listener null, which removes click handling from all of them.
            this.idClProductOne.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idClProductTwo.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idClSchoolAudience.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idClSchoolCreator.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            // The like button alone gets the like listener, which calls onLikeClick instead of
            // onClickView.
            this.idImgLike.setOnClickListener(viewModelOnLikeClickAndroidViewViewOnClickListener);
            this.idImgMenu.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgMinimize.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgProduct.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgShare.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            // The top line and mboundView6 follow getLiveData()._isProductLive(); they are
            // refreshed only when the view model is set or everything is invalidated.
            this.idViewTopLine.setVisibility(viewModelLiveDataIsProductLiveViewVISIBLEViewGONE);
            this.llGuide.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.llLiveChatInput.setOnClickListener(viewModelOnClickViewAndroidViewViewOnClickListener);
            this.mboundView6.setVisibility(viewModelLiveDataIsProductLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            // api target 1

            this.idClAudience.setVisibility(idClAudienceVisibility);
            // The two school cards share one visibility, and the non-school audience card uses the
            // combined rule computed earlier.
            this.idClSchoolAudience.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
            this.idClSchoolCreator.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
            // The header avatar uses the helper-formatted URL, while the school creator avatar
            // uses liveCreatorAvatar as stored; both are loaded through loadCircle.
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.idImgHead, commonEntityHelperFormatLivingHeaderAvatarData, null, null, false);
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.idImgHeadSchoolCreator, dataLiveCreatorAvatar, null, null, false);
            // The like button is shown only to the audience; its counter has its own, stricter
            // visibility rule.
            this.idImgLike.setVisibility(dataIsAudienceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idLiveName, commonEntityHelperFormatLivingHeaderNameData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNameSchoolCreator, dataTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idSchoolLiveName, dataLiveTitle);
            // The LanriBex stats row and the school learn count follow the material-live and
            // school-live flags respectively.
            this.llLiveBusinessContentTopLanriBexTV.setVisibility(dataIsMaterialLiveViewVISIBLEViewGONE);
            this.tvSchoolLiveCount.setVisibility(dataIsSchoolLiveViewVISIBLEViewGONE);
        }
        // The first product card's visibility, image, index and price are written together, so the
        // four never get out of step.
        if ((dirtyFlags & 0xc200L) != 0) {
            // api target 1

            this.idClProductOne.setVisibility(viewModelOnScreenProductOneViewGONEViewVISIBLE);
            // The same default drawable serves as both placeholder and error image, and the corner
            // radius is 7dp converted to pixels by dp2px.
            com.normenia.android.library.glide.GlideBindingAdapter.loadTopRound(this.idTxtProductImgOne, viewModelOnScreenProductOneSkuImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.idTxtProductImgOne.getContext(), R.drawable.live_icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.idTxtProductImgOne.getContext(), R.drawable.live_icon_product_def), com.bridalix.arch.utils.SizeUtils.dp2px(7.0f), true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView274, viewModelOnScreenProductOneIndexShowing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView277, viewModelOnScreenProductOnePriceShowing);
        }
        // The second product card gets the same treatment as the first, with its own values and
        // its own dirty bit, 0x40.
        if ((dirtyFlags & 0xc040L) != 0) {
            // api target 1

            this.idClProductTwo.setVisibility(viewModelOnScreenProductTwoViewGONEViewVISIBLE);
            com.normenia.android.library.glide.GlideBindingAdapter.loadTopRound(this.idTxtProductImgTwo, viewModelOnScreenProductTwoSkuImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.idTxtProductImgTwo.getContext(), R.drawable.live_icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.idTxtProductImgTwo.getContext(), R.drawable.live_icon_product_def), com.bridalix.arch.utils.SizeUtils.dp2px(7.0f), true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView214, viewModelOnScreenProductTwoIndexShowing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView217, viewModelOnScreenProductTwoPriceShowing);
        }
        // The product icon and the count badge share one visibility, so a zero count hides both
        // together.
        if ((dirtyFlags & 0xc001L) != 0) {
            // api target 1

            this.idImgProduct.setVisibility(viewModelProductCountInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtProductCount, stringValueOfViewModelProductCount);
            this.idTxtProductCount.setVisibility(viewModelProductCountInt0ViewVISIBLEViewGONE);
        }
        // Only the share button depends on canShare.
        if ((dirtyFlags & 0xc020L) != 0) {
            // api target 1

            this.idImgShare.setVisibility(viewModelCanShareViewVISIBLEViewGONE);
        }
        // The like-count text is refreshed on 0xc010; its visibility uses the wider 0xd010 mask,
        // because it also depends on data.
        if ((dirtyFlags & 0xc010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtLikePoint, liveUtilsFormatCountLiveViewModelActivityViewModelAwesomeCount);
        }
        // A data-only change can show or hide the counter without rewriting its text.
        if ((dirtyFlags & 0xd010L) != 0) {
            // api target 1

            this.idTxtLikePoint.setVisibility(idTxtLikePointVisibility);
        }
        // Writes the trans-count text built earlier, which is the decimal value followed by its
        // suffix string.
        if ((dirtyFlags & 0xc008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, materialTvTransCountText);
        }
        // Writes the order-count text into mboundView15.
        if ((dirtyFlags & 0xc400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, materialTvOrderCountText);
        }
        // Sets the order amount as received, so a null value clears the text.
        if ((dirtyFlags & 0xc004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelMaterialTvOrderAmountGet);
        }
        // Writes the chat hint into mboundView28.
        if ((dirtyFlags & 0xc002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewModelChatDescGet);
        }
        // Loads the promotion image with 6dp corners and the same default drawable for placeholder
        // and error, using the URL from the switch.
        if ((dirtyFlags & 0xa000L) != 0) {
            // api target 1

            com.normenia.android.library.glide.GlideBindingAdapter.loadTopRound(this.mboundView35, dataSwitchPromotionUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView35.getContext(), R.drawable.live_icon_product_def), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView35.getContext(), R.drawable.live_icon_product_def), com.bridalix.arch.utils.SizeUtils.dp2px(6.0f), true);
        }
        // Writes brandNum into mboundView6, whose visibility is set separately from getLiveData().
        if ((dirtyFlags & 0xc080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBrandNumGet);
        }
        // Writes the school learn-count text; its visibility comes from the data block.
        if ((dirtyFlags & 0xc800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchoolLiveCount, schoolLearnCountText);
        }
        // Writes the viewing-count text into tvViewingTimes.
        if ((dirtyFlags & 0xc100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewingTimes, totalViewingCountText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced each time executeBindings
         * reuses this listener.
         */
        private com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value;
        /**
         * Stores the target and returns this listener, or null when the target is null.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value) {
            this.value = value;
            // Returning null lets executeBindings pass the result straight to setOnClickListener,
            // where null removes the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onClickView, so one handler can serve all the views that
            // share this listener.
            this.value.onClickView(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but it routes clicks to onLikeClick and is attached only
     * to idImgLike.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value;
        public OnClickListenerImpl1 setValue(com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value) {
            this.value = value;
            // A null target yields a null listener, which leaves the like button without a click
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the like-button click, along with the view, to the view model's
            // onLikeClick.
            this.value.onLikeClick(arg0);
        }
    }
}
