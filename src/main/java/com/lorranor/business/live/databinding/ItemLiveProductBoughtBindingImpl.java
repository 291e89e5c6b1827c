/*
 * Renders a product-bought chat notice. setData stores the body and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings runs later through requestRebind, takes and clears
 * the bits under the lock, and fills the circular avatar, the name and the message. The three
 * views have no ids, so mapBindings places them by slot alone; with a null body, all three get
 * null values.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.normenia.android.library.glide.GlideBindingAdapter;

import com.lorranor.live.sdk.im.entity.LiveChatMessageProductBoughtBody;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of item_live_product_bought: the buyer's picture and name (the original nickname
 * when it has one) and the notice's message.
 */
public class ItemLiveProductBoughtBindingImpl extends ItemLiveProductBoughtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so the table stays empty and mapBindings returns four slots: the root
        // at 0, the image at 1, the name at 2 and the message at 3.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemLiveProductBoughtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLiveProductBoughtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed; 0x2 still passes the 0x3 test, so every view is rewritten.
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
        // Only BR.data is handled; other ids return false.
        if (BR.data == variableId) {
            setData((LiveChatMessageProductBoughtBody) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveChatMessageProductBoughtBody data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the new body before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setData made during this pass set a fresh bit and get
            // its own rebind.
            mDirtyFlags = 0;
        }
        LiveChatMessageProductBoughtBody data = mData;
        String avatar = null;
        String name = null;
        String message = null;
        // A null body leaves avatar, name and message null, so both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            avatar = data.avatar;
            // read TextUtils.isEmpty(data.originNickName) ? data.buyerName : data.originNickName
            name = TextUtils.isEmpty(data.originNickName) ? data.buyerName : data.originNickName;
            message = data.message;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // ic_my_head is resolved from the image view's context on every pass and passed after
            // a null drawable, with false as the last argument.
            GlideBindingAdapter.loadCircle(this.mboundView1, avatar, null,
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_my_head), false);
            // The name is originNickName when that is non-empty, otherwise buyerName; e.g.
            // originNickName null and buyerName "B" shows "B".
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.mboundView3, message);
        }
    }

    /**
     * Bit 0x1 is data and 0x2 is invalidateAll; all bits stay set until the constructor narrows
     * them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
