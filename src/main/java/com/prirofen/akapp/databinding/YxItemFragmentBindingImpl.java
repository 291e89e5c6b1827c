/*
 * Binds three text views to a YXItemFragment and an MXShUserForwardModeEntity: each text forwards
 * clicks to the fragment's onShareClick, and the entity's type sets visibility. setFragment raises
 * dirty bit 0x1, setForwardEntity bit 0x2 and invalidateAll bit 0x4. executeBindings clears the
 * bits under the lock, then rebuilds the listener when 0x1 or 0x4 is set and the visibility when
 * 0x2 or 0x4 is set. A single OnClickListenerImpl is created on first use and re-pointed at the
 * current fragment.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemFragmentBindingImpl extends YxItemFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are filled by looking up R.id.id_sl_content and R.id.id_img under root
        // rather than by binding tags; they become scrollView and avatarImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_sl_content, 4);
        sViewsWithIds.put(R.id.id_img, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnShareClickAndroidViewViewOnClickListener;

    public YxItemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6: slot 0 is the root, slots 1 to 3 are groupText, friendText and
        // momentText, and slots 4 and 5 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private YxItemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the scroll view and avatar, found by id,
        // are left alone.
        this.friendText.setTag(null);
        this.groupText.setTag(null);
        this.momentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the invalidate-all bit, because 0x1 and 0x2 belong to the two
                // variables. It makes both blocks of executeBindings run.
                mDirtyFlags = 0x4L;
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
        // Id 22 goes to setFragment and id 13 to setForwardEntity; any other id returns false. A
        // value of the wrong type under a known id fails the cast.
        if (22 == variableId) {
            setFragment((com.prirofen.akapp.business.youxue.forward.view.YXItemFragment) variable);
        }
        else if (13 == variableId) {
            setForwardEntity((com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.prirofen.akapp.business.youxue.forward.view.YXItemFragment Fragment) {
        // Raises only bit 0x1, so the next pass refreshes the click listeners and leaves
        // visibility untouched.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setForwardEntity(@Nullable com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity ForwardEntity) {
        // Raises only bit 0x2, so only the visibility block runs for this change.
        this.mForwardEntity = ForwardEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prirofen.akapp.business.youxue.forward.view.YXItemFragment fragment = mFragment;
        com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity forwardEntity = mForwardEntity;
        android.view.View.OnClickListener fragmentOnShareClickAndroidViewViewOnClickListener = null;
        int forwardEntityType = 0;
        int forwardEntityTypeInt1ViewVISIBLEViewGONE = 0;
        int forwardEntityTypeInt2ViewVISIBLEViewGONE = 0;

        // Mask 0x5 is the fragment bit or the invalidate-all bit. With a null fragment the
        // listener local stays null, so the setOnClickListener calls below clear the texts'
        // listeners.
        if ((dirtyFlags & 0x5L) != 0) {
                if (fragment != null) {
                    // read fragment::onShareClick
                    fragmentOnShareClickAndroidViewViewOnClickListener = (((mFragmentOnShareClickAndroidViewViewOnClickListener == null) ? (mFragmentOnShareClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnShareClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Mask 0x6 is the entity bit or the invalidate-all bit. A null entity leaves the type at
        // 0, which matches neither 1 nor 2.
        if ((dirtyFlags & 0x6L) != 0) {
                if (forwardEntity != null) {
                    // read forwardEntity.getType()
                    forwardEntityType = forwardEntity.getType();
                }
                boolean forwardEntityTypeInt1 = forwardEntityType == 1;
                boolean forwardEntityTypeInt2 = forwardEntityType == 2;
            if((dirtyFlags & 0x6L) != 0) {
                if(forwardEntityTypeInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(forwardEntityTypeInt2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read forwardEntity.getType() == 2 ? View.VISIBLE : View.GONE
                forwardEntityTypeInt2ViewVISIBLEViewGONE = ((forwardEntityTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read forwardEntity.getType() == 1 ? View.VISIBLE : View.GONE
                forwardEntityTypeInt1ViewVISIBLEViewGONE = ((forwardEntityTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All three texts share one listener, and onShareClick receives the clicked view as
            // its argument.
            this.friendText.setOnClickListener(fragmentOnShareClickAndroidViewViewOnClickListener);
            this.groupText.setOnClickListener(fragmentOnShareClickAndroidViewViewOnClickListener);
            this.momentText.setOnClickListener(fragmentOnShareClickAndroidViewViewOnClickListener);
        }
        // Example: type 1 shows friendText and momentText and hides groupText. Type 2 shows only
        // groupText. Any other type, including the 0 left by a null entity, hides all three.
        if ((dirtyFlags & 0x6L) != 0) {

            this.friendText.setVisibility(forwardEntityTypeInt1ViewVISIBLEViewGONE);
            this.groupText.setVisibility(forwardEntityTypeInt2ViewVISIBLEViewGONE);
            this.momentText.setVisibility(forwardEntityTypeInt1ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the fragment that clicks are forwarded to; it is replaced on each pass that runs
         * the listener block.
         */
        private com.prirofen.akapp.business.youxue.forward.view.YXItemFragment value;
        /**
         * Returns null for a null fragment, so in that case the binding installs no listener.
         */
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.forward.view.YXItemFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onShareClick on whichever fragment the last setValue stored, passing the
            // clicked view.
            this.value.onShareClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): forwardEntity
        flag 2 (0x4L): null
        flag 3 (0x8L): forwardEntity.getType() == 2 == false
        flag 4 (0x10L): forwardEntity.getType() == 2 == true
        flag 5 (0x20L): forwardEntity.getType() == 1 == false
        flag 6 (0x40L): forwardEntity.getType() == 1 == true
    flag mapping end*/
}
