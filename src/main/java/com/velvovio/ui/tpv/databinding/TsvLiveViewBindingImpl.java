/*
 * Binds an ILiveInfo to a live-card layout whose root is a NoScrollHVScrollView, filling brand,
 * shop, count, price, time and flash-sale views. The constructor maps the inflated hierarchy into
 * a 25-slot array, hands the views to the TsvLiveViewBinding base and schedules a first bind.
 * setData and setVariable store the data object, set dirty bit 0x1 and request a rebind, while
 * invalidateAll sets bit 0x2. executeBindings, run later by the data binding runtime, takes and
 * clears those bits, reads the data's getters and CommonEntityHelper results, and writes text,
 * visibility, color and drawables into the views. mDirtyFlags is the state shared by these methods
 * and is guarded by the instance lock.
 */
package com.velvovio.ui.tpv.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velvovio.ui.tpv.BR;
import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.tpv.widget.AutoScaleTextView;
import com.velvovio.ui.xd.entity.ILiveInfo;
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper;

public class TsvLiveViewBindingImpl extends TsvLiveViewBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 9 to 24; slots 0 to 8 are filled from the binding tags in the
     * layout instead, giving 25 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_live_cl, 9);
        sViewsWithIds.put(R.id.logo, 10);
        sViewsWithIds.put(R.id.quality_desc_ll, 11);
        sViewsWithIds.put(R.id.genuine_special_offer, 12);
        sViewsWithIds.put(R.id.good_goods, 13);
        sViewsWithIds.put(R.id.first_image, 14);
        sViewsWithIds.put(R.id.iv_holiday_label, 15);
        sViewsWithIds.put(R.id.two_image, 16);
        sViewsWithIds.put(R.id.three_image, 17);
        sViewsWithIds.put(R.id.price_view, 18);
        sViewsWithIds.put(R.id.price_des, 19);
        sViewsWithIds.put(R.id.price_end_des, 20);
        sViewsWithIds.put(R.id.head_ll, 21);
        sViewsWithIds.put(R.id.shop_head, 22);
        sViewsWithIds.put(R.id.qr_image, 23);
        sViewsWithIds.put(R.id.bill_play_line, 24);
    }

    /**
     * The root view sits in slot 0 and is kept here rather than in the base class.
     */
    @NonNull
    private final NoScrollHVScrollView noScrollHvScrollView;
    /**
     * Starting at -1 sets every bit, so the binding already counts as pending before the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public TsvLiveViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 must cover the highest slot used: the nine tagged views in slots 0 to 8 plus
        // the sixteen id-mapped views in slots 9 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private TsvLiveViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects at that position, so a
        // layout whose view types differ from these casts fails here with a ClassCastException; a
        // local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
                , (View) bindings[24]
                , (TextView) bindings[1]
                , (RetryImageView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[21]
                , (RetryImageView) bindings[15]
                , (RetryImageView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (ImageView) bindings[18]
                , (TextView) bindings[2]
                , (AutoScaleTextView) bindings[3]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[6]
                , (RetryImageView) bindings[22]
                , (TextView) bindings[8]
                , (RetryImageView) bindings[17]
                , (TextView) bindings[7]
                , (RetryImageView) bindings[16]
                , (ConstraintLayout) bindings[9]
        );
        // mapBindings has already read the binding tags, so clearing them on the bound views and
        // on the root leaves those tags free.
        this.brandName.setTag(null);
        this.noScrollHvScrollView = (NoScrollHVScrollView) bindings[0];
        this.noScrollHvScrollView.setTag(null);
        this.productNum.setTag(null);
        this.productPrice.setTag(null);
        this.secondKillIcon.setTag(null);
        this.secondKillLl.setTag(null);
        this.secondKillTv.setTag(null);
        this.shopName.setTag(null);
        this.timeEnd.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Guarantees a first executeBindings even if setData is never called, so the views then
        // show the values for null data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 stands for a full rebind, and every 0x3 test in
            // executeBindings matches it.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after every setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the only variable this layout accepts; any other id returns false so the
        // caller knows it was not taken, and a non-null value that is not an ILiveInfo throws a
        // ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((ILiveInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ILiveInfo Data) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new object.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding for BR.data are told that the variable changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setData arriving during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one data object for the whole pass even if mData is replaced
        // meanwhile.
        ILiveInfo data = mData;
        // These defaults reach the views when data is null: style number 0, status 0, price 0.0
        // and null texts.
        int dataStyleNumber = 0;
        int dataSecondKillStatus = 0;
        String dataBrandName = null;
        String dataMshopName = null;
        double dataMinSalePrice = 0;
        String productNumDescLiveDataStyleNumber = null;
        String liveSecondKillStatus = null;
        String productPricetring = null;
        boolean secondKillLlVisible = false;
        int secondKillLlVisibleInt = 0;
        int secondKillTvColor = 0;
        Drawable secondKillLlDrawable = null;
        Drawable secondKillIconOldDrawable = null;
        String liveAuctionTimeDesc = null;

        // Runs for a changed data object (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the getters are skipped for null data; the CommonEntityHelper calls below still
            // receive data, null or not.
            if (data != null) {
                // read data.styleNumber
                dataStyleNumber = data.getStyleNumber();
                // read data.brandName
                dataBrandName = data.getBrandName();
                // read data.secondKillStatus
                dataSecondKillStatus = data.getSecondKillStatus();
                // read data.minSalePrice
                dataMinSalePrice = data.getMinSalePrice();
                // read data.mshopName
                dataMshopName = data.getMshopName();
            }
            // read CommonEntityHelper.getLiveSecondKillStatus(data)
            liveSecondKillStatus = CommonEntityHelper.getLiveSecondKillStatus(data);
            // read CommonEntityHelper.isLiveSecondKillVisible(data)
            secondKillLlVisible = CommonEntityHelper.isLiveSecondKillVisible(data);
            //read CommonEntityHelper.getLiveTimeDesc(data)
            liveAuctionTimeDesc = CommonEntityHelper.getLiveTimeDesc(data);

            // Marks the chosen branch in the local flag copy, 0x200 when the flash-sale row is
            // visible and 0x100 when hidden; mDirtyFlags is unaffected because it was already
            // cleared.
            if ((dirtyFlags & 0x3L) != 0) {
                if (secondKillLlVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read CommonEntityHelper.getProductCount(dataStyleNumber)
            productNumDescLiveDataStyleNumber = CommonEntityHelper.getProductCount(dataStyleNumber);
            // read (dataSecondKillStatus) == (2)
            boolean secondKillStatusCom = (dataSecondKillStatus) == (2);

            // The price text comes from minSalePrice, so null data yields the helper's text for
            // 0.0.
            productPricetring = CommonEntityHelper.getLiveMiniPrice(dataMinSalePrice);
            // read secondKillLlVisible ? View.VISIBLE : View.GONE
            secondKillLlVisibleInt = secondKillLlVisible ? View.VISIBLE : View.GONE;

            // Records the status branch in the local flags, 0x8, 0x20 and 0x80 when the status
            // equals 2, otherwise 0x4, 0x10 and 0x40.
            if ((dirtyFlags & 0x3L) != 0) {
                if (secondKillStatusCom) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read secondKillStatusCom ? tsv_color_FF5519 : tsv_color_FF2177
            secondKillTvColor = getColorFromResource(secondKillTv, secondKillStatusCom ? R.color.tsv_color_FF5519 : R.color.tsv_color_FF2177);
            // read secondKillStatusCom ? tsv_shape_ff5519_r2 : tsv_shape_ff2177_r2
            secondKillLlDrawable = secondKillStatusCom ? AppCompatResources.getDrawable(secondKillLl.getContext(), R.drawable.tsv_shape_ff5519_r2)
                    : AppCompatResources.getDrawable(secondKillLl.getContext(), R.drawable.tsv_shape_ff2177_r2);

            // read secondKillStatusCom ? second_kill_live_icon : second_kill_hearld_icon
            secondKillIconOldDrawable = secondKillStatusCom ? AppCompatResources.getDrawable(secondKillIcon.getContext(), R.drawable.second_kill_live_icon)
                    : AppCompatResources.getDrawable(secondKillIcon.getContext(), R.drawable.second_kill_hearld_icon);
        }
        // Example: a secondKillStatus of 2 gives tsv_color_FF5519 text, the tsv_shape_ff5519_r2
        // background and the second_kill_live_icon; status 0, also used for null data, gives
        // tsv_color_FF2177, tsv_shape_ff2177_r2 and second_kill_hearld_icon.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.brandName, dataBrandName);
            TextViewBindingAdapter.setText(this.productNum, productNumDescLiveDataStyleNumber);
            TextViewBindingAdapter.setText(this.productPrice, productPricetring);
            ImageViewBindingAdapter.setImageDrawable(this.secondKillIcon, secondKillIconOldDrawable);
            ViewBindingAdapter.setBackground(this.secondKillLl, secondKillLlDrawable);
            // GONE removes the flash-sale row from layout entirely rather than leaving blank
            // space.
            this.secondKillLl.setVisibility(secondKillLlVisibleInt);
            TextViewBindingAdapter.setText(this.secondKillTv, liveSecondKillStatus);
            this.secondKillTv.setTextColor(secondKillTvColor);
            TextViewBindingAdapter.setText(this.shopName, dataMshopName);

            // The time text is written in the same pass as the other views, so all of them always
            // reflect one data object.
            TextViewBindingAdapter.setText(this.timeEnd, liveAuctionTimeDesc);
        }
    }
}
