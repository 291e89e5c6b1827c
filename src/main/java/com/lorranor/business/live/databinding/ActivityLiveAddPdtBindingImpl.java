/*
 * Keeps the screen's views in step with an activity and two view models. Each input owns one bit
 * in mDirtyFlags. Setters and observable changes set bits and request a rebind; executeBindings
 * then takes and clears the bits under a lock, reads only the inputs whose bits are set, and
 * writes only the views that depend on them. Five observables are watched through local field ids
 * 0 to 4 and are re-registered on each pass that reads them. Click handlers are small reusable
 * listener objects that forward to a view model method.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.product.view.adapter.LiveAddPdtGroupAdapter;
import com.lorranor.foundation.util.databinding.BaseBindingAdapter;

public class ActivityLiveAddPdtBindingImpl extends ActivityLiveAddPdtBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 10 to 24 hold views found only by id;
     * slots 0 to 9 are found by their binding tags; 25 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_tool_bar, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.iv_search, 12);
        sViewsWithIds.put(R.id.iv_title_arrow, 13);
        sViewsWithIds.put(R.id.divider_top, 14);
        sViewsWithIds.put(R.id.divider_line, 15);
        sViewsWithIds.put(R.id.container_bottom, 16);
        sViewsWithIds.put(R.id.tv_all_choose, 17);
        sViewsWithIds.put(R.id.container_empty, 18);
        sViewsWithIds.put(R.id.v_top, 19);
        sViewsWithIds.put(R.id.container_views, 20);
        sViewsWithIds.put(R.id.icon, 21);
        sViewsWithIds.put(R.id.tv_empty_msg, 22);
        sViewsWithIds.put(R.id.v_bottom, 23);
        sViewsWithIds.put(R.id.container_group_list, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 is the root in slot 0. This field and the next two hold slots 3, 7 and 9, which
     * carry binding expressions but get no public field.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView9;
    // variables
    private OnClickListenerImpl3 mGroupVMOnEmptyClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use and then kept, so later passes only change its
     * target instead of allocating a new one.
     */
    private OnClickListenerImpl1 mGroupVMOnPageGroupClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnAddClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnChoseAllClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnTopTipClickAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x10 mark chosenSize, addBtnDesc, topTipHide, canAddPdtCount and isAllChosed.
     * Bits 0x20 to 0x80 mark the activity, groupVM and viewModel variables, and 0x100 means rebind
     * everything. Starting at -1 reports pending work until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveAddPdtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 25-slot array, using the layout's
        // tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityLiveAddPdtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five local field ids handled in onFieldChange. The slots are passed in the
        // order the base constructor declares its view parameters, so reordering either side pairs
        // a field with the wrong view.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[19]
            );
        // These tags existed only so mapBindings could find the views; clearing them leaves each
        // view's tag free once lookup is done.
        this.containerContent.setTag(null);
        this.containerTopTips.setTag(null);
        this.ivCanAddPdtSizeLeft.setTag(null);
        this.ivChooseAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rvGroup.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first full pass. With every variable still null, that pass shows the top
        // tips, gives the add view 0.3 alpha with clicks off, and sets the unchecked icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is part of every mask tested in executeBindings,
                // so this single bit makes the next pass rebind everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observable that has not yet
            // been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id for generic callers. An id this layout does not declare returns
        // false, so the caller can tell the value was not taken.
        if (BR.activity == variableId) {
            setActivity((com.lorranor.business.live.product.view.LiveAddPdtActivity) variable);
        }
        else if (BR.groupVM == variableId) {
            setGroupVM((com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters below all follow the same order: store the reference, set the variable's bit
     * under the lock, notify property observers, request a rebind. Null is accepted; the next pass
     * then treats everything read from that variable as absent.
     */
    public void setActivity(@Nullable com.lorranor.business.live.product.view.LiveAddPdtActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    public void setGroupVM(@Nullable com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel GroupVM) {
        this.mGroupVM = GroupVM;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.groupVM);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChosenSize((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAddBtnDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityTopTipHide((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeActivityCanAddPdtCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsAllChosed((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChosenSize(androidx.databinding.ObservableInt ViewModelChosenSize, int fieldId) {
        // Only BR._all marks the bit; it is the id an observable primitive or field sends for a
        // change to its own value. Any other property id is ignored. The four handlers below use
        // the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddBtnDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelAddBtnDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTopTipHide(androidx.databinding.ObservableBoolean ActivityTopTipHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityCanAddPdtCount(androidx.databinding.ObservableField<java.lang.String> ActivityCanAddPdtCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAllChosed(androidx.databinding.ObservableInt ViewModelIsAllChosed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step. A change that arrives while the
            // views are being written then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityCanAddPdtCountJavaLangStringGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddBtnDesc = null;
        android.graphics.drawable.Drawable viewModelIsAllChosedInt1AndroidViewViewGetContextIcLiveCheckCheckedAndroidViewViewGetContextIcLiveCheckUnCheckJavaLangIntegerLeAndroidViewViewGetContextDrawableAppCompatResourcesJavaLangIntegerViewModelIsAllChosedInt1DrawableICLiveCheckChecked = null;
        // Variables are read once into locals, so a single pass uses one consistent set even if a
        // setter runs at the same time.
        com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel groupVM = mGroupVM;
        androidx.databinding.ObservableInt viewModelIsAllChosed = null;
        boolean viewModelChosenSizeGtInt0 = false;
        float viewModelChosenSizeGtInt0Alpha = 0.0F;
        androidx.databinding.ObservableBoolean activityTopTipHide = null;
        boolean activityTopTipHideGet = false;
        java.lang.String viewModelAddBtnDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> activityCanAddPdtCount = null;
        androidx.databinding.ObservableInt viewModelChosenSize = null;
        int viewModelChosenSizeGet = 0;
        int viewModelIsAllChosedInt1 = 0;
        boolean viewModelIsAllChosedInt1Boolean = false;
        ConsistencyLinearLayoutManager groupVMLayoutManager = null;
        LiveAddPdtGroupAdapter groupVMAdapter = null;
        com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel viewModel = mViewModel;
        com.lorranor.business.live.product.view.LiveAddPdtActivity activity = mActivity;
        int activityTopTipHideViewVISIBLEViewGONE = 0;

        // 0x12c combines the full-rebind bit, the activity bit and the bits of both activity
        // observables. Activity fields are read only when one of these changed.
        if ((dirtyFlags & 0x12cL) != 0) {


                // 0x124 covers full rebind, activity and topTipHide.
                if ((dirtyFlags & 0x124L) != 0) {
                        if (activity != null) {
                            // read activity.topTipHide
                            activityTopTipHide = activity.topTipHide;
                        }
                        // Points local field 2 at the observable just read, replacing any earlier
                        // one. If the activity or its field is null, the binding stops watching
                        // it.
                        updateRegistration(2, activityTopTipHide);


                        if (activityTopTipHide != null) {
                            // read activity.topTipHide.get()
                            activityTopTipHideGet = activityTopTipHide.get();
                        }
                    if((dirtyFlags & 0x124L) != 0) {
                        if(activityTopTipHideGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read activity.topTipHide.get() ? View.GONE : View.VISIBLE
                        activityTopTipHideViewVISIBLEViewGONE = ((activityTopTipHideGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x128 covers full rebind, activity and canAddPdtCount. A null activity or field
                // leaves the text null.
                if ((dirtyFlags & 0x128L) != 0) {
                        if (activity != null) {
                            // read activity.canAddPdtCount
                            activityCanAddPdtCount = activity.canAddPdtCount;
                        }
                        updateRegistration(3, activityCanAddPdtCount);


                        if (activityCanAddPdtCount != null) {
                            // read activity.canAddPdtCount.get()
                            activityCanAddPdtCountJavaLangStringGet = activityCanAddPdtCount.get();
                        }
                }
        }
            // The group view model exposes no observables here. Its adapter, layout manager and
            // two click targets are re-read only when groupVM is set or on a full rebind.
            if ((dirtyFlags & 0x140L) != 0) {



                    if (groupVM != null) {
                        // read groupVM.layoutManager
                        groupVMLayoutManager = groupVM.layoutManager;
                        // read groupVM.adapter
                        groupVMAdapter = groupVM.adapter;
                    }

            }
            // 0x193 combines full rebind, viewModel and the bits of chosenSize, addBtnDesc and
            // isAllChosed, so one changed observable re-reads only its own block below.
            if ((dirtyFlags & 0x193L) != 0) {


                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.chosenSize
                            viewModelChosenSize = viewModel.chosenSize;
                        }
                        // Watches chosenSize as local field 0. A missing viewModel leaves the
                        // count at 0.
                        updateRegistration(0, viewModelChosenSize);


                        if (viewModelChosenSize != null) {
                            // read viewModel.chosenSize.get()
                            viewModelChosenSizeGet = viewModelChosenSize.get();
                        }


                        // read viewModel.chosenSize.get() > 0
                        viewModelChosenSizeGtInt0 = (viewModelChosenSizeGet) > (0);
                    if((dirtyFlags & 0x181L) != 0) {
                        if(viewModelChosenSizeGtInt0) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read viewModel.chosenSize.get() > 0 ? 1.0f : 0.3f
                        viewModelChosenSizeGtInt0Alpha = ((viewModelChosenSizeGtInt0) ? (1.0F) : (0.3F));
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.addBtnDesc
                            viewModelAddBtnDesc = viewModel.addBtnDesc;
                        }
                        // Watches addBtnDesc as local field 1; without it the text stays null.
                        updateRegistration(1, viewModelAddBtnDesc);


                        if (viewModelAddBtnDesc != null) {
                            // read viewModel.addBtnDesc.get()
                            viewModelAddBtnDescGet = viewModelAddBtnDesc.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isAllChosed
                            viewModelIsAllChosed = viewModel.isAllChosed;
                        }
                        // Watches isAllChosed as local field 4.
                        updateRegistration(4, viewModelIsAllChosed);


                        if (viewModelIsAllChosed != null) {
                            // read viewModel.isAllChosed.get()
                            viewModelIsAllChosedInt1 = viewModelIsAllChosed.get();
                        }


                        // read viewModel.isAllChosed.get() == 1
                        viewModelIsAllChosedInt1Boolean = (viewModelIsAllChosedInt1) == (1);
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelIsAllChosedInt1Boolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.isAllChosed.get() == 1 ? checked icon : unchecked icon
                        viewModelIsAllChosedInt1AndroidViewViewGetContextIcLiveCheckCheckedAndroidViewViewGetContextIcLiveCheckUnCheckJavaLangIntegerLeAndroidViewViewGetContextDrawableAppCompatResourcesJavaLangIntegerViewModelIsAllChosedInt1DrawableICLiveCheckChecked = AppCompatResources.getDrawable(this.ivChooseAll.getContext(), ((viewModelIsAllChosedInt1Boolean) ? (R.drawable.ic_live_check_checked) : (R.drawable.ic_live_check_un_check)));
                }
        }
        // batch finished
            if ((dirtyFlags & 0x140L) != 0) {

                // Reuses the cached listener and points it at groupVM. setValue returns null for a
                // null target, so the view is left without a listener. The same pattern applies to
                // every listener set below.
                this.mboundView9.setOnClickListener(((android.view.View.OnClickListener)((groupVM != null) ? ((((mGroupVMOnEmptyClickAndroidViewViewOnClickListener == null) ? (mGroupVMOnEmptyClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mGroupVMOnEmptyClickAndroidViewViewOnClickListener).setValue(groupVM))) : (((OnClickListenerImpl3) null)))));
                // Hands the adapter and layout manager to a shared helper, passing null as its
                // last argument. Both values are null when groupVM is null.
                BaseBindingAdapter.setRecyclerViewUp(this.rvGroup, groupVMAdapter, groupVMLayoutManager, null);
                this.tvTitle.setOnClickListener(((android.view.View.OnClickListener)((groupVM != null) ? ((((mGroupVMOnPageGroupClickAndroidViewViewOnClickListener == null) ? (mGroupVMOnPageGroupClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mGroupVMOnPageGroupClickAndroidViewViewOnClickListener).setValue(groupVM))) : (((OnClickListenerImpl1) null)))));
            }
            if ((dirtyFlags & 0x124L) != 0) {

                // Writes the visibility worked out above, so the top tips container follows
                // topTipHide.
                this.containerTopTips.setVisibility(activityTopTipHideViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x128L) != 0) {

                // Writes the activity's canAddPdtCount string into this view, or null when it is
                // absent.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivCanAddPdtSizeLeft, activityCanAddPdtCountJavaLangStringGet);
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // the add button is dimmed and not clickable while nothing is chosen
                if (getBuildSdkInt() >= 11) {
                    this.mboundView7.setAlpha(viewModelChosenSizeGtInt0Alpha);
                }
                // The third argument sets the view's clickable flag. Listener, clickable flag and
                // alpha all come from the same chosenSize read, so going from 0 to 2 chosen turns
                // on clicks and full alpha in one pass.
                ViewBindingAdapter.setOnClick(this.mboundView7, ((viewModel != null) ? ((((mViewModelOnAddClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnAddClickAndroidViewViewOnClickListener).setValue(viewModel))) : (((OnClickListenerImpl4) null))), viewModelChosenSizeGtInt0);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivChooseAll, viewModelIsAllChosedInt1AndroidViewViewGetContextIcLiveCheckCheckedAndroidViewViewGetContextIcLiveCheckUnCheckJavaLangIntegerLeAndroidViewViewGetContextDrawableAppCompatResourcesJavaLangIntegerViewModelIsAllChosedInt1DrawableICLiveCheckChecked);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                // Writes the same view as the alpha and click binding above, but depends only on
                // addBtnDesc, so its text can change without touching clickability.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAddBtnDescGet);
            }
            if ((dirtyFlags & 0x180L) != 0) {

                // 0x180 is just the viewModel and full-rebind bits. These two listeners depend on
                // the viewModel reference, not on any of its observables.
                this.ivChooseAll.setOnClickListener(((android.view.View.OnClickListener)((viewModel != null) ? ((((mViewModelOnChoseAllClickAndroidViewViewOnClickListener == null) ? (mViewModelOnChoseAllClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnChoseAllClickAndroidViewViewOnClickListener).setValue(viewModel))) : (((OnClickListenerImpl) null)))));
                this.mboundView3.setOnClickListener(((android.view.View.OnClickListener)((viewModel != null) ? ((((mViewModelOnTopTipClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTopTipClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnTopTipClickAndroidViewViewOnClickListener).setValue(viewModel))) : (((OnClickListenerImpl2) null)))));
            }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value;
        /**
         * Points the shared instance at a target and returns it, or returns null when given null,
         * so the binding code can pass the result straight to the view.
         */
        public OnClickListenerImpl setValue(com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's onChoseAllClick; this
            // listener is bound to the choose-all icon.
            value.onChoseAllClick(arg0);
        }
    }
    /**
     * Same pattern with groupVM as target, forwarding to onPageGroupClick; it is bound to the
     * title view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel value;
        public OnClickListenerImpl1 setValue(com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPageGroupClick(arg0);
        }
    }
    /**
     * Same pattern forwarding to the view model's onTopTipClick; it is bound to the view in slot
     * 3.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value;
        public OnClickListenerImpl2 setValue(com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onTopTipClick(arg0);
        }
    }
    /**
     * Same pattern with groupVM as target, forwarding to onEmptyClick; it is bound to the view in
     * slot 9.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel value;
        public OnClickListenerImpl3 setValue(com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onEmptyClick(arg0);
        }
    }
    /**
     * Same pattern forwarding to the view model's onAddClick; it is bound to the view in slot 7
     * and is clickable only while chosenSize is above 0.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value;
        public OnClickListenerImpl4 setValue(com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onAddClick(arg0);
        }
    }
}
