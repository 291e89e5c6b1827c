/*
 * Binds a school screen layout of 24 views to a fragment and four nullable Boolean flags, turning
 * them into View.VISIBLE or View.GONE on thirteen views. Setters and the page-state listener set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits
 * under a lock and touches only the views whose inputs changed. The fragment's page state drives
 * the list, empty and error panels, and its mode picks which empty image or date list shows. The
 * flags drive the marquee, capsule row, banner and guardian list, and the header combines the mode
 * with three of the flags.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.state.ObservablePageState;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.widget.BannerViewIndicator;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.InterceptConvenientBanner;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.SchoolNestedScrollView;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee.MarqueeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveFragmentLanribexSchoolAkcBindingImpl extends LiveFragmentLanribexSchoolAkcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 14 to 23 carry no binding expressions but still need ids; mapBindings uses this
        // table to place them at those indices in the bindings array so the constructor can cast
        // them and hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_container, 14);
        sViewsWithIds.put(R.id.srlLanribexSchool, 15);
        sViewsWithIds.put(R.id.v_banner, 16);
        sViewsWithIds.put(R.id.v_banner_indicator, 17);
        sViewsWithIds.put(R.id.iv_resource_left_bg, 18);
        sViewsWithIds.put(R.id.iv_resource_right_top, 19);
        sViewsWithIds.put(R.id.iv_resource_right_bottom_left, 20);
        sViewsWithIds.put(R.id.iv_resource_right_bottom_right, 21);
        sViewsWithIds.put(R.id.ivLanribexSchoolErrorCategory, 22);
        sViewsWithIds.put(R.id.ivLanribexSchoolTransfer, 23);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Shown and hidden together with the empty-category image, so it is visible only in mode 0.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Row whose visibility follows capsuleVisible.
     */
    @NonNull
    private final LinearLayout mboundView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and collects 24 views into an array indexed as the layout assigns
     * them, which the private constructor then casts.
     */
    public LiveFragmentLanribexSchoolAkcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LiveFragmentLanribexSchoolAkcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for the fragment's
        // page state in executeBindings.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (CardView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[18]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[19]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (MarqueeLayout) bindings[6]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[15]
            , (SchoolNestedScrollView) bindings[14]
            , (InterceptConvenientBanner) bindings[16]
            , (BannerViewIndicator) bindings[17]
            );
        // Clears the tag each bound view carried for lookup by mapBindings.
        this.bannerContent.setTag(null);
        this.clBanner.setTag(null);
        this.clHeader.setTag(null);
        this.ivLanribexSchoolEmptyCategory.setTag(null);
        this.ivLanribexSchoolEmptySearch.setTag(null);
        this.llLanribexSchoolEmpty.setTag(null);
        this.llLanribexSchoolError.setTag(null);
        this.marqueeLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rvLanribexSchool.setTag(null);
        this.rvLanribexSchoolDate.setTag(null);
        this.rvGuardian.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Must come last: it sets the all-bit and requests a rebind, and executeBindings reads the
        // fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x40, which every mask in
                // executeBindings contains, so the next pass recomputes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable feeds no expression here; a
        // value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((LiveLanribexSchoolFragment) variable);
        }
        else if (BR.atmosphereVisible == variableId) {
            setAtmosphereVisible((Boolean) variable);
        }
        else if (BR.capsuleVisible == variableId) {
            setCapsuleVisible((Boolean) variable);
        }
        else if (BR.bannerVisible == variableId) {
            setBannerVisible((Boolean) variable);
        }
        else if (BR.guardianVisible == variableId) {
            setGuardianVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable LiveLanribexSchoolFragment Fragment) {
        // Only the dirty bit is guarded by the lock, not this field write; bit 0x2 feeds page
        // state, mode and header in the next executeBindings.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setAtmosphereVisible(@Nullable Boolean AtmosphereVisible) {
        // Bit 0x4 reaches only the marquee.
        this.mAtmosphereVisible = AtmosphereVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.atmosphereVisible);
        super.requestRebind();
    }
    @Override
    public void setCapsuleVisible(@Nullable Boolean CapsuleVisible) {
        // Bit 0x8 updates the capsule row and the header.
        this.mCapsuleVisible = CapsuleVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.capsuleVisible);
        super.requestRebind();
    }
    @Override
    public void setBannerVisible(@Nullable Boolean BannerVisible) {
        // Bit 0x10 updates both banner containers and the header.
        this.mBannerVisible = BannerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bannerVisible);
        super.requestRebind();
    }
    @Override
    public void setGuardianVisible(@Nullable Boolean GuardianVisible) {
        // Bit 0x20 updates the guardian list and the header.
        this.mGuardianVisible = GuardianVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.guardianVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, by updateRegistration in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPageState((ObservablePageState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPageState(ObservablePageState Fragment_PageState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to schedule a
        // rebind; notices for single fields return false and refresh nothing.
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
        // Bits of mDirtyFlags: 0x1 page-state content, 0x2 fragment, 0x4 atmosphere, 0x8 capsule,
        // 0x10 banner, 0x20 guardian, 0x40 everything; each mask below ORs the bits whose inputs
        // feed that value, e.g. 0x43 is page state, fragment or all.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes arriving during binding set fresh bits
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied once so every branch below sees the same values.
        LiveLanribexSchoolFragment fragment = mFragment;
        Boolean atmosphereVisible = mAtmosphereVisible;
        Boolean capsuleVisible = mCapsuleVisible;
        Boolean bannerVisible = mBannerVisible;
        Boolean guardianVisible = mGuardianVisible;
        int errorPageVisible = 0;
        int emptyPageVisible = 0;
        int fragmentPageVisible = 0;
        int showCategory = 0;
        int showSearch = 0;
        int dateVisible = 0;
        int atmosphereVisibility = 0;
        int capsuleVisibility = 0;
        int bannerVisibility = 0;
        int guardianVisibility = 0;
        int headerVisibility = 0;
        boolean isMode2 = false;
        int mode = 0;
        ObservablePageState Fragment_PageState = null;

        if ((dirtyFlags & 0x7bL) != 0) {


            // Runs when the fragment or its page state changed; a null fragment leaves
            // Fragment_PageState null.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (fragment != null) {
                        // read fragment.getPageState()
                        Fragment_PageState = fragment.getPageState();
                    }
                // Registering a new value, including null, drops the listener on any earlier page
                // state, so a replaced fragment's state no longer triggers rebinds.
                updateRegistration(0, Fragment_PageState);

                boolean fragmentPageStateSuccess = false;
                boolean fragmentPageStateError = false;
                boolean fragmentPageStateEmpty = false;
                // With no page state all three booleans stay false, so list, empty and error
                // panels all end up GONE.
                if (Fragment_PageState != null) {
                    // read fragment.pageState.successState
                    fragmentPageStateSuccess = Fragment_PageState.isSuccessState();
                    // read fragment.pageState.errorState
                    fragmentPageStateError = Fragment_PageState.isErrorState();
                    // read fragment.pageState.emptyState
                    fragmentPageStateEmpty = Fragment_PageState.isEmptyState();
                }

                fragmentPageVisible = fragmentPageStateSuccess ? View.VISIBLE : View.GONE;
                errorPageVisible = fragmentPageStateError ? View.VISIBLE : View.GONE;
                emptyPageVisible = fragmentPageStateEmpty ? View.VISIBLE : View.GONE;
            }
            // Mode is needed both for the empty images (fragment change) and for the header, which
            // also depends on the capsule, banner and guardian bits.
            if ((dirtyFlags & 0x7aL) != 0) {

                    if (fragment != null) {
                        // read fragment.getMode()
                        mode = fragment.getMode();
                    }

                // Example: mode 2 hides both empty images and the text and shows the date list; a
                // mode other than 0, 1 or 2 hides all four.
                if ((dirtyFlags & 0x42L) != 0) {
                    showCategory = (mode == 0) ? View.VISIBLE : View.GONE;
                    showSearch = (mode == 1) ? View.VISIBLE : View.GONE;
                    dateVisible = (mode == 2) ? View.VISIBLE : View.GONE;
                }
                isMode2 = mode == 2;
            }
        }
        // safeUnbox turns a null Boolean into false, so an unset flag hides its view.
        if ((dirtyFlags & 0x44L) != 0) {
            // read atmosphereVisible ? View.VISIBLE : View.GONE
            atmosphereVisibility = (ViewDataBinding.safeUnbox(atmosphereVisible)) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read capsuleVisible ? View.VISIBLE : View.GONE
            capsuleVisibility = (ViewDataBinding.safeUnbox(capsuleVisible)) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read bannerVisible ? View.VISIBLE : View.GONE
            bannerVisibility = (ViewDataBinding.safeUnbox(bannerVisible)) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // read guardianVisible ? View.VISIBLE : View.GONE
            guardianVisibility = (ViewDataBinding.safeUnbox(guardianVisible)) ? View.VISIBLE : View.GONE;
        }
        // Example: mode 2 with banner null, guardian false and capsule true gives VISIBLE; in mode
        // 0 the header is GONE whatever the flags.
        if ((dirtyFlags & 0x7aL) != 0) {
            // the header shows only in mode 2 while the banner, the guardian list or the capsule is visible
            boolean isHeaderVisible = isMode2
                    && (ViewDataBinding.safeUnbox(bannerVisible)
                    || ViewDataBinding.safeUnbox(guardianVisible)
                    || ViewDataBinding.safeUnbox(capsuleVisible));
            headerVisibility = isHeaderVisible ? View.VISIBLE : View.GONE;
        }
        // Both banner containers share one visibility value.
        if ((dirtyFlags & 0x50L) != 0) {

            this.bannerContent.setVisibility(bannerVisibility);
            this.clBanner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x7aL) != 0) {

            this.clHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.ivLanribexSchoolEmptyCategory.setVisibility(showCategory);
            this.ivLanribexSchoolEmptySearch.setVisibility(showSearch);
            this.mboundView12.setVisibility(showCategory);
            this.rvLanribexSchoolDate.setVisibility(dateVisible);
        }
        // Each of these three follows its own page-state boolean, so more than one can show if the
        // state reports several at once.
        if ((dirtyFlags & 0x43L) != 0) {

            this.llLanribexSchoolEmpty.setVisibility(emptyPageVisible);
            this.llLanribexSchoolError.setVisibility(errorPageVisible);
            this.rvLanribexSchool.setVisibility(fragmentPageVisible);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.marqueeLayout.setVisibility(atmosphereVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView5.setVisibility(capsuleVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.rvGuardian.setVisibility(guardianVisibility);
        }
    }
}
