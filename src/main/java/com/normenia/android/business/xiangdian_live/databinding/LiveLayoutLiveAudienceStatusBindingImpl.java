/*
 * Keeps a live-room audience status screen in step with two bound variables: a status view model
 * whose seven observable fields drive list visibility, button visibility, images and text, and a
 * live detail entity that fills the school header's avatar and title. Setters and observable
 * callbacks only set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, reads just the values whose bits are set, and
 * pushes them to the views. Reading each observable field also registers it in a numbered slot, so
 * its later changes come back through onFieldChange. One shared click listener forwards taps on
 * thirteen views to the view model.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Supplies the view lookup, dirty tracking and binding logic for the abstract layout binding; the
 * view fields it writes to belong to the superclass and are filled through the super constructor
 * call.
 */
public class LiveLayoutLiveAudienceStatusBindingImpl extends LiveLayoutLiveAudienceStatusBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 25 through 51 of the bindings array, for views that carry no binding
     * expression but are still exposed as fields; slots 0 through 24 are located by their binding
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads; keys are R.id values and values are array slots, so
        // id_cl_end lands in slot 25, which the constructor casts to the first ConstraintLayout
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_cl_end, 25);
        sViewsWithIds.put(R.id.id_sbf_top, 26);
        sViewsWithIds.put(R.id.id_rl_title, 27);
        sViewsWithIds.put(R.id.textView226, 28);
        sViewsWithIds.put(R.id.textView227, 29);
        sViewsWithIds.put(R.id.textView228, 30);
        sViewsWithIds.put(R.id.id_ll_btn, 31);
        sViewsWithIds.put(R.id.id_rl_hot, 32);
        sViewsWithIds.put(R.id.textView, 33);
        sViewsWithIds.put(R.id.id_cl_tv_end, 34);
        sViewsWithIds.put(R.id.id_sbf_top_tv, 35);
        sViewsWithIds.put(R.id.id_rl_title_tv, 36);
        sViewsWithIds.put(R.id.textView326, 37);
        sViewsWithIds.put(R.id.textView327, 38);
        sViewsWithIds.put(R.id.textView328, 39);
        sViewsWithIds.put(R.id.id_cl_school_end, 40);
        sViewsWithIds.put(R.id.id_sbf_top_school, 41);
        sViewsWithIds.put(R.id.id_rl_title_school, 42);
        sViewsWithIds.put(R.id.tv_school_end, 43);
        sViewsWithIds.put(R.id.id_ll_btn_school, 44);
        sViewsWithIds.put(R.id.id_rl_hot_school, 45);
        sViewsWithIds.put(R.id.id_cl_loading, 46);
        sViewsWithIds.put(R.id.imageView28, 47);
        sViewsWithIds.put(R.id.textView230, 48);
        sViewsWithIds.put(R.id.id_cl_refresh, 49);
        sViewsWithIds.put(R.id.imageView29, 50);
        sViewsWithIds.put(R.id.textView241, 51);
    }
    /**
     * Cached listener reused across rebinds: executeBindings creates it on first use and
     * afterwards only swaps the view model it forwards to.
     */
    private OnClickListenerImpl mStatusViewModelOnClickViewAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root once and fills a 52-element array, one slot per tagged or id-mapped
     * view, which the private constructor then unpacks into typed fields.
     */
    public LiveLayoutLiveAudienceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private LiveLayoutLiveAudienceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching registration indices 0 to 6 used in
        // executeBindings; the casts follow the superclass constructor's parameter order, and a
        // slot whose view has another type throws ClassCastException here.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[26]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[41]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[35]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag on each of the 25 views in slots 0 to 24, which mapBindings found by
        // their binding tags; views found only by id keep their tags.
        this.idClStatus.setTag(null);
        this.idImgBg.setTag(null);
        this.idImgEndBack.setTag(null);
        this.idImgEndBackSchool.setTag(null);
        this.idImgEndBackTv.setTag(null);
        this.idImgEndErrorClose.setTag(null);
        this.idImgEndLoadClose.setTag(null);
        this.idMoreEmpty.setTag(null);
        this.idMoreEmptySchool.setTag(null);
        this.idRvRecommend.setTag(null);
        this.idRvRecommendSchool.setTag(null);
        this.idTvSchoolMoreClass.setTag(null);
        this.idTxtChannel.setTag(null);
        this.idTxtMore.setTag(null);
        this.idTxtOrder.setTag(null);
        this.idTxtOrderSchool.setTag(null);
        this.idTxtPlayback.setTag(null);
        this.idTxtRefresh.setTag(null);
        this.idTxtTv.setTag(null);
        this.imageView26.setTag(null);
        this.imageView36.setTag(null);
        this.imageViewSchool.setTag(null);
        this.textView225.setTag(null);
        this.textView325.setTag(null);
        this.tvSchoolLiveTitle.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass applies every expression,
        // not only the ones a setter touched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits; 0x200 is part of every
                // mask tested in executeBindings except the 0x800000 playback gate, so each step
                // reruns. The field's all-ones initializer has already run when the constructor
                // body calls this, so construction leaves exactly 0x200.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits from a setter or field change whose
            // scheduled rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id; returns false for ids this layout does not declare, and
     * throws ClassCastException if the object has the wrong type for a known id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.liveDetailEntity == variableId) {
            setLiveDetailEntity((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else if (BR.statusViewModel == variableId) {
            setStatusViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity and sets bit 0x80; only the 0x280 steps in executeBindings, the school
     * header avatar and title, depend on it, so the view model's views are not touched.
     */
    public void setLiveDetailEntity(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity LiveDetailEntity) {
        this.mLiveDetailEntity = LiveDetailEntity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged informs listeners observing this binding itself; the rebind
        // request then schedules the view update.
        notifyPropertyChanged(BR.liveDetailEntity);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every view-model mask (0x301, 0x310, 0x300 and so on), so a new view model
     * re-reads all seven fields and re-registers each slot against the new objects; with null,
     * each slot is registered to null, dropping the old listeners, and all booleans fall back to
     * false.
     */
    public void setStatusViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel StatusViewModel) {
        this.mStatusViewModel = StatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.statusViewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot number given to
     * updateRegistration, so case 3 is canViewPlayBack, and an unknown slot returns false so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewModelHasOrder((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusViewModelHasSchoolRecommend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStatusViewModelHasRecommend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStatusViewModelCanViewPlayBack((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStatusViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatusViewModelCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStatusViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports its changes with BR._all, so only that id marks bit 0x1 and returns
     * true to request a rebind; any other field id is ignored.
     */
    private boolean onChangeStatusViewModelHasOrder(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelHasOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the 0x302 steps that swap the school list and its empty view.
     */
    private boolean onChangeStatusViewModelHasSchoolRecommend(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelHasSchoolRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the 0x304 steps that swap the general list and its empty view.
     */
    private boolean onChangeStatusViewModelHasRecommend(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelHasRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds two masks: 0x308 for idTxtOrderSchool and 0x309 for idTxtPlayback.
     */
    private boolean onChangeStatusViewModelCanViewPlayBack(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelCanViewPlayBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the 0x310 steps: reading name and setting both name text views.
     */
    private boolean onChangeStatusViewModelName(androidx.databinding.ObservableField<java.lang.String> StatusViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the 0x320 steps: reading coverUrl and reloading the background image.
     */
    private boolean onChangeStatusViewModelCoverUrl(androidx.databinding.ObservableField<java.lang.String> StatusViewModelCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the 0x340 steps, which reload both circular avatars.
     */
    private boolean onChangeStatusViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> StatusViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a scheduled rebind fires; a first phase reads the variables and computes only the
     * values whose dirty bits are set, and a second phase writes those values to the views under
     * the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coverUrlGet = null;
        java.lang.String liveDetailEntityString = null;
        OnClickListenerImpl statusViewModelOnClickViewAndroidViewViewOnClickListener = null;
        boolean androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGet = false;
        int androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendVISIBLERecommendGONE = 0;
        int androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendSchoolVISIBLERecommendSchoolGONE = 0;
        int androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendGONERecommendVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelHasOrder = null;
        boolean androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet = false;
        boolean notAndroidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet = false;
        boolean statusViewModelCanViewPlayBackGetNotStatusViewModelHasOrderGetFalse = false;
        int idTxtOrderSchoolVISIBLEIdTxtOrderSchoolGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelCanViewPlayBack = null;
        boolean androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelHasRecommend = null;
        boolean androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGet = false;
        java.lang.String statusViewModelNameGet = null;
        int idTxtPlaybackVISIBLEIdTxtPlaybackGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelHasSchoolRecommend = null;
        int androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendGONERecommendSchoolVISIBLE = 0;
        int androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGetIdTxtOrderVISIBLEIdTxtOrderGONE = 0;
        java.lang.String liveDetailEntityHeadImageUrl = null;
        // Local copies give the whole pass one fixed view model and entity to read from.
        com.lorranor.live.sdk.business.entity.LiveDetailEntity liveDetailEntity = mLiveDetailEntity;
        com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel statusViewModel = mStatusViewModel;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelAvatar = null;
        java.lang.String statusViewModelAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelName = null;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelCoverUrl = null;

        // 0x280 is invalidate-all plus liveDetailEntity; the entity is handed to both formatting
        // helpers even when it is null.
        if ((dirtyFlags & 0x280L) != 0) {

                liveDetailEntityHeadImageUrl = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderAvatar(liveDetailEntity);
                liveDetailEntityString = com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper.formatLivingHeaderName(liveDetailEntity);
        }
        // 0x37f is invalidate-all, the view model bit 0x100 and all seven field bits 0x1 to 0x40;
        // each nested block then tests its own narrower mask.
        if ((dirtyFlags & 0x37fL) != 0) {


                // 0x301 means hasOrder is recomputed on invalidate-all, a new view model, or a
                // change to hasOrder itself.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.hasOrder
                            statusViewModelHasOrder = statusViewModel.hasOrder;
                        }
                    // Registers hasOrder in slot 0 so its later changes reach onFieldChange case
                    // 0; passing null clears the slot.
                    updateRegistration(0, statusViewModelHasOrder);


                        // If the view model or its field is null the boolean stays false, and
                        // safeUnbox also turns a null Boolean into false, so idTxtOrder ends up
                        // GONE in those cases.
                        if (statusViewModelHasOrder != null) {
                            // read statusViewModel.hasOrder.get()
                            androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasOrder.get());
                        }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                if((dirtyFlags & 0x301L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet) {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGetIdTxtOrderVISIBLEIdTxtOrderGONE = View.VISIBLE;
                        }
                        else {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGetIdTxtOrderVISIBLEIdTxtOrderGONE = View.GONE;
                        }
                }
            }
                // hasSchoolRecommend chooses between the school list and its empty view: true
                // shows idRvRecommendSchool and hides idMoreEmptySchool, false does the reverse,
                // so exactly one of the two is visible.
                if ((dirtyFlags & 0x302L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.hasSchoolRecommend
                            statusViewModelHasSchoolRecommend = statusViewModel.hasSchoolRecommend;
                        }
                    updateRegistration(1, statusViewModelHasSchoolRecommend);


                        if (statusViewModelHasSchoolRecommend != null) {
                            // read statusViewModel.hasSchoolRecommend.get()
                            androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGet = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasSchoolRecommend.get());
                        }
                    if((dirtyFlags & 0x302L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGet) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                if((dirtyFlags & 0x302L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGet) {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendSchoolVISIBLERecommendSchoolGONE = View.VISIBLE;
                        }
                        else {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendSchoolVISIBLERecommendSchoolGONE = View.GONE;
                        }
                }
                if((dirtyFlags & 0x302L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGet) {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendGONERecommendSchoolVISIBLE = View.GONE;
                        }
                        else {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendGONERecommendSchoolVISIBLE = View.VISIBLE;
                        }
                }
            }
                // Same pairing for the general list: hasRecommend true shows idRvRecommend and
                // hides idMoreEmpty, false shows the empty view instead.
                if ((dirtyFlags & 0x304L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.hasRecommend
                            statusViewModelHasRecommend = statusViewModel.hasRecommend;
                        }
                    updateRegistration(2, statusViewModelHasRecommend);


                        if (statusViewModelHasRecommend != null) {
                            // read statusViewModel.hasRecommend.get()
                            androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGet = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasRecommend.get());
                        }
                    if((dirtyFlags & 0x304L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGet) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40000L;
                        }
                    }
                if((dirtyFlags & 0x304L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGet) {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendVISIBLERecommendGONE = View.VISIBLE;
                        }
                        else {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendVISIBLERecommendGONE = View.GONE;
                        }
                }
                if((dirtyFlags & 0x304L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGet) {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendGONERecommendVISIBLE = View.GONE;
                        }
                        else {
                                androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendGONERecommendVISIBLE = View.VISIBLE;
                        }
                }
            }
                // Mask 0x309 includes hasOrder's bit 0x1, so this block also reruns when only
                // hasOrder changes, because playback visibility needs both values.
                if ((dirtyFlags & 0x309L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.canViewPlayBack
                            statusViewModelCanViewPlayBack = statusViewModel.canViewPlayBack;
                        }
                    updateRegistration(3, statusViewModelCanViewPlayBack);


                        if (statusViewModelCanViewPlayBack != null) {
                            // read statusViewModel.canViewPlayBack.get()
                            androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelCanViewPlayBack.get());
                        }
                    // idTxtOrderSchool follows canViewPlayBack alone, without hasOrder, hence the
                    // narrower mask 0x308.
                    if((dirtyFlags & 0x308L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Bit 0x800000 records that canViewPlayBack is true; it gates the later step
                    // that computes the negated hasOrder.
                    if((dirtyFlags & 0x309L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                if((dirtyFlags & 0x308L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet) {
                                idTxtOrderSchoolVISIBLEIdTxtOrderSchoolGONE = View.VISIBLE;
                        }
                        else {
                                idTxtOrderSchoolVISIBLEIdTxtOrderSchoolGONE = View.GONE;
                        }
                }
            }
                // Name is kept as a String, null when the view model or its field is null; the
                // second phase shows it in two text views.
                if ((dirtyFlags & 0x310L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.name
                            statusViewModelName = statusViewModel.name;
                        }
                    updateRegistration(4, statusViewModelName);


                        if (statusViewModelName != null) {
                            // read statusViewModel.name.get()
                            statusViewModelNameGet = statusViewModelName.get();
                        }
                }
                // Cover URL is read here and loaded into idImgBg in the second phase.
                if ((dirtyFlags & 0x320L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.coverUrl
                            statusViewModelCoverUrl = statusViewModel.coverUrl;
                        }
                    updateRegistration(5, statusViewModelCoverUrl);


                        if (statusViewModelCoverUrl != null) {
                            // read statusViewModel.coverUrl.get()
                            coverUrlGet = statusViewModelCoverUrl.get();
                        }
                }

            // The listener is set up only when the view model or everything changed; with a null
            // view model the local stays null and the views get a null click listener.
            if ((dirtyFlags & 0x300L) != 0) {



                    // The single cached listener is created on first use and pointed at the
                    // current view model, so replacing the view model does not allocate a new one.
                    if (statusViewModel != null) {
                        // read (statusViewModel)::onClickView
                        statusViewModelOnClickViewAndroidViewViewOnClickListener = (((mStatusViewModelOnClickViewAndroidViewViewOnClickListener == null) ? (mStatusViewModelOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStatusViewModelOnClickViewAndroidViewViewOnClickListener).setValue(statusViewModel));
                    }
            }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (statusViewModel != null) {
                            // read statusViewModel.avatar
                            statusViewModelAvatar = statusViewModel.avatar;
                        }
                    updateRegistration(6, statusViewModelAvatar);


                        // The avatar URL may remain null; it is passed to the image adapter as it
                        // is.
                        if (statusViewModelAvatar != null) {
                            // read statusViewModel.avatar.get()
                            statusViewModelAvatarGet = statusViewModelAvatar.get();
                        }
                }
        }
                // only reached when canViewPlayBack is true
                if ((dirtyFlags & 0x800000L) != 0) {


                        // Re-reads hasOrder at this point since its negation feeds the playback
                        // rule below; a null field leaves it false, so the negation becomes true.
                        if (statusViewModel != null) {
                            // read statusViewModel.hasOrder
                            statusViewModelHasOrder = statusViewModel.hasOrder;
                        }
                    updateRegistration(0, statusViewModelHasOrder);


                        if (statusViewModelHasOrder != null) {
                            // read statusViewModel.hasOrder.get()
                            androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasOrder.get());
                        }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                // read !statusViewModel.hasOrder.get()
                notAndroidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet = !androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet;
                }
        // Worked example: canViewPlayBack true and hasOrder false gives true, so idTxtPlayback is
        // VISIBLE; hasOrder true, or canViewPlayBack false, gives false and GONE.
        if((dirtyFlags & 0x309L) != 0) {
            // playback is offered only when it can be viewed and there is no order
            statusViewModelCanViewPlayBackGetNotStatusViewModelHasOrderGetFalse = androidDatabindingViewDataBindingSafeUnboxStatusViewModelCanViewPlayBackGet ? notAndroidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGet : false;
            if((dirtyFlags & 0x309L) != 0) {
                if(statusViewModelCanViewPlayBackGetNotStatusViewModelHasOrderGetFalse) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if(statusViewModelCanViewPlayBackGetNotStatusViewModelHasOrderGetFalse) {
                    idTxtPlaybackVISIBLEIdTxtPlaybackGONE = View.VISIBLE;
                }
                else {
                    idTxtPlaybackVISIBLEIdTxtPlaybackGONE = View.GONE;
                }
        }
        // Loads the cover into the background image through the image adapter, passing the black
        // color resource, converted to a drawable, for both drawable arguments along with 40 and
        // false.
        if ((dirtyFlags & 0x320L) != 0) {

            com.normenia.android.library.glide.GlideBindingAdapter.loadVague(idImgBg, coverUrlGet, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(idImgBg, com.normenia.android.business.xiangdian_live.R.color.black)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(idImgBg, com.normenia.android.business.xiangdian_live.R.color.black)), 40, false);
        }
        // All 13 clickable views share one listener, so the view model's onClickView receives the
        // tapped view as its argument.
        if ((dirtyFlags & 0x300L) != 0) {

            this.idImgEndBack.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgEndBackSchool.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgEndBackTv.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgEndErrorClose.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idImgEndLoadClose.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTvSchoolMoreClass.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtChannel.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtMore.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtOrder.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtOrderSchool.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtPlayback.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtRefresh.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtTv.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
        }
        // Writes the complementary pair computed in the hasRecommend block, so the list and its
        // empty view change together.
        if ((dirtyFlags & 0x304L) != 0) {

            this.idMoreEmpty.setVisibility(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendGONERecommendVISIBLE);
            this.idRvRecommend.setVisibility(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasRecommendGetRecommendVISIBLERecommendGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.idMoreEmptySchool.setVisibility(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendGONERecommendSchoolVISIBLE);
            this.idRvRecommendSchool.setVisibility(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasSchoolRecommendGetRecommendSchoolVISIBLERecommendSchoolGONE);
        }
        // Order button visibility depends on hasOrder alone and is written only when one of its
        // 0x301 inputs changed.
        if ((dirtyFlags & 0x301L) != 0) {

            this.idTxtOrder.setVisibility(androidDatabindingViewDataBindingSafeUnboxStatusViewModelHasOrderGetIdTxtOrderVISIBLEIdTxtOrderGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.idTxtOrderSchool.setVisibility(idTxtOrderSchoolVISIBLEIdTxtOrderSchoolGONE);
        }
        // Playback button visibility combines both flags; mask 0x309 covers hasOrder,
        // canViewPlayBack, the view model and invalidate-all.
        if ((dirtyFlags & 0x309L) != 0) {

            this.idTxtPlayback.setVisibility(idTxtPlaybackVISIBLEIdTxtPlaybackGONE);
        }
        // Both avatar views load the same URL as circles, each resolving the white circle shape
        // from its own context for the two drawable arguments.
        if ((dirtyFlags & 0x340L) != 0) {


            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.imageView26, statusViewModelAvatarGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView26.getContext(), R.drawable.live_shape_circle_ffffff), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView26.getContext(), R.drawable.live_shape_circle_ffffff), false);
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.imageView36, statusViewModelAvatarGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView36.getContext(), R.drawable.live_shape_circle_ffffff), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView36.getContext(), R.drawable.live_shape_circle_ffffff), false);
        }
        // The school header avatar and title come from the live detail entity, not the view model,
        // so a view model change leaves them as they are.
        if ((dirtyFlags & 0x280L) != 0) {


            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.imageViewSchool, liveDetailEntityHeadImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageViewSchool.getContext(), R.drawable.live_shape_circle_ffffff), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageViewSchool.getContext(), R.drawable.live_shape_circle_ffffff), false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchoolLiveTitle, liveDetailEntityString);
        }
        // The name goes to two text views in one step, so they always show the same text.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView225, statusViewModelNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView325, statusViewModelNameGet);
        }
    }
    /**
     * Forwards clicks to the view model held in value; being static, it keeps no reference to the
     * binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel value;
        /**
         * Returns null for a null view model, so the binding installs no listener instead of one
         * with nothing to forward to; otherwise it returns itself so creation and assignment fit
         * in one expression.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null while this listener is installed, because setValue hands out this
            // object only for a non-null view model and executeBindings calls it only then.
            this.value.onClickView(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusViewModel.hasOrder
        flag 1 (0x2L): statusViewModel.hasSchoolRecommend
        flag 2 (0x4L): statusViewModel.hasRecommend
        flag 3 (0x8L): statusViewModel.canViewPlayBack
        flag 4 (0x10L): statusViewModel.name
        flag 5 (0x20L): statusViewModel.coverUrl
        flag 6 (0x40L): statusViewModel.avatar
        flag 7 (0x80L): liveDetailEntity
        flag 8 (0x100L): statusViewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
