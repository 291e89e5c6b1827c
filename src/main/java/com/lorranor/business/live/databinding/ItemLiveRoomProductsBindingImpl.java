/*
 * Writes a live-room product into its row and decides which action views appear. Each setter
 * stores its variable, sets one dirty bit and requests a rebind: 0x1 is data, 0x2 operator, 0x4
 * creator, 0x8 replay and 0x10 everything. executeBindings later takes and clears the bits under
 * the lock and refreshes only the views those bits reach. Product fields feed the picture, number,
 * title, price, switch text and buy text, while the three Boolean roles decide whether the switch
 * and the buy button are visible.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * Generated-style binding of item_live_room_products: the product's picture, number, title and price, the buy
 * button's word for viewers, and the on-screen switch for the anchor, creator and managers outside a replay.
 */
public class ItemLiveRoomProductsBindingImpl extends ItemLiveRoomProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ConstraintLayout is found by id, into slot 7. The constructor takes the other
        // views from slots 1 to 6, and slot 0 is the root.
        sViewsWithIds.put(R.id.cl_item_live_room_products, 7);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemLiveRoomProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root, six tagged views and the id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemLiveRoomProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Each bound view's binding tag is cleared once the view is stored in its field.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView274.setTag(null);
        this.textView275.setTag(null);
        this.textView276.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass fills all views, replacing the all-ones
        // initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both masks in executeBindings include 0x10, so a full rebind refreshes every view.
            mDirtyFlags = 0x10L;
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
        // Returns true only for the four known ids. The value is cast to the setter's type, so a
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((LiveRoomProductEntity) variable);
        }
        else if (BR.operator == variableId) {
            setOperator((Boolean) variable);
        }
        else if (BR.creator == variableId) {
            setCreator((Boolean) variable);
        }
        else if (BR.replay == variableId) {
            setReplay((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveRoomProductEntity data) {
        this.mData = data;
        synchronized(this) {
            // 0x1 reaches only the text and picture block; visibility is not recomputed for a data
            // change alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setOperator(@Nullable Boolean operator) {
        this.mOperator = operator;
        synchronized(this) {
            // 0x2 & 0x11 is 0 and 0x2 & 0x1e is 0x2, so a role change recomputes visibility and
            // leaves the texts and picture alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.operator);
        super.requestRebind();
    }

    @Override
    public void setCreator(@Nullable Boolean creator) {
        this.mCreator = creator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.creator);
        super.requestRebind();
    }

    @Override
    public void setReplay(@Nullable Boolean replay) {
        this.mReplay = replay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.replay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable field is tracked, so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing inside the lock means a setter running meanwhile adds its bit
            // for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        LiveRoomProductEntity data = mData;
        // safeUnbox turns a null Boolean into false, so an unset role counts as not held.
        boolean operator = ViewDataBinding.safeUnbox(mOperator);
        boolean creator = ViewDataBinding.safeUnbox(mCreator);
        boolean replay = ViewDataBinding.safeUnbox(mReplay);
        String imageUrl = null;
        String index = null;
        String title = null;
        String price = null;
        String buyText = null;
        String screenText = null;

        if ((dirtyFlags & 0x11L) != 0) {
            // With a null product the index, title and URL stay null, and the switch gets the
            // up-screen text. The CommonEntityHelper methods still receive the null entity.
            if (data != null) {
                imageUrl = data.getSkuImageUrl();
                index = data.indexShowing();
                title = data.title;
            }
            price = CommonEntityHelper.priceShowing(data);
            buyText = CommonEntityHelper.buyButtonTextShowing(data);
            // read data.isUpScreen ? live_product_down_screen : live_product_up_screen
            screenText = data != null && data.isUpScreen
                    ? textView275.getResources().getString(R.string.lv_product_down_screen)
                    : textView275.getResources().getString(R.string.lv_product_up_screen);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The URL goes to GlideBindingAdapter.loadRound as is, even when null, with the
            // icon_product_def drawable as an argument.
            GlideBindingAdapter.loadRound(this.mboundView1, imageUrl, null,
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.icon_product_def), 4.0f, false);
            TextViewBindingAdapter.setText(this.textView274, index);
            TextViewBindingAdapter.setText(this.mboundView3, title);
            TextViewBindingAdapter.setText(this.mboundView4, price);
            TextViewBindingAdapter.setText(this.textView275, screenText);
            TextViewBindingAdapter.setText(this.textView276, buyText);
        }
        // 0x1e covers operator, creator, replay and the full-rebind bit, so a data-only change
        // skips this block.
        if ((dirtyFlags & 0x1eL) != 0) {
            // (operator || creator) && !replay ? View.VISIBLE : View.GONE, and the buy button for everyone else
            this.textView275.setVisibility((operator || creator) && !replay ? View.VISIBLE : View.GONE);
            // Example: with operator true, the switch is VISIBLE and buy is GONE. With creator
            // true in a replay, the switch is GONE and buy is VISIBLE. A viewer with all three
            // false gets switch GONE and buy VISIBLE.
            this.textView276.setVisibility(operator ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
