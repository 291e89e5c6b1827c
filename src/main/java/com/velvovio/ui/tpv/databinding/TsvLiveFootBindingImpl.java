/*
 * setData stores an INXLiveInfo, sets a dirty bit, notifies BR.data and asks for a rebind.
 * executeBindings later takes and clears the flags under a lock. It reads the shop name, time
 * message and minimum price, formats them through CommonEntityHelper and writes five views. Null
 * data leaves the strings null and the price 0, and the helpers and the QR adapter still run. Two
 * views found by id, in slots 6 and 7, are mapped but never written here.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.adapter.PosterBindingAdapter;
import com.velvovio.ui.xd.entity.akc.INXLiveInfo;
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper;

/**
 * Binds an INXLiveInfo onto the live poster's foot: the herald mark, the lowest price, the time
 * text, the shop name and the code. Dirty bit 0x1 means the data changed and 0x2 means a full
 * rebind.
 */
public class TsvLiveFootBindingImpl extends TsvLiveFootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are looked up by id rather than by tag: live_foot_ll goes to slot 6 and
        // shop_head to slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_foot_ll, 6);
        sViewsWithIds.put(R.id.shop_head, 7);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TsvLiveFootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, slots 0 to 7, with slot 0 the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TsvLiveFootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (RetryImageView) bindings[7]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags on the root and the five bound views are cleared once mapping has used them;
        // setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.liveFootHerald.setTag(null);
        this.liveFootPrice.setTag(null);
        this.liveFootQr.setTag(null);
        this.liveFootTime.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; either bit passes the 0x3 test in executeBindings, so a
            // pending 0x1 is still bound.
            mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; a value that is not an INXLiveInfo throws ClassCastException
        // here.
        if (BR.data == variableId) {
            setData((INXLiveInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable INXLiveInfo Data) {
        // Stored before the flag is set, so the next executeBindings reads the new value.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Taking and clearing the flags under the lock means a setData that arrives during binding
        // sets its bit again and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        INXLiveInfo data = mData;
        String dataShopName = null;
        String dataTimeMessage = null;
        // Stays 0 when data is null, and getLiveMiniPrice is still called with it.
        double dataMinPrice = 0;
        String liveMiniPrice = null;
        String liveTimeDesc = null;
        boolean heraldVisible = false;
        int heraldVisibleInt = 0;

        // 0x3 covers both bits: a data change or a full rebind recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataShopName = data.getShopName();
                dataTimeMessage = data.getTimeMessage();
                dataMinPrice = data.getMinPrice();
            }
            heraldVisible = CommonEntityHelper.isHeraldVisible(data);
            liveMiniPrice = CommonEntityHelper.getLiveMiniPrice(dataMinPrice);
            liveTimeDesc = CommonEntityHelper.liveTimeDesc(dataTimeMessage);
            // GONE rather than INVISIBLE, so a hidden herald frees its space.
            heraldVisibleInt = heraldVisible ? View.VISIBLE : View.GONE;
        }
        // Same test as above; the values are computed first, then all five views are written
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.liveFootHerald.setVisibility(heraldVisibleInt);
            TextViewBindingAdapter.setText(this.liveFootPrice, liveMiniPrice);
            // Gets the whole data object, null included, rather than a derived value.
            PosterBindingAdapter.setNXLiveQRBitmap(this.liveFootQr, data);
            TextViewBindingAdapter.setText(this.liveFootTime, liveTimeDesc);
            TextViewBindingAdapter.setText(this.shopName, dataShopName);
        }
    }
}
