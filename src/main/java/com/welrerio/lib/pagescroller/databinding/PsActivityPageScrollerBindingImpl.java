/*
 * Binds a PageScrollerUIController's two ObservableField<Boolean> flags to view visibility in the
 * page scroller layout. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object's lock and
 * updates only the views whose inputs changed. controlsVisible drives the bottom bar, and
 * overlayVisible hides the icon, title and page index.
 */
package com.welrerio.lib.pagescroller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.welrerio.lib.pagescroller.BR;
import com.welrerio.lib.pagescroller.PageScrollerActivity;
import com.welrerio.lib.pagescroller.R;
import com.welrerio.lib.pagescroller.ScaleViewPager;

public class PsActivityPageScrollerBindingImpl extends PsActivityPageScrollerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // background and pager have ids but no bound expressions. Their slots, 5 and 6 in the
        // seven-entry bindings array, are fixed here; the other slots come from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    public PsActivityPageScrollerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots mapBindings fills, one more than the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PsActivityPageScrollerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for controlsVisible and 1 for
        // overlayVisible, matching onFieldChange.
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ScaleViewPager) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the tags the layout used to locate views for binding, leaving those tags free.
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.pageIndexView.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with flag 3, which both masks in
        // executeBindings include, so the first pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) lies in both 0xd and 0xe, so this one bit redoes both visibility
                // groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, telling the caller the variable does not belong to this
        // layout.
        if (BR.uiController == variableId) {
            setUiController((PageScrollerActivity.PageScrollerUIController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiController(@Nullable PageScrollerActivity.PageScrollerUIController UiController) {
        this.mUiController = UiController;
        synchronized(this) {
            // Flag 2 (0x4) lies in both masks, since a new controller means both ObservableFields
            // must be read and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiController);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from updateRegistration in executeBindings: 0 marks controlsVisible dirty, 1
        // marks overlayVisible, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return localFieldController((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return localFieldControllerOverlayVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean localFieldController(ObservableField<Boolean> ControllerControlsVisible, int fieldId) {
        // ObservableField reports a value change with BR._all. Bit 0x1 lies only in mask 0xd, so
        // only the bottom bar is redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean localFieldControllerOverlayVisible(ObservableField<Boolean> UiControllerOverlayVisible, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so only the icon, title and page index are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change during binding sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> UiControllerControlsVisible = null;
        ObservableField<Boolean> UiControllerOverlayVisible = null;
        Boolean uiControllerControlsVisibleGet = null;
        int uiControllerControlsVisibleViewVISIBLEViewGONE = 0;
        PageScrollerActivity.PageScrollerUIController controller = mUiController;
        Boolean uiControllerOverlayVisibleGet = null;
        int uiControllerOverlayVisibleViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers flags 0, 2 and 3: a controlsVisible change, a new controller, or a full
            // invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                if (controller != null) {
                    // read UiController.controlsVisible
                    UiControllerControlsVisible = controller.controlsVisible;
                }
                // Observes the current field, or stops observing when it is null, so later changes
                // reach onFieldChange with id 0.
                updateRegistration(0, UiControllerControlsVisible);

                // A null controller or field leaves the value null, which safeUnbox turns into
                // false, so the bottom bar goes GONE.
                if (UiControllerControlsVisible != null) {
                    // read UiController.controlsVisible.get()
                    uiControllerControlsVisibleGet = UiControllerControlsVisible.get();
                }

                // read safeUnbox(UiController.controlsVisible.get())
                boolean uiControllerControlsVisibleSafeUnbox = ViewDataBinding.safeUnbox(uiControllerControlsVisibleGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(uiControllerControlsVisibleSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read safeUnbox(UiController.controlsVisible.get()) ? View.VISIBLE : View.GONE
                uiControllerControlsVisibleViewVISIBLEViewGONE = ((uiControllerControlsVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe covers flags 1, 2 and 3, the overlay counterpart of the block above.
            if ((dirtyFlags & 0xeL) != 0) {
                if (controller != null) {
                    // read UiController.overlayVisible
                    UiControllerOverlayVisible = controller.overlayVisible;
                }
                updateRegistration(1, UiControllerOverlayVisible);

                // Same null handling, but the mapping is inverted: false shows the icon, title and
                // page index, and true hides them.
                if (UiControllerOverlayVisible != null) {
                    // read UiController.overlayVisible.get()
                    uiControllerOverlayVisibleGet = UiControllerOverlayVisible.get();
                }

                // read safeUnbox(UiController.overlayVisible.get())
                boolean uiControllerOverlayVisibleSafeUnbox = ViewDataBinding.safeUnbox(uiControllerOverlayVisibleGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(uiControllerOverlayVisibleSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read safeUnbox(UiController.overlayVisible.get()) ? View.GONE : View.VISIBLE
                uiControllerOverlayVisibleViewGONEViewVISIBLE = ((uiControllerOverlayVisibleSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each view is written only when its group was dirty, so an overlay change leaves the
        // bottom bar untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            this.iconView.setVisibility(uiControllerOverlayVisibleViewGONEViewVISIBLE);
            this.titleView.setVisibility(uiControllerOverlayVisibleViewGONEViewVISIBLE);
            this.pageIndexView.setVisibility(uiControllerOverlayVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.bottomBar.setVisibility(uiControllerControlsVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UiController.controlsVisible
        flag 1 (0x2L): UiController.overlayVisible
        flag 2 (0x4L): uiController
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(UiController.overlayVisible.get()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): safeUnbox(UiController.overlayVisible.get()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): safeUnbox(UiController.controlsVisible.get()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): safeUnbox(UiController.controlsVisible.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
