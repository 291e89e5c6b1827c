/*
 * Binds an upgrade model and a click listener to a title, a message and two buttons. Setters store
 * the value, OR a bit into mDirtyFlags and request a rebind. The model is not registered for
 * change notifications, so only another setUpgrade or invalidateAll refreshes its texts.
 * executeBindings takes and clears the flags under lock, reads every model getter at once when the
 * model or full-rebind bit is set, and writes listener and model views under separate masks.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.galnobex.protocol.upgrade.UpgradeDTO;

public class DefaultUpgradeScenceBindingImpl extends DefaultUpgradeScenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bits: 0x1 click listener, 0x2 upgrade model, 0x4 full rebind; 0x8 and 0x10 occur only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags;

    public DefaultUpgradeScenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DefaultUpgradeScenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 is the root frame, 1 titleTv, 2 messageTv, 3 negativeTv and 4 activeTv. The
        // local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.negativeTv.setTag(null);
        this.activeTv.setTag(null);
        this.messageTv.setTag(null);
        this.titleTv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both the 0x5 listener mask and the 0x6 model mask, so this one bit
            // rewrites every view.
            mDirtyFlags = 0x4L;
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
        // Ids other than 35 and 13 return false.
        if (35 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setUpgrade((com.github.galnobex.protocol.upgrade.UpgradeDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setUpgrade(@Nullable UpgradeDTO Upgrade) {
        this.mUpgrade = Upgrade;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        int negativeTvINVISIBLEForceUpdateGetVisibleVISIBLE = 0;
        com.github.galnobex.protocol.upgrade.UpgradeDTO upgrade = mUpgrade;
        String messageUpgradeMessage = null;
        boolean forceUpdateUpgradeForceUpdate = false;
        String activeTvUpgradeGetActiveStr = null;
        String negativeTvUpgradeGetNegativeStr = null;
        String titleUpgradeTitle = null;

        // With a null model the getters are skipped, so all four texts are set to null and
        // forceUpdate stays false, which leaves the negative button VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (upgrade != null) {
                    // read upgrade.message
                    messageUpgradeMessage = upgrade.message();
                    // read upgrade.title
                    titleUpgradeTitle = upgrade.title();
                    // read upgrade.activeStr
                    activeTvUpgradeGetActiveStr = upgrade.getActiveStr();
                    // read upgrade.forceUpdate
                    forceUpdateUpgradeForceUpdate = upgrade.forceUpdate();
                    // read upgrade.negativeStr
                    negativeTvUpgradeGetNegativeStr = upgrade.getNegativeStr();
                }
            // Bits 0x8 and 0x10 only record the branch in the local copy. The visibility below is
            // INVISIBLE when forceUpdate is true, so the negative button keeps its space in the
            // layout, and VISIBLE otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(forceUpdateUpgradeForceUpdate) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read upgrade.forceUpdate ? View.INVISIBLE : View.VISIBLE
                negativeTvINVISIBLEForceUpdateGetVisibleVISIBLE = ((forceUpdateUpgradeForceUpdate) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Both buttons get the same listener, so it has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.negativeTv.setOnClickListener(clickListener);
            this.activeTv.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.negativeTv, negativeTvUpgradeGetNegativeStr);
            this.negativeTv.setVisibility(negativeTvINVISIBLEForceUpdateGetVisibleVISIBLE);
            TextViewBindingAdapter.setText(this.activeTv, activeTvUpgradeGetActiveStr);
            TextViewBindingAdapter.setText(this.messageTv, messageUpgradeMessage);
            TextViewBindingAdapter.setText(this.titleTv, titleUpgradeTitle);
        }
    }

}
