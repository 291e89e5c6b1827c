/*
 * Binds a media preview overlay's visibility to a PageScrollerController, whose isScrollDown and
 * isVideoType observable fields decide whether the back button, title and share button show.
 * Changes arrive three ways: setData, invalidateAll and the two registered observables. Each of
 * these only sets bits in mDirtyFlags under the instance lock and asks for a rebind.
 * executeBindings later takes and clears those bits, reads the fields, re-registers the
 * observables it read and pushes the resulting visibilities to the views. back and title hide
 * while scrolling down, and share hides while scrolling down or when the page is a video.
 */
package com.velvovio.lib.mediapreview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovio.lib.mediapreview.BR;
import com.velvovio.lib.mediapreview.R;

public class MpWidgetMediaPreviewBindingImpl extends MpWidgetMediaPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 4 to 6 in the bindings array;
        // slots 0 to 3 hold the views that mapBindings finds through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.titleBar, 6);
    }

    public MpWidgetMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MpWidgetMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding can register, matching ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.velvovio.lib.mediapreview.ScaleViewPager) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these four views, then tags the
        // root with this binding.
        this.back.setTag(null);
        this.container.setTag(null);
        this.share.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views get initial visibilities before setData is called;
        // with no data every field reads as false, so all three views start VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone makes executeBindings recompute every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id changes nothing and returns false, telling the
        // caller the variable does not belong to this layout.
        if (BR.data == variableId) {
            setData((com.velvovio.lib.mediapreview.widget.MediaPreviewWidget.PageScrollerController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvovio.lib.mediapreview.widget.MediaPreviewWidget.PageScrollerController Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x4 marks the data object as replaced, so the next bind re-reads and re-registers
            // isScrollDown and isVideoType from the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 is
        // data.isScrollDown and 1 is data.isVideoType; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsScrollDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDataIsVideoType((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataIsScrollDown(androidx.databinding.ObservableField<java.lang.Boolean> DataIsScrollDown, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the field dirty; returning true
        // makes the base class rebind, while false leaves the views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsVideoType(androidx.databinding.ObservableField<java.lang.Boolean> DataIsVideoType, int fieldId) {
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
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving during the view
            // updates sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsScrollDownUnboxed = false;
        androidx.databinding.ObservableField<java.lang.Boolean> dataIsVideoType = null;
        com.velvovio.lib.mediapreview.widget.MediaPreviewWidget.PageScrollerController data = mData;
        androidx.databinding.ObservableField<java.lang.Boolean> dataIsScrollDown = null;
        boolean dataIsScrollDownAndroidxDataBindingViewDataBindingSafeUnboxDataIsVideoTypeGet = false;
        boolean dataIsVideoTypeAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet = false;
        int dataIsScrollDownViewGONEViewVISIBLE = 0;
        int shareAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGetViewVISIBLEViewGONE = 0;

        // Any source bit (0x1 scroll, 0x2 video, 0x4 data, 0x8 invalidate) means isScrollDown must
        // be read, because every view depends on it.
        if ((dirtyFlags & 0xfL) != 0) {


                if (data != null) {
                    // read data.isScrollDown
                    dataIsScrollDown = data.isScrollDown;
                }
                // Moves the slot 0 observer onto the current field; a null field just drops the
                // old registration.
                updateRegistration(0, dataIsScrollDown);


                // safeUnbox turns a null Boolean into false, so an unset field counts as not
                // scrolling down.
                if (dataIsScrollDown != null) {
                    // read data.isScrollDown.get()
                    dataIsScrollDownUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataIsScrollDown.get());
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if (dataIsScrollDownUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x40 records the false branch of isScrollDown ? true : isVideoType.get(), the only
            // branch that needs isVideoType.
            if ((dirtyFlags & 0xfL) != 0) {
                if (dataIsScrollDownUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.isScrollDown.get() ? View.GONE : View.VISIBLE
                dataIsScrollDownViewGONEViewVISIBLE = ((dataIsScrollDownUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // isVideoType is read and registered only when isScrollDown is false; while scrolling
        // down, share hides whatever its value.
        if ((dirtyFlags & 0x40L) != 0) {


                if (data != null) {
                    // read data.isVideoType
                    dataIsVideoType = data.isVideoType;
                }
                updateRegistration(1, dataIsVideoType);


                if (dataIsVideoType != null) {
                    // read data.isVideoType.get()
                    dataIsVideoTypeAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(dataIsVideoType.get());
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: with isScrollDown false and isVideoType true this is true, so share
                // becomes GONE while back and title stay VISIBLE.
                if (dataIsScrollDownUnboxed) {
                    dataIsScrollDownAndroidxDataBindingViewDataBindingSafeUnboxDataIsVideoTypeGet = dataIsScrollDownUnboxed;
                } else {
                    // read data.isVideoType.get()
                    dataIsScrollDownAndroidxDataBindingViewDataBindingSafeUnboxDataIsVideoTypeGet = dataIsVideoTypeAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGet;
                }
            if ((dirtyFlags & 0xfL) != 0) {
                if (dataIsScrollDownAndroidxDataBindingViewDataBindingSafeUnboxDataIsVideoTypeGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read data.isScrollDown || data.isVideoType.get() ? View.GONE : View.VISIBLE
                shareAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGetViewVISIBLEViewGONE = ((dataIsScrollDownAndroidxDataBindingViewDataBindingSafeUnboxDataIsVideoTypeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The 0xd mask leaves out 0x2, so a change in isVideoType alone never touches back or
        // title.
        if ((dirtyFlags & 0xdL) != 0) {

            this.back.setVisibility(dataIsScrollDownViewGONEViewVISIBLE);
            this.title.setVisibility(dataIsScrollDownViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.share.setVisibility(shareAndroidxDatabindingViewDataBindingSafeUnboxDataIsVideoTypeGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.isScrollDown
        flag 1 (0x2L): data.isVideoType
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.isScrollDown.get() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): data.isScrollDown.get() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): data.isScrollDown.get() ? true : data.isVideoType.get()
        flag 7 (0x80L): data.isScrollDown.get() ? true : data.isVideoType.get()
        flag 8 (0x100L): data.isScrollDown.get() || data.isVideoType.get() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): data.isScrollDown.get() || data.isVideoType.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
