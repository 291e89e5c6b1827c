/*
 * Binds an anchor start screen to a LiveAnchorStartViewModel. The public constructor locates ten
 * views in the inflated layout, and each rebind reads the view model's liveData to send clicks on
 * six controls to the model's onClickView, show or hide idTxtDetail, and dim idTxtPlay.
 * setStartViewModel and invalidateAll set bits in mDirtyFlags under the instance lock and request
 * a rebind. executeBindings later takes and clears those bits and applies the view updates. A
 * single cached OnClickListenerImpl carries the current view model into click handling.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public class LayoutLiveAnchorStartBindingImpl extends LayoutLiveAnchorStartBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are bound.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the IDs of views that have no binding expressions to array slots 7 to 9, after
        // slots 0 to 6 that the bound views take.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_sbf_top, 7);
        sViewsWithIds.put(R.id.id_img_logo, 8);
        sViewsWithIds.put(R.id.id_txt_start_hint, 9);
    }
    /**
     * Cached across rebinds so each pass reuses one listener object and only swaps the view model
     * it forwards to.
     */
    private com.lorranor.business.live.databinding.LayoutLiveAnchorStartBindingImpl.OnClickListenerImpl mStartViewModelOnClickListener;

    public LayoutLiveAnchorStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of ten slots, matching the highest index 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLiveAnchorStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never reacts.
        // The array indices hand each view to the base constructor in the order it declares them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag each bound view carried while mapBindings located it, leaving the tag
        // free for other use.
        this.idImgStartClose.setTag(null);
        this.idLlStart.setTag(null);
        this.idTxtBeauty.setTag(null);
        this.idTxtDetail.setTag(null);
        this.idTxtMirror.setTag(null);
        this.idTxtPlay.setTag(null);
        this.idTxtRotate.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; with bit 0x1 it forms the 0x3 mask that
                // executeBindings tests, so either bit triggers the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the startViewModel ID is recognised; any other ID returns false so the caller can
        // tell it was not applied. A wrong object type under this ID throws ClassCastException.
        if (BR.startViewModel == variableId) {
            setStartViewModel((com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartViewModel(@Nullable com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel StartViewModel) {
        // The field write sits outside the lock; only the dirty bit is guarded.
        this.mStartViewModel = StartViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model. A null model is accepted and, on the next pass,
            // detaches the listeners and hides idTxtDetail.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.startViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model or its liveData is null: both booleans stay
        // false, which later gives alpha 0.5 and visibility 8, and the listener stays null.
        float java_lang_float_0_1 = 0f;
        com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel startViewModel = mStartViewModel;
        int androidxDatabindingViewDataBindingSDK_INTAndroidOsBuildVERSION_CODESJELLY_BEAN_MR1JavaLangObjectNullJavaLangObject = 0;
        com.lorranor.live.sdk.business.entity.LiveDetailEntity liveData = null;
        boolean glxxcom_lorranor_business_liveBindingsLiveDetailEntityIsAnchorMXAnchor_userIdStartViewModelIsAnchorMXAnchor_userId = false;
        com.lorranor.business.live.databinding.LayoutLiveAnchorStartBindingImpl.OnClickListenerImpl startViewModelOnClickListenerAndroidViewViewOnClickListener = null;
        boolean glxxcom_lorranor_business_liveBindingsLiveDetailEntityCanBeginLive = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (startViewModel != null) {
                    // read startViewModel.liveData
                    liveData = startViewModel.liveData;
                    // read startViewModel::onClickView
                    startViewModelOnClickListenerAndroidViewViewOnClickListener = (mStartViewModelOnClickListener == null) ? (mStartViewModelOnClickListener = new com.lorranor.business.live.databinding.LayoutLiveAnchorStartBindingImpl.OnClickListenerImpl()) : mStartViewModelOnClickListener;
                    // setValue returns null only for a null model; here the model is non-null, so
                    // the cached listener comes back pointing at it.
                    startViewModelOnClickListenerAndroidViewViewOnClickListener = startViewModelOnClickListenerAndroidViewViewOnClickListener.setValue(startViewModel);
                }


                // A model with null liveData leaves both booleans false, so the play text is
                // dimmed and the detail text hidden.
                if (liveData != null) {
                    // read startViewModel.liveData._isAnchor(MXAnchor.userId())
                    glxxcom_lorranor_business_liveBindingsLiveDetailEntityIsAnchorMXAnchor_userIdStartViewModelIsAnchorMXAnchor_userId = liveData._isAnchor(com.lorranor.business.live.MXAnchor.userId());
                    // read startViewModel.liveData.canBeginLive
                    glxxcom_lorranor_business_liveBindingsLiveDetailEntityCanBeginLive = liveData.canBeginLive;
                }
            // The bits set here only record which branch each boolean took; the 0x3 tests that
            // follow do not read them.
            if((dirtyFlags & 0x3L) != 0) {
                if(glxxcom_lorranor_business_liveBindingsLiveDetailEntityIsAnchorMXAnchor_userIdStartViewModelIsAnchorMXAnchor_userId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(glxxcom_lorranor_business_liveBindingsLiveDetailEntityCanBeginLive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: canBeginLive true gives idTxtPlay alpha 1.0; false gives 0.5, so the
                // view stays shown but half transparent.
                java_lang_float_0_1 = ((glxxcom_lorranor_business_liveBindingsLiveDetailEntityCanBeginLive) ? (1.0f) : (0.5f));
                // View.VISIBLE (0) when liveData reports MXAnchor.userId() as its anchor,
                // otherwise View.GONE (8), which removes idTxtDetail from layout.
                androidxDatabindingViewDataBindingSDK_INTAndroidOsBuildVERSION_CODESJELLY_BEAN_MR1JavaLangObjectNullJavaLangObject = ((glxxcom_lorranor_business_liveBindingsLiveDetailEntityIsAnchorMXAnchor_userIdStartViewModelIsAnchorMXAnchor_userId) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six clickable views share one listener, so onClickView must tell them apart by
            // the view it receives. A null listener removes their click handling.
            this.idImgStartClose.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);
            this.idTxtBeauty.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);
            this.idTxtDetail.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);
            this.idTxtDetail.setVisibility(androidxDatabindingViewDataBindingSDK_INTAndroidOsBuildVERSION_CODESJELLY_BEAN_MR1JavaLangObjectNullJavaLangObject);
            this.idTxtMirror.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);
            this.idTxtPlay.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);
            this.idTxtRotate.setOnClickListener(startViewModelOnClickListenerAndroidViewViewOnClickListener);

            // View.setAlpha exists only from API 11, so older platforms skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.idTxtPlay.setAlpha(java_lang_float_0_1);
            }
        }
    }
    /**
     * Forwards clicks to the LiveAnchorStartViewModel that setValue swaps in on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel value;
        public OnClickListenerImpl setValue(com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener, detaching clicks.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // instead of the listener otherwise.
            this.value.onClickView(arg0); 
        }
    }
    /**
     * Starts with every bit set. Field initialisers run after the base constructor, and the
     * constructor's invalidateAll then narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
