/*
 * Fills a product row from a YXPdtEntity. The constructor maps a seven-slot array (root at 0, six
 * id views at 1 to 6), passes the views up and marks everything dirty. setPdtEntity, or
 * setVariable with id 63, stores the entity, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings clears the bits under the lock and, when either is set,
 * loads the picture and writes the name, formatted price and earn description.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailPdtBindingImpl extends YxItemDetailPdtBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor casts by these slots: for example, earn_text at 6 is passed first as
    // earnText.
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.product_image, 2);
    sViewsWithIds.put(R.id.info_layout, 3);
    sViewsWithIds.put(R.id.name_text, 4);
    sViewsWithIds.put(R.id.price_text, 5);
    sViewsWithIds.put(R.id.earn_text, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemDetailPdtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 is the root slot plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private YxItemDetailPdtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone is enough for the 0x3 check in executeBindings.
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
    // Only id 63 is accepted, the id setPdtEntity reports. Other ids return false.
    if (63 == variableId) {
      setPdtEntity((com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPdtEntity(@Nullable com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity pdtEntity) {
    this.mPdtEntity = pdtEntity;
    synchronized (this) {
      // ORs the bit in so a pending full bind (0x2) survives: 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and resets the flags under the lock, so a setter that runs mid-pass queues another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity pdtEntity = mPdtEntity;
    // read pdtEntity.productUrl, productName, _formatPrice(), _getEarnMoneyDesc()
    if ((dirtyFlags & 0x3L) != 0) {
      java.lang.String productUrl = pdtEntity != null ? pdtEntity.productUrl : null;
      // A null entity passes a null URL to loadRoundedImage, with the yx_color_failed color
      // drawable in both drawable arguments.
      com.normenia.android.library.glide.GlideBindingAdapter.loadRoundedImage(this.productImage, productUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.productImage, com.prirofen.akapp.R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.productImage, com.prirofen.akapp.R.color.yx_color_failed)), 6.0f, true);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, pdtEntity != null ? pdtEntity.productName : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, pdtEntity != null ? pdtEntity._formatPrice() : null);
      // _formatPrice() and _getEarnMoneyDesc() are called only on a non-null entity. Otherwise
      // both texts are set to null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earnText, pdtEntity != null ? pdtEntity._getEarnMoneyDesc() : null);
    }
  }
}
