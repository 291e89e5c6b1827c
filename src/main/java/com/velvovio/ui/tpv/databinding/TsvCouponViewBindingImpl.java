/*
 * Concrete binding that fills the coupon poster from an ICouPon. Views that have ids but no
 * expressions get slots 8 to 16 from the static map; the seven bound views take slots 1 to 7 and
 * the scroll-view root takes slot 0, all placed by mapBindings across seventeen slots. setData
 * records the coupon, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits under the lock, then reads the coupon's strings
 * and writes them, with the QR image, into the views.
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
import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.adapter.PosterBindingAdapter;
import com.velvovio.ui.xd.entity.ICouPon;
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper;

public class TsvCouponViewBindingImpl extends TsvCouponViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only id-only views are listed; the bound views in slots 1 to 7 are not listed here and are
    // placed by mapBindings itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.x_coupon_cl, 8);
    sViewsWithIds.put(R.id.coupon_poster_head, 9);
    sViewsWithIds.put(R.id.coupon_poster_line, 10);
    sViewsWithIds.put(R.id.coupon_poster_money_cl, 11);
    sViewsWithIds.put(R.id.coupon_poster_label, 12);
    sViewsWithIds.put(R.id.coupon_poster_vertical_line, 13);
    sViewsWithIds.put(R.id.coupon_poster_finger_mark_ll, 14);
    sViewsWithIds.put(R.id.coupon_poster_finger_mark_icon, 15);
    sViewsWithIds.put(R.id.coupon_poster_finger_mark_desc, 16);
  }

  @NonNull
  private final NoScrollHVScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public TsvCouponViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the slot count: the root at 0, seven bound views at 1 to 7 and nine id-only views at 8
    // to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TsvCouponViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order: e.g. couponPosterDesc takes
    // slot 2 while couponPosterPeople takes slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[16]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[14]
        , (RetryImageView) bindings[9]
        , (TextView) bindings[12]
        , (ImageView) bindings[10]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[1]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[13]
        , (ConstraintLayout) bindings[8]
        );
    // Tags on the bound views and on the root are cleared so that the layout's own tag values do
    // not stay on the views.
    this.couponPosterDesc.setTag(null);
    this.couponPosterDiscount.setTag(null);
    this.couponPosterMoney.setTag(null);
    this.couponPosterPeople.setTag(null);
    this.couponPosterQr.setTag(null);
    this.couponPosterTitle.setTag(null);
    this.couponPosterUseDes.setTag(null);
    this.mboundView0 = (NoScrollHVScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starting dirty makes the first executeBindings write every bound view, even before setData
    // is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.data == variableId) {
      setData((ICouPon) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the coupon, sets bit 0x1 under the lock and notifies observers of BR.data before
   * scheduling the rebind; null is accepted.
   */
  public void setData(@Nullable ICouPon Data) {
        this.mData = Data;
        synchronized(this) {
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
    synchronized(this) {
      // The flags are copied and cleared together under the lock, so a setData that arrives during
      // the view writes sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dataCouponPersonName = null;
    ICouPon data = mData;
    String dataUseRangeDesc = null;
    String dataCouponMessage = null;
    String dataCouponMoney = null;
    String dataUseDesc = null;
    String dataDiscountDesc = null;

    // Mask 0x3 covers both a new coupon (0x1) and a full invalidation (0x2); either one rereads
    // every field.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon the getters are skipped and their texts stay null, but both
                // CommonEntityHelper calls still receive null.
                if (data != null) {
                    // read data.useRangeDesc
                    dataUseRangeDesc = data.getUseRangeDesc();
                    // read data.couponMessage
                    dataCouponMessage = data.getCouponMessage();
                    // read data.useDesc
                    dataUseDesc = data.getUseDesc();
                    // read data.discountDesc
                    dataDiscountDesc = data.getDiscountDesc();
                }


                // read CommonEntityHelper.getCouponPersonName(data)
                dataCouponPersonName = CommonEntityHelper.getCouponPersonName(data);
                // read CommonEntityHelper.getCouponMoney(data)
                dataCouponMoney = CommonEntityHelper.getCouponMoney(data);
    }
    // Every text view and the QR image are written together, so a null coupon pushes null into all
    // of them.
    if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.couponPosterDesc, dataCouponMessage);
            TextViewBindingAdapter.setText(this.couponPosterDiscount, dataDiscountDesc);
            TextViewBindingAdapter.setText(this.couponPosterMoney, dataCouponMoney);
            TextViewBindingAdapter.setText(this.couponPosterPeople, dataCouponPersonName);
            PosterBindingAdapter.setCouponQRBitmap(this.couponPosterQr, data);
            TextViewBindingAdapter.setText(this.couponPosterTitle, dataUseDesc);
            TextViewBindingAdapter.setText(this.couponPosterUseDes, dataUseRangeDesc);
    }
  }
  /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
