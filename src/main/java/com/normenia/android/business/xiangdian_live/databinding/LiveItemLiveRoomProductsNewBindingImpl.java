/*
 * Binds one product row of a live room list to a LiveRoomProductEntity plus four Boolean flags.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose inputs
 * changed. The constructor maps the 14 id'd views, then calls invalidateAll so the first pass sets
 * every view. Bit 0x20 stands for "everything", which is why every mask in executeBindings
 * includes it.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

/**
 * Generated-style binding of live_item_live_room_products_new: the product's picture, number, title and price, the
 * explaining mark while it is on screen outside a replay, the replay of its explaining, and the buy button for viewers.
 */
public class LiveItemLiveRoomProductsNewBindingImpl extends LiveItemLiveRoomProductsNewBinding {

    /**
     * Null because the row includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids use 1 to 14 and mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item_live_room_products_new, 1);
        sViewsWithIds.put(R.id.id_txt_buy, 2);
        sViewsWithIds.put(R.id.iv_product_img, 3);
        sViewsWithIds.put(R.id.living_animator_view, 4);
        sViewsWithIds.put(R.id.ll_live_state, 5);
        sViewsWithIds.put(R.id.ll_slice_state, 6);
        sViewsWithIds.put(R.id.ll_tag_root, 7);
        sViewsWithIds.put(R.id.tv_live_state, 8);
        sViewsWithIds.put(R.id.tv_product_index, 9);
        sViewsWithIds.put(R.id.tv_product_title, 10);
        sViewsWithIds.put(R.id.tv_second_kill_price, 11);
        sViewsWithIds.put(R.id.tv_tag_left, 12);
        sViewsWithIds.put(R.id.tv_tag_right, 13);
        sViewsWithIds.put(R.id.tv_zfbm, 14);
    }

    public LiveItemLiveRoomProductsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array by id, so the private
        // constructor can cast each slot to its view type; those casts must follow the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LiveItemLiveRoomProductsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view,
        // so the binding can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 alone forces every branch in executeBindings
            // since each mask there contains it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; there are no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false, so callers can tell the variable is not part of this
        // layout; a value of the wrong type for a known id throws ClassCastException at the cast.
        if (BR.operator == variableId) {
            setOperator((java.lang.Boolean) variable);
        }
        else if (BR.materialOrSchoolLive == variableId) {
            setMaterialOrSchoolLive((java.lang.Boolean) variable);
        }
        else if (BR.creator == variableId) {
            setCreator((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveRoomProductEntity) variable);
        }
        else if (BR.replay == variableId) {
            setReplay((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOperator(@Nullable java.lang.Boolean operator) {
        this.mOperator = operator;
        synchronized(this) {
            // Bit 0x1 is checked only by mask 0x21, so changing operator reruns just the buy
            // button's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.operator);
        super.requestRebind();
    }

    @Override
    public void setMaterialOrSchoolLive(@Nullable java.lang.Boolean materialOrSchoolLive) {
        this.mMaterialOrSchoolLive = materialOrSchoolLive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.materialOrSchoolLive);
        super.requestRebind();
    }

    @Override
    public void setCreator(@Nullable java.lang.Boolean creator) {
        this.mCreator = creator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.creator);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable LiveRoomProductEntity data) {
        this.mData = data;
        synchronized(this) {
            // Bit 0x8 is in masks 0x28 and 0x38, so new data refreshes the picture, texts, slice
            // mark and explaining mark, but not the buy button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setReplay(@Nullable java.lang.Boolean replay) {
        this.mReplay = replay;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x38: setReplay(true) gives flags 0x10, 0x10 & 0x28 is
            // 0 and 0x10 & 0x38 is 0x10, so only the explaining mark is recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.replay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so no
        // field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter called during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        LiveRoomProductEntity data = mData;
        // safeUnbox turns a null Boolean into false, so an unset operator shows the buy button and
        // an unset replay does not hide the explaining mark.
        boolean operator = ViewDataBinding.safeUnbox(mOperator);
        boolean replay = ViewDataBinding.safeUnbox(mReplay);
        String imageUrl = null;
        String index = null;
        String title = null;
        String price = null;
        boolean upScreen = false;
        boolean hasSlice = false;

        if ((dirtyFlags & 0x28L) != 0) {
            if (data != null) {
                imageUrl = data.getSkuImageUrl();
                index = data.indexShowing();
                title = data.title;
                hasSlice = data.hasSlice;
            }
            // Called whether or not data is null, so a null entity still reaches the price helper
            // and whatever it returns is shown.
            price = CommonEntityHelper.priceShowing(data);
        }
        // This value depends on both data and replay, which is why its block uses mask 0x38 rather
        // than 0x28.
        if ((dirtyFlags & 0x38L) != 0) {
            // read data.isUpScreen && !replay ? View.VISIBLE : View.GONE
            upScreen = data != null && data.isUpScreen && !replay;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // With null data imageUrl stays null, and the live_icon_product_def drawable is passed
            // for the image call to fall back on.
            GlideBindingAdapter.loadRound(this.ivProductImg, imageUrl, null,
                    AppCompatResources.getDrawable(this.ivProductImg.getContext(), R.drawable.live_icon_product_def), 4.0f, true);
            TextViewBindingAdapter.setText(this.tvProductIndex, index);
            TextViewBindingAdapter.setText(this.tvProductTitle, title);
            TextViewBindingAdapter.setText(this.tvSecondKillPrice, price);
            // With null data hasSlice stays false, so the slice mark is hidden.
            this.llSliceState.setVisibility(hasSlice ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.llLiveState.setVisibility(upScreen ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // operator ? View.GONE : View.VISIBLE
            this.idTxtBuy.setVisibility(operator ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x20 before any
     * binding pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
