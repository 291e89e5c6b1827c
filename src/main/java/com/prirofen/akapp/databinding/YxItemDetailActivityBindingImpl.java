/*
 * Fills a sale-event item from a YXActivityEntity. The constructor maps the inflated tree into a
 * ten-slot array, with the root at 0 and the nine id views at 1 to 9. It hands the views to the
 * base class and then marks everything dirty. setActivity, or setVariable with id 1, stores the
 * entity, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the lock and, if either bit is set, writes
 * the logo, name, goods count and trailer visibility.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailActivityBindingImpl extends YxItemDetailActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are the array slots mapBindings fills. The casts in the private
    // constructor depend on these numbers: for example, brand_logo_image at 3 becomes
    // brandLogoImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.trailer_icon, 2);
    sViewsWithIds.put(R.id.brand_logo_image, 3);
    sViewsWithIds.put(R.id.brand_name_text, 4);
    sViewsWithIds.put(R.id.goods_num_text, 5);
    sViewsWithIds.put(R.id.countdown_layout, 6);
    sViewsWithIds.put(R.id.hours_view, 7);
    sViewsWithIds.put(R.id.minutes_view, 8);
    sViewsWithIds.put(R.id.seconds_view, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 covers slot 0 for the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private YxItemDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at construction, so the first pending bind writes every view even
    // before an entity is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses assignment, not OR. Bit 0x2 on its own passes the 0x3 test in executeBindings and
      // forces a full pass.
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
    // Only id 1 is accepted, the same id setActivity reports. Any other id returns false, and a
    // non-null value of another type fails the cast.
    if (1 == variableId) {
      setActivity((com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity activity) {
    this.mActivity = activity;
    synchronized (this) {
      // OR keeps a pending 0x2 from invalidateAll: right after construction the flags read 0x2,
      // and this call makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners about the change under id 1, then schedules executeBindings instead
    // of binding at once.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no fields are observed, so this returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the same lock the setters use. A flag set while this
      // pass runs is kept and triggers the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity activity = mActivity;
    // read activity.brandLogo, activity.brandName, activity.goodsNum
    if ((dirtyFlags & 0x3L) != 0) {
      java.lang.String brandLogo = activity != null ? activity.brandLogo : null;
      java.lang.String brandName = activity != null ? activity.brandName : null;
      int goodsNum = activity != null ? activity.goodsNum : 0;
      // A null logo is still passed to loadCircle. The same yx_color_failed color drawable fills
      // both drawable arguments.
      com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.brandLogoImage, brandLogo, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.brandLogoImage, com.prirofen.akapp.R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.brandLogoImage, com.prirofen.akapp.R.color.yx_color_failed)), true);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandNameText, brandName);
      // Uses goodsNum as the format argument of yx_activity_pdt_items, so a count of 12 is
      // formatted in as 12. With no entity the count is 0.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumText, this.goodsNumText.getResources().getString(com.prirofen.akapp.R.string.yx_activity_pdt_items, goodsNum));
      // Uses GONE, so the icon takes no space unless the entity exists and _isTrailer() returns
      // true.
      this.trailerIcon.setVisibility(activity != null && activity._isTrailer() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
}
