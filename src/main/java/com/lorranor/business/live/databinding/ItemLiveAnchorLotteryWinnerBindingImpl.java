/*
 * Shows one lottery winner row. setData stores the entity and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings runs later through requestRebind, takes and clears those bits under the
 * lock, and writes the name and address texts. The address line is built only when the entity has
 * a non-empty addressId; otherwise it is set to null and hidden, so binding a new entity never
 * keeps an earlier address.
 */
package com.lorranor.business.live.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorranor.live.sdk.business.entity.LiveLotteryRewardPeopleEntity;
import com.lorranor.business.live.BR;

/**
 * Generated-style binding of item_live_anchor_lottery_winner: the winner's name, and the receiver, phone and address (the
 * text a long press copies) shown only when the winner gave an address.
 */
public class ItemLiveAnchorLotteryWinnerBindingImpl extends ItemLiveAnchorLotteryWinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemLiveAnchorLotteryWinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, which becomes view0, and the name and address text views at
        // 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiveAnchorLotteryWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[0]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // view0 is the root itself, so its tag is cleared here before setRootTag stores this
        // binding on it.
        this.view0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags; 0x2 alone still passes the 0x3 test in
            // executeBindings, so both views are rewritten.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is handled; any other id changes nothing and returns false.
        if (BR.data == variableId) {
            setData((LiveLotteryRewardPeopleEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveLotteryRewardPeopleEntity data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, then the rebind that reads mData is scheduled.
        notifyPropertyChanged(BR.data);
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
            // Copying and clearing under the lock means a setData made during this pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveLotteryRewardPeopleEntity data = mData;
        String dataNickName = null;
        String dataAddress = null;
        // These defaults cover a null entity: both texts become null and the address view is GONE.
        int dataAddressVisibility = View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.nickName
                dataNickName = data.nickName;
                // read data.addressId, then the receiver, phone and address
                if (!TextUtils.isEmpty(data.addressId)) {
                    // The parts are joined with single spaces, e.g. receiver "R", phone "P" and
                    // address "A" give "R P A".
                    dataAddress = data.receivedName + ' ' + data.phone + ' ' + data.addrDesc;
                    dataAddressVisibility = View.VISIBLE;
                }
            }
            TextViewBindingAdapter.setText(this.mboundView1, dataNickName);
            TextViewBindingAdapter.setText(this.mboundView2, dataAddress);
            this.mboundView2.setVisibility(dataAddressVisibility);
        }
    }

    /**
     * Bit 0x1 is data and 0x2 is invalidateAll; all bits stay set until the constructor narrows
     * them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
