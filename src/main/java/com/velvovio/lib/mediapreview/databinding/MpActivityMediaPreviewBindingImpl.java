/*
 * Binds a PageScrollerUIController's three observable booleans to the visibility of the preview
 * screen's title bar views. Changes arrive through setData or through onFieldChange for the
 * registered fields; each sets a bit in mDirtyFlags and requests a rebind, and executeBindings
 * later takes and clears those bits, rereads only the affected fields and sets only the
 * visibilities they feed. Bit 0x1 marks isScrollDown, 0x2 showBar, 0x4 isVideoType, 0x8 the data
 * variable and 0x10 a full invalidation; higher bits record which branch of a condition was taken.
 */
package com.velvovio.lib.mediapreview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velvovio.lib.mediapreview.BR;
import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.R;

public class MpActivityMediaPreviewBindingImpl extends MpActivityMediaPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The background and pager views are given slots 6 and 7 of the bindings array, and the
        // constructor below casts them from those slots.
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }

    // runtime flags
    private long mDirtyFlags = -1L;

    public MpActivityMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MpActivityMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed fields, matching the slot ids 0 to 2 used by onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.velvovio.lib.mediapreview.ScaleViewPager) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.close.setTag(null);
        this.container.setTag(null);
        this.right.setTag(null);
        this.right1.setTag(null);
        this.title.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Schedules an initial bind that covers every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings (0x1f, 0x1d, 0x1a, 0x19) contains 0x10, so this
            // one bit runs every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable is handled; any other id returns false so the caller knows it was
        // not set.
        if (com.velvovio.lib.mediapreview.BR.data == variableId) {
            setData((com.velvovio.lib.mediapreview.MediaPreviewActivity.PageScrollerUIController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvovio.lib.mediapreview.MediaPreviewActivity.PageScrollerUIController Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x8 is part of 0x1d, 0x1a and 0x19, so a new controller rereads all three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.velvovio.lib.mediapreview.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isScrollDown, 1 showBar, 2
        // isVideoType.
        switch (localFieldId) {
            case 0:
                return onChangeDataIsScrollDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeDataShowBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeDataIsVideoType((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataIsScrollDown(androidx.databinding.ObservableField<java.lang.Boolean> DataIsScrollDown, int fieldId) {
        // Only a whole-object notification counts as a change; any other field id leaves the flags
        // as they are and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataShowBar(androidx.databinding.ObservableField<java.lang.Boolean> DataShowBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataIsVideoType(androidx.databinding.ObservableField<java.lang.Boolean> DataIsVideoType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x4 is part of 0x1d, so a video-type change rereads isScrollDown and then
                // reaches isVideoType through the 0x80 bit.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataIsScrollDownGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataShowBarGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet = false;
        int dataIsScrollDownViewGONEViewVISIBLE = 0;
        int dataShowBarViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> dataIsVideoType = null;
        java.lang.Boolean dataShowBarGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet = false;
        boolean dataIsVideoTypeNot = false;
        boolean hideRight = false;
        boolean hideRight1 = false;
        int rightVisibility = 0;
        int right1Visibility = 0;
        MediaPreviewActivity.PageScrollerUIController data = mData;
        ObservableField<java.lang.Boolean> dataIsScrollDown = null;
        ObservableField<java.lang.Boolean> dataShowBar = null;
        java.lang.Boolean dataIsVideoTypeGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d covers isScrollDown, isVideoType, data and full invalidation, the inputs to
            // close, title, right and right1.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (data != null) {
                    // read data.isScrollDown
                    dataIsScrollDown = data.isScrollDown;
                }
                // Keeps slot 0 listening to whichever field the current controller holds.
                updateRegistration(0, dataIsScrollDown);

                if (dataIsScrollDown != null) {
                    // read data.isScrollDown.get()
                    dataIsScrollDownGet = dataIsScrollDown.get();
                }

                // A missing controller or an unset value becomes false, which leaves close and
                // title visible.
                androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet = ViewDataBinding.safeUnbox(dataIsScrollDownGet);
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet) {
                        // The branch bits record the outcome. 0x80 (false) is the bit that makes
                        // the isVideoType block below run.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read data.isScrollDown.get() ? View.GONE : View.VISIBLE
                dataIsScrollDownViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x1a covers showBar, data and full invalidation, the inputs to the title bar alone.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (data != null) {
                    // read data.showBar
                    dataShowBar = data.showBar;
                }
                updateRegistration(1, dataShowBar);

                if (dataShowBar != null) {
                    // read data.showBar.get()
                    dataShowBarGet = dataShowBar.get();
                }

                androidxDatabindingViewDataBindingSafeUnboxDataShowBarGet = ViewDataBinding.safeUnbox(dataShowBarGet);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxDataShowBarGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read data.showBar.get() ? View.VISIBLE : View.GONE
                dataShowBarViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataShowBarGet) ? (View.VISIBLE) : (View.GONE));
            }
            // data.isVideoType is only read while data.isScrollDown is false
            if ((dirtyFlags & 0x8080L) != 0) {

                if (data != null) {
                    // read data.isVideoType
                    dataIsVideoType = data.isVideoType;
                }
                updateRegistration(2, dataIsVideoType);

                if (dataIsVideoType != null) {
                    // read data.isVideoType.get()
                    dataIsVideoTypeGet = dataIsVideoType.get();
                }

                androidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet = ViewDataBinding.safeUnbox(dataIsVideoTypeGet);
                // The negation is computed only when isScrollDown is false, the only case in which
                // hideRight uses it.
                if ((dirtyFlags & 0x80L) != 0) {
                    // read !data.isVideoType.get()
                    dataIsVideoTypeNot = !androidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet;
                }
            }
            // Outcomes: while scrolling down, both right views are hidden; otherwise a video shows
            // right and hides right1, and a non-video hides right and shows right1.
            if ((dirtyFlags & 0x1dL) != 0) {
                // read data.isScrollDown.get() ? true : !data.isVideoType.get()
                hideRight = ((androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet) ? (true) : (dataIsVideoTypeNot));
                // read data.isScrollDown.get() ? true : data.isVideoType.get()
                hideRight1 = ((androidxDatabindingViewDataBindingSafeUnboxDataIsScrollDownGet) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet));
                if (hideRight) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                if (hideRight1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }

                rightVisibility = ((hideRight) ? (View.GONE) : (View.VISIBLE));
                right1Visibility = ((hideRight1) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // 0x19 covers isScrollDown, data and full invalidation, the only inputs close and title
        // depend on.
        if ((dirtyFlags & 0x19L) != 0) {
            this.close.setVisibility(dataIsScrollDownViewGONEViewVISIBLE);
            this.title.setVisibility(dataIsScrollDownViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.right.setVisibility(rightVisibility);
            this.right1.setVisibility(right1Visibility);
        }
        // The title bar is shown only when showBar holds true; false or null hides it.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.titleBar.setVisibility(dataShowBarViewVISIBLEViewGONE);
        }
    }
}
