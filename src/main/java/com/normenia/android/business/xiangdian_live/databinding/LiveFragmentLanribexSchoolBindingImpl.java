/*
 * Binds a fragment's page state and mode to the visibility of the views in a school list layout.
 * Setting the fragment, or an all-fields change on its ObservablePageState, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * instance lock and re-reads only what the set bits cover. The page state drives the empty, error
 * and list views, while mode 0, 1 or 2 picks the category icon, the search icon or the date list.
 * The constructor maps the views and calls invalidateAll before any binding runs.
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

public class LiveFragmentLanribexSchoolBindingImpl extends LiveFragmentLanribexSchoolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are looked up by id rather than by binding tag. Each number is the view's
        // slot in the array mapBindings returns, and the constructor casts slots 9 to 11 to the
        // refresh layout and the two images.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srlLanribexSchool, 9);
        sViewsWithIds.put(R.id.ivLanribexSchoolTransfer, 10);
        sViewsWithIds.put(R.id.ivLanribexSchoolErrorCategory, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LiveFragmentLanribexSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the slot array: indices 0 to 8 come from the layout's binding tags and
        // 9 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveFragmentLanribexSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the
        // fragment's page state through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            );
        // Clearing each tag removes the marker the layout used to locate the bound view.
        this.ivLanribexSchoolEmptyCategory.setTag(null);
        this.ivLanribexSchoolEmptySearch.setTag(null);
        this.llLanribexSchoolEmpty.setTag(null);
        this.llLanribexSchoolError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rvLanribexSchool.setTag(null);
        this.rvLanribexSchoolDate.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression, because both masks it
        // tests include 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter or page-state change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the fragment variable is known here. Any other id returns false without storing the
        // value, and an object of the wrong type fails the cast.
        if (BR.fragment == variableId) {
            setFragment((com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 falls under both masks, so a new fragment re-reads both its page state and
            // its mode.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the page state registered in executeBindings; changes reported for any
                // other slot are ignored.
                return onChangeFragmentPageState((com.cyvarel.android.library.style.view.state.ObservablePageState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPageState(com.cyvarel.android.library.style.view.state.ObservablePageState FragmentPageState, int fieldId) {
        // Only a change reported for all fields marks bit 0x1. A change naming a single field
        // returns false and triggers no rebind.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and gets its own later rebind, instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment fragment = mFragment;
        ObservablePageState pageState = null;
        boolean pageStateIsErrorState = false;
        boolean pageStateIsEmptyState = false;
        boolean pageStateIsSuccessState = false;
        int pageStateIsErrorStateViewVISIBLEViewGONE = 0;
        int pageStateIsEmptyStateViewVISIBLEViewGONE = 0;
        int pageStateIsSuccessStateViewVISIBLEViewGONE = 0;
        int fragmentMode = 0;
        boolean fragmentModeInt0 = false;
        boolean fragmentModeInt1 = false;
        boolean fragmentModeInt2 = false;
        int fragmentModeInt0ViewVISIBLEViewGONE = 0;
        int fragmentModeInt1ViewVISIBLEViewGONE = 0;
        int fragmentModeInt2ViewVISIBLEViewGONE = 0;

        // A page-state change alone (0x1) reaches this block but not the mode block, since the
        // mode mask 0x6 leaves out 0x1.
        if ((dirtyFlags & 0x7L) != 0) {

                if (fragment != null) {
                    // read fragment.pageState
                    pageState = fragment.getPageState();
                }
                // Moves the slot 0 listener onto whatever page state the fragment now returns, so
                // a replaced state object is the one watched; a null state leaves the slot empty.
                updateRegistration(0, pageState);

                // With no fragment or no page state, all three flags stay false, so the empty,
                // error and list views all end up GONE.
                if (pageState != null) {
                    // read fragment.pageState.isErrorState
                    pageStateIsErrorState = pageState.isErrorState();
                    // read fragment.pageState.isEmptyState
                    pageStateIsEmptyState = pageState.isEmptyState();
                    // read fragment.pageState.isSuccessState
                    pageStateIsSuccessState = pageState.isSuccessState();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // These bits record in the local copy which side of each visibility test was
                // chosen; they are not written back to mDirtyFlags.
                if(pageStateIsErrorState) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(pageStateIsEmptyState) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(pageStateIsSuccessState) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read pageState.isErrorState() ? View.VISIBLE : View.GONE
                pageStateIsErrorStateViewVISIBLEViewGONE = ((pageStateIsErrorState) ? (View.VISIBLE) : (View.GONE));
                // read pageState.isEmptyState() ? View.VISIBLE : View.GONE
                pageStateIsEmptyStateViewVISIBLEViewGONE = ((pageStateIsEmptyState) ? (View.VISIBLE) : (View.GONE));
                // read pageState.isSuccessState() ? View.VISIBLE : View.GONE
                pageStateIsSuccessStateViewVISIBLEViewGONE = ((pageStateIsSuccessState) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no fragment, fragmentMode stays 0, so the category-empty icon and
                // mboundView7 show while the other three views hide.
                if (fragment != null) {
                    // read fragment.mode
                    fragmentMode = fragment.getMode();
                }

                // read fragment.mode == 0
                fragmentModeInt0 = (fragmentMode) == (0);
                // read fragment.mode == 2
                fragmentModeInt2 = (fragmentMode) == (2);
                // read fragment.mode == 1
                fragmentModeInt1 = (fragmentMode) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(fragmentModeInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(fragmentModeInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(fragmentModeInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read fragment.mode == 2 ? View.VISIBLE : View.GONE
                fragmentModeInt2ViewVISIBLEViewGONE = ((fragmentModeInt2) ? (View.VISIBLE) : (View.GONE));
                // read fragment.mode == 0 ? View.VISIBLE : View.GONE
                fragmentModeInt0ViewVISIBLEViewGONE = ((fragmentModeInt0) ? (View.VISIBLE) : (View.GONE));
                // read fragment.mode == 1 ? View.VISIBLE : View.GONE
                fragmentModeInt1ViewVISIBLEViewGONE = ((fragmentModeInt1) ? (View.VISIBLE) : (View.GONE));
        }

        // Views are touched only when their inputs changed, so a pass caused only by a page-state
        // change leaves these five as they were.
        if ((dirtyFlags & 0x6L) != 0) {

                this.ivLanribexSchoolEmptyCategory.setVisibility(fragmentModeInt0ViewVISIBLEViewGONE);
                this.ivLanribexSchoolEmptySearch.setVisibility(fragmentModeInt1ViewVISIBLEViewGONE);
                this.mboundView5.setVisibility(fragmentModeInt1ViewVISIBLEViewGONE);
                this.mboundView7.setVisibility(fragmentModeInt0ViewVISIBLEViewGONE);
                this.rvLanribexSchoolDate.setVisibility(fragmentModeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Each view follows its own page-state flag independently, so which of them show
                // depends only on what the page state reports.
                this.llLanribexSchoolEmpty.setVisibility(pageStateIsEmptyStateViewVISIBLEViewGONE);
                this.llLanribexSchoolError.setVisibility(pageStateIsErrorStateViewVISIBLEViewGONE);
                this.rvLanribexSchool.setVisibility(pageStateIsSuccessStateViewVISIBLEViewGONE);
        }
    }
}
