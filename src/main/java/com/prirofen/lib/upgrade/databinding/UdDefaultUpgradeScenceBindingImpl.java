/*
 * Binds an upgrade prompt to its layout: the UpgradeDTO model fills a title, a message and two
 * buttons inside a FrameLayout root, and one click listener serves both buttons. Each setter
 * stores its value, sets a dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes the bits and refreshes only the views they cover. It reads the
 * model's fields only when the model changed or a full rebind is pending.
 */
package com.prirofen.lib.upgrade.databinding;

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
import com.prirofen.lib.upgrade.BR;

/**
 * Dirty bits: 0x1 the click listener, 0x2 the upgrade model, 0x4 a full rebind.
 */
public class UdDefaultUpgradeScenceBindingImpl extends UdDefaultUpgradeScenceBinding {

    /**
     * No included layouts and no views found by id alone, so mapBindings locates every bound view
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Guarded by synchronized(this) in every read and write, since setters and executeBindings may
     * run on different threads.
     */
    private long mDirtyFlags;

    public UdDefaultUpgradeScenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views: the FrameLayout root at index 0 and the four TextViews
        // at 1 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UdDefaultUpgradeScenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        // Mapping needed these binding tags only to find the views, so they are cleared once the
        // views are held.
        this.titleTv.setTag(null);
        this.messageTv.setTag(null);
        this.idBtnNegative.setTag(null);
        this.idBtnPositive.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The -1 set above is replaced here by 0x4, so the first executeBindings pass refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x4 alone already matches both the 0x5 and the
            // 0x6 checks in executeBindings.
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
        // Ids other than clickListener and upgrade are reported back as not set, and nothing
        // changes.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.upgrade == variableId) {
            setUpgrade((UpgradeDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x1 makes the next pass reattach the listener but leave the texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setUpgrade(@Nullable UpgradeDTO Upgrade) {
        this.mUpgrade = Upgrade;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread every model field and reset all texts and the
            // negative button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.upgrade);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        UpgradeDTO upgrade = mUpgrade;
        String upgradeTitle = null;
        String upgradeMessage = null;
        String upgradeNegativeStr = null;
        String upgradeActiveStr = null;
        boolean upgradeForceUpdate = false;

        // 0x6 means model changed or full rebind. Example: after only setClickListener the flags
        // are 0x1, so 0x1 & 0x6 is 0 and no field is read, while 0x1 & 0x5 is 1 and the listeners
        // below are reattached.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null model every text is set to null and forceUpdate stays false, so the
                // negative button is shown.
                if (upgrade != null) {
                    // read upgrade.title
                    upgradeTitle = upgrade.title();
                    // read upgrade.message
                    upgradeMessage = upgrade.message();
                    // read upgrade.negativeStr
                    upgradeNegativeStr = upgrade.getNegativeStr();
                    // read upgrade.activeStr
                    upgradeActiveStr = upgrade.getActiveStr();
                    // read upgrade.forceUpdate
                    upgradeForceUpdate = upgrade.forceUpdate();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener hears both buttons and must tell them apart by the View it
            // receives.
            this.idBtnNegative.setOnClickListener(clickListener);
            this.idBtnPositive.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, upgradeTitle);
            TextViewBindingAdapter.setText(this.messageTv, upgradeMessage);
            TextViewBindingAdapter.setText(this.idBtnNegative, upgradeNegativeStr);
            // A forced update offers no way to decline.
            this.idBtnNegative.setVisibility(upgradeForceUpdate ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.idBtnPositive, upgradeActiveStr);
        }
    }
}
