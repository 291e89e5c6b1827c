/*
 * Binds a fragment's page state and mode, plus four nullable Boolean variables, to the visibility
 * of the views in a school page with banner, guardian list, marquee and capsule areas. Each
 * setter, and each all-fields change on the registered ObservablePageState, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings swaps the bits out under the lock and
 * recomputes only the views whose inputs are dirty. The header combines inputs: it is visible only
 * when the mode is 2 and the banner or guardian flag is true, and the banner and guardian values
 * are read for that test only once mode 2 has been found. The constructor maps the views and calls
 * invalidateAll, so the first pass sets everything.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.android.library.style.view.state.ObservablePageState;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveFragmentLanribexSchoolXdBindingImpl extends LiveFragmentLanribexSchoolXdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids mapped to slots 13 to 22 are views reached by id only; slots 0 to 12 come from
        // binding tags in the layout.
        sViewsWithIds.put(R.id.sv_container, 13);
        sViewsWithIds.put(R.id.srlLanribexSchool, 14);
        sViewsWithIds.put(R.id.v_banner, 15);
        sViewsWithIds.put(R.id.v_banner_indicator, 16);
        sViewsWithIds.put(R.id.iv_resource_left_bg, 17);
        sViewsWithIds.put(R.id.iv_resource_right_top, 18);
        sViewsWithIds.put(R.id.iv_resource_right_bottom_left, 19);
        sViewsWithIds.put(R.id.iv_resource_right_bottom_right, 20);
        sViewsWithIds.put(R.id.ivLanribexSchoolErrorCategory, 21);
        sViewsWithIds.put(R.id.ivLanribexSchoolTransfer, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LiveFragmentLanribexSchoolXdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, since the highest slot used is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LiveFragmentLanribexSchoolXdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; executeBindings puts the fragment's page state in slot
        // 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee.MarqueeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.SchoolNestedScrollView) bindings[13]
            , (com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.InterceptConvenientBanner) bindings[15]
            , (com.normenia.android.business.xiangdian_live.common.widget.BannerViewIndicator) bindings[16]
            );
        // Clearing tags removes the markers the layout used to locate each bound view.
        this.clBanner.setTag(null);
        this.clHeader.setTag(null);
        this.ivLanribexSchoolEmptyCategory.setTag(null);
        this.ivLanribexSchoolEmptySearch.setTag(null);
        this.llLanribexSchoolEmpty.setTag(null);
        this.llLanribexSchoolError.setTag(null);
        this.marqueeLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rvLanribexSchool.setTag(null);
        this.rvLanribexSchoolDate.setTag(null);
        this.rvGuardian.setTag(null);
        setRootTag(root);
        // Ending with an invalidation makes the first pass set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every input mask executeBindings tests, so this single bit recomputes
                // all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass, and again after any setter or
            // page-state change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Five variable ids are accepted, and any other returns false and stores nothing. The four
        // flags are cast to Boolean, so a non-Boolean value fails the cast, while null is allowed
        // and later reads as false.
        if (BR.fragment == variableId) {
            setFragment((com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment) variable);
        }
        else if (BR.capsuleVisible == variableId) {
            setCapsuleVisible((java.lang.Boolean) variable);
        }
        else if (BR.bannerVisible == variableId) {
            setBannerVisible((java.lang.Boolean) variable);
        }
        else if (BR.guardianVisible == variableId) {
            setGuardianVisible((java.lang.Boolean) variable);
        }
        else if (BR.atmosphereVisible == variableId) {
            setAtmosphereVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 belongs to the page-state, mode and header masks, so a new fragment
            // refreshes its page state, the mode-driven views and the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setCapsuleVisible(@Nullable java.lang.Boolean CapsuleVisible) {
        this.mCapsuleVisible = CapsuleVisible;
        synchronized(this) {
            // Bit 0x8 reaches only the capsule container mboundView4.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.capsuleVisible);
        super.requestRebind();
    }
    @Override
    public void setBannerVisible(@Nullable java.lang.Boolean BannerVisible) {
        this.mBannerVisible = BannerVisible;
        synchronized(this) {
            // Bit 0x10 refreshes clBanner and, through mask 0x72, the header, which is why the
            // fragment mode is re-read when only the banner flag changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bannerVisible);
        super.requestRebind();
    }
    @Override
    public void setGuardianVisible(@Nullable java.lang.Boolean GuardianVisible) {
        this.mGuardianVisible = GuardianVisible;
        synchronized(this) {
            // Bit 0x20 refreshes rvGuardian and, through mask 0x72, the header.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.guardianVisible);
        super.requestRebind();
    }
    @Override
    public void setAtmosphereVisible(@Nullable java.lang.Boolean AtmosphereVisible) {
        this.mAtmosphereVisible = AtmosphereVisible;
        synchronized(this) {
            // Bit 0x4 reaches only the marquee layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.atmosphereVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the page state, and no other slot is registered.
                return onChangeFragmentPageState((com.cyvarel.android.library.style.view.state.ObservablePageState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPageState(com.cyvarel.android.library.style.view.state.ObservablePageState FragmentPageState, int fieldId) {
        // Only an all-fields notification marks bit 0x1 and asks for a rebind; a single-field
        // notification returns false.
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
            // Taking and zeroing the flags under the lock means a setter running during the pass
            // sets a new bit for the next rebind, rather than being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment fragment = mFragment;
        // The fields are copied to locals once, so every expression in this pass sees the same
        // value for each variable.
        java.lang.Boolean mAtmosphereVisible = this.mAtmosphereVisible;
        java.lang.Boolean mCapsuleVisible = this.mCapsuleVisible;
        java.lang.Boolean mBannerVisible = this.mBannerVisible;
        java.lang.Boolean mGuardianVisible = this.mGuardianVisible;
        ObservablePageState pageState = null;
        boolean pageStateIsSuccessState = false;
        boolean pageStateIsErrorState = false;
        boolean pageStateIsEmptyState = false;
        int pageStateIsSuccessStateViewVISIBLEViewGONE = 0;
        int pageStateIsErrorStateViewVISIBLEViewGONE = 0;
        int pageStateIsEmptyStateViewVISIBLEViewGONE = 0;
        int fragmentMode = 0;
        boolean fragmentModeInt0 = false;
        boolean fragmentModeInt1 = false;
        boolean fragmentModeInt2 = false;
        int fragmentModeInt0ViewVISIBLEViewGONE = 0;
        int fragmentModeInt1ViewVISIBLEViewGONE = 0;
        int fragmentModeInt2ViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMBannerVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxMBannerVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxMGuardianVisibleViewVISIBLEViewGONE = 0;
        boolean bannerVisibleOrGuardianVisible = false;
        boolean fragmentModeInt2BannerVisibleOrGuardianVisible = false;
        int fragmentModeInt2BannerVisibleOrGuardianVisibleViewVISIBLEViewGONE = 0;

        // 0x73 covers every input that affects the page-state views, the mode views or the header.
        // A change to only the capsule (0x8) or atmosphere (0x4) flag skips this block.
        if ((dirtyFlags & 0x73L) != 0) {

            if ((dirtyFlags & 0x43L) != 0) {

                if (fragment != null) {
                    // read fragment.pageState
                    pageState = fragment.getPageState();
                }
                // Re-points the slot 0 listener to the current page state object, so a state
                // object replaced in the fragment is followed; null leaves the slot empty.
                updateRegistration(0, pageState);

                // Without a fragment or page state, all three flags stay false, and the empty,
                // error and list views all become GONE.
                if (pageState != null) {
                    // read fragment.pageState.isSuccessState
                    pageStateIsSuccessState = pageState.isSuccessState();
                    // read fragment.pageState.isErrorState
                    pageStateIsErrorState = pageState.isErrorState();
                    // read fragment.pageState.isEmptyState
                    pageStateIsEmptyState = pageState.isEmptyState();
                }
                // These high bits record each chosen branch in the local copy only; they are not
                // stored back into mDirtyFlags.
                if((dirtyFlags & 0x43L) != 0) {
                    if(pageStateIsSuccessState) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(pageStateIsErrorState) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(pageStateIsEmptyState) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // read pageState.isSuccessState() ? View.VISIBLE : View.GONE
                pageStateIsSuccessStateViewVISIBLEViewGONE = ((pageStateIsSuccessState) ? (View.VISIBLE) : (View.GONE));
                // read pageState.isErrorState() ? View.VISIBLE : View.GONE
                pageStateIsErrorStateViewVISIBLEViewGONE = ((pageStateIsErrorState) ? (View.VISIBLE) : (View.GONE));
                // read pageState.isEmptyState() ? View.VISIBLE : View.GONE
                pageStateIsEmptyStateViewVISIBLEViewGONE = ((pageStateIsEmptyState) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x72 adds the banner and guardian bits to the fragment ones because the header
            // needs the mode even when only those flags changed. fragmentMode is a fresh local
            // each pass and would otherwise read as 0.
            if ((dirtyFlags & 0x72L) != 0) {

                if (fragment != null) {
                    // read fragment.mode
                    fragmentMode = fragment.getMode();
                }
                // The per-mode views depend on the fragment alone, so their values are computed
                // only for a new fragment or a full invalidation.
                if ((dirtyFlags & 0x42L) != 0) {

                    // read fragment.mode == 0
                    fragmentModeInt0 = (fragmentMode) == (0);
                    // read fragment.mode == 1
                    fragmentModeInt1 = (fragmentMode) == (1);
                    if((dirtyFlags & 0x42L) != 0) {
                        if(fragmentModeInt0) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    if((dirtyFlags & 0x42L) != 0) {
                        if(fragmentModeInt1) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                    // read fragment.mode == 0 ? View.VISIBLE : View.GONE
                    fragmentModeInt0ViewVISIBLEViewGONE = ((fragmentModeInt0) ? (View.VISIBLE) : (View.GONE));
                    // read fragment.mode == 1 ? View.VISIBLE : View.GONE
                    fragmentModeInt1ViewVISIBLEViewGONE = ((fragmentModeInt1) ? (View.VISIBLE) : (View.GONE));
                }

                // read fragment.mode == 2
                fragmentModeInt2 = (fragmentMode) == (2);
                // fragmentModeInt2 is computed outside the 0x42 block because the header test uses
                // it under mask 0x72. When the mode is 2, bit 0x1000 is set, and that bit later
                // enables reading the banner and guardian values.
                if((dirtyFlags & 0x72L) != 0) {
                    if(fragmentModeInt2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(fragmentModeInt2) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // The date list depends only on the mode, so its visibility is derived under the
                // narrower 0x42 mask.
                if((dirtyFlags & 0x42L) != 0) {
                    // read fragment.mode == 2 ? View.VISIBLE : View.GONE
                    fragmentModeInt2ViewVISIBLEViewGONE = ((fragmentModeInt2) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // safeUnbox turns a null Boolean into false, so an unset atmosphereVisible hides the
        // marquee.
        if ((dirtyFlags & 0x44L) != 0) {

            // read Boolean.valueOf(mAtmosphereVisible)
            androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisible = ViewDataBinding.safeUnbox(mAtmosphereVisible);
            if((dirtyFlags & 0x44L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read Boolean.valueOf(mAtmosphereVisible) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // A null capsuleVisible likewise reads as false and hides mboundView4.
        if ((dirtyFlags & 0x48L) != 0) {

            // read Boolean.valueOf(mCapsuleVisible)
            androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisible = ViewDataBinding.safeUnbox(mCapsuleVisible);
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read Boolean.valueOf(mCapsuleVisible) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Reads the banner flag when it changed or on full invalidation, for clBanner. When bit
        // 0x1000 is set, the same value also feeds the header test.
        if ((dirtyFlags & 0x50L) != 0) {

                // read Boolean.valueOf(mBannerVisible)
                androidxDatabindingViewDataBindingSafeUnboxMBannerVisible = ViewDataBinding.safeUnbox(mBannerVisible);
            // 0x200 is set here only when the mode is 2 and the banner is false, which later
            // triggers a guardian read for the header's fallback.
            if((dirtyFlags & 0x1000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

                // read Boolean.valueOf(mBannerVisible) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMBannerVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Reads the guardian flag for rvGuardian when it changed or on full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

            // read Boolean.valueOf(mGuardianVisible)
            androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible = ViewDataBinding.safeUnbox(mGuardianVisible);
            if((dirtyFlags & 0x60L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read Boolean.valueOf(mGuardianVisible) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMGuardianVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // In mode 2 the banner value is needed for the header even if its own bit is clear, so it
        // is read here under bit 0x1000.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read Boolean.valueOf(mBannerVisible)
                androidxDatabindingViewDataBindingSafeUnboxMBannerVisible = ViewDataBinding.safeUnbox(mBannerVisible);
            if((dirtyFlags & 0x1000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Bit 0x200 means mode 2 with the banner false; only then does the header depend on the
        // guardian, so the guardian flag is read even if its own bit is clear.
        if ((dirtyFlags & 0x200L) != 0) {

                // read Boolean.valueOf(mGuardianVisible)
                androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible = ViewDataBinding.safeUnbox(mGuardianVisible);
            if((dirtyFlags & 0x60L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // A true banner short-circuits to true; otherwise the guardian value decides. Without bit
        // 0x1000 this stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read Boolean.valueOf(mBannerVisible) ? true : Boolean.valueOf(mGuardianVisible)
                bannerVisibleOrGuardianVisible = ((androidxDatabindingViewDataBindingSafeUnboxMBannerVisible) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxMGuardianVisible));
        }
        // Example: mode 2 with bannerVisible null and guardianVisible true gives false for the
        // banner, true for the OR and a VISIBLE header. Mode 0 with both flags true gives GONE,
        // because the test needs mode 2.
        if ((dirtyFlags & 0x72L) != 0) {

                // read fragment.mode == 2 ? (bannerVisible || guardianVisible) : false
                fragmentModeInt2BannerVisibleOrGuardianVisible = ((fragmentModeInt2) ? (bannerVisibleOrGuardianVisible) : (false));
            if((dirtyFlags & 0x72L) != 0) {
                if(fragmentModeInt2BannerVisibleOrGuardianVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read fragment.mode == 2 && (bannerVisible || guardianVisible) ? View.VISIBLE : View.GONE
                fragmentModeInt2BannerVisibleOrGuardianVisibleViewVISIBLEViewGONE = ((fragmentModeInt2BannerVisibleOrGuardianVisible) ? (View.VISIBLE) : (View.GONE));
        }

        // clBanner depends on the banner flag alone, not on the mode.
        if ((dirtyFlags & 0x50L) != 0) {

                this.clBanner.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMBannerVisibleViewVISIBLEViewGONE);
        }
        // The header is refreshed whenever the fragment, banner or guardian input changes.
        if ((dirtyFlags & 0x72L) != 0) {

                this.clHeader.setVisibility(fragmentModeInt2BannerVisibleOrGuardianVisibleViewVISIBLEViewGONE);
        }
        // mboundView11 follows mode 0 together with the category-empty icon. Mode 1 shows only the
        // search icon, and mode 2 only the date list.
        if ((dirtyFlags & 0x42L) != 0) {

                this.ivLanribexSchoolEmptyCategory.setVisibility(fragmentModeInt0ViewVISIBLEViewGONE);
                this.ivLanribexSchoolEmptySearch.setVisibility(fragmentModeInt1ViewVISIBLEViewGONE);
                this.mboundView11.setVisibility(fragmentModeInt0ViewVISIBLEViewGONE);
                this.rvLanribexSchoolDate.setVisibility(fragmentModeInt2ViewVISIBLEViewGONE);
        }
        // Each of these follows its own page-state flag, so which of them show depends only on
        // what the page state reports.
        if ((dirtyFlags & 0x43L) != 0) {

                this.llLanribexSchoolEmpty.setVisibility(pageStateIsEmptyStateViewVISIBLEViewGONE);
                this.llLanribexSchoolError.setVisibility(pageStateIsErrorStateViewVISIBLEViewGONE);
                this.rvLanribexSchool.setVisibility(pageStateIsSuccessStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                this.marqueeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMAtmosphereVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMCapsuleVisibleViewVISIBLEViewGONE);
        }
        // rvGuardian follows its flag regardless of mode, while the header uses the same flag only
        // in mode 2.
        if ((dirtyFlags & 0x60L) != 0) {

                this.rvGuardian.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMGuardianVisibleViewVISIBLEViewGONE);
        }
    }
}
