/*
 * Shows one live detail on the preview screen. setData stores the entity, raises bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under a lock and redraws when
 * either that bit or the full-refresh bit 0x2 is set. The cover goes into an image through a Glide
 * adapter. The title and nickname are read as fields, and the start time is formatted by
 * CommonEntityHelper.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public class ActivityLiveFeedPreBindingImpl extends ActivityLiveFeedPreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 9 belong to views that have ids but no expressions. Slots 0 to 4 hold the root
    // and the four tagged views the binding writes to.
    sViewsWithIds.put(R.id.view1, 5);
    sViewsWithIds.put(R.id.view2, 6);
    sViewsWithIds.put(R.id.ivBaseToolBarLeft, 7);
    sViewsWithIds.put(R.id.tvBaseToolBarTitle, 8);
    sViewsWithIds.put(R.id.view3, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  // dirty flag
  private long mDirtyFlags = -1;

  public ActivityLiveFeedPreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates ten slots, matching the highest slot index, 9, used in the private constructor.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityLiveFeedPreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor's parameter order differs from the slot order. For example, the toolbar
    // icon is slot 7 but the first view argument. The root, slot 0, and the cover image, slot 1,
    // are kept in private fields instead.
    super(bindingComponent, root, 0, (ImageView) bindings[7],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[8],
        (StatusBarFillView) bindings[5],
        (ConstraintLayout) bindings[6],
        (View) bindings[9]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.text2.setTag(null);
    this.text3.setTag(null);
    this.text4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is reserved for a full refresh. It sits next to setData's 0x1 so the 0x3 mask in
      // executeBindings catches either one.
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
      setData((LiveDetailEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable LiveDetailEntity Data) {
    this.mData = Data;
    synchronized(this) {
      // The value is stored before the bit is raised, so the next pass reads the new entity.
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
    // Swaps the flags out under the lock. A setData that runs during the pass raises a new bit and
    // schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dataCoverUrl = null;
    String dataLiveTitle = null;
    String dataStartTime = null;
    LiveDetailEntity data = mData;
    String dataLiveCreatorNickName = null;

    if ((dirtyFlags & 0x3L) != 0) {
          // Reads the entity's public fields directly. When data is null all three strings stay
          // null, and the views receive null text and a null URL.
          if (data != null) {
            // read data.coverUrl
            dataCoverUrl = data.coverUrl;
            // read data.liveCreatorNickName
            dataLiveCreatorNickName = data.liveCreatorNickName;
            // read data.liveTitle
            dataLiveTitle = data.liveTitle;
          }
          // read CommonEntityHelper.formatStartTime(data)
          dataStartTime = CommonEntityHelper.formatStartTime(data);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Uses the color_failed drawable for both drawable arguments. Title, nickname and start time
      // go to text2, text3 and text4 in that order.
      GlideBindingAdapter.loadFrugal(this.mboundView1, dataCoverUrl, Converters.convertColorToDrawable(getColorFromResource(this.mboundView1, R.color.color_failed)), Converters.convertColorToDrawable(getColorFromResource(this.mboundView1, R.color.color_failed)), true);
      TextViewBindingAdapter.setText(this.text2, dataLiveTitle);
      TextViewBindingAdapter.setText(this.text3, dataLiveCreatorNickName);
      TextViewBindingAdapter.setText(this.text4, dataStartTime);
    }
  }
}
