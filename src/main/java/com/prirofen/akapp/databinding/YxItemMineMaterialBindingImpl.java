/*
 * Binds one of the user's material entries to a row: avatar thumbnail, tag name, formatted push
 * time, description and attachment media come from the material, and three clickable texts forward
 * clicks to the row item. Bits 0x1 (material), 0x2 (item) and 0x4 (full refresh) collect in
 * mDirtyFlags; executeBindings reads and clears them, refreshing content on 0x1 or 0x4 and
 * attaching listeners on 0x4 alone.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;
import com.prirofen.akapp.generated.callback.OnClickListener;

/**
 * Implements the Listener so each OnClickListener built here calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class YxItemMineMaterialBindingImpl extends YxItemMineMaterialBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the bindings array; slot 0 is the root, which makes the
    // nine slots requested below.
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
    sViewsWithIds.put(R.id.time_text, 3);
    sViewsWithIds.put(R.id.name_text, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.description_text, 6);
    sViewsWithIds.put(R.id.media_layout, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The three listener fields differ only by source id, 1 to 3.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemMineMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private YxItemMineMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to super in the order its constructor declares: title, thumbnail, description,
    // media layout, recycler, time, name.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.bridalix.android.library.kit.widget.ExpandCollapseTextView) bindings[6]
        , (com.prirofen.akapp.business.youxue.detail.view.YouxueMaterialMediaLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // listeners
    mCallback3 = new OnClickListener(this, 3);
    // Runs after the listeners exist, so the first pass driven by bit 0x4 attaches non-null
    // callbacks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // Id 62 routes to setMaterial and 24 to setItem; any other id returns false and the value is
    // ignored.
    if (62 == variableId) {
      setMaterial((com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity) variable);
    }
    else if (24 == variableId) {
      setItem((com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMaterial(@Nullable com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material) {
    // Views change only when the requested rebind runs executeBindings; until then the new
    // material waits in the field with bit 0x1 set.
    this.material = material;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem item) {
    this.item = item;
    synchronized (this) {
      // No view update depends on bit 0x2; the item is read when a click arrives, so a new item
      // takes effect on the next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied once so every view in this pass sees the same material even if a setter
    // runs meanwhile.
    com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material = this.material;
    com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem item = this.item;
    // read material.avatar, tagName, _formatPushTime(), materialDesc, attachmentList
    if ((dirtyFlags & 0x5L) != 0) {
      // Mask 0x5: setMaterial alone leaves 0x1, and 0x1 & 0x5 is nonzero, so all content views
      // refresh. The same drawable, built from the yx_color_failed colour, goes in both drawable
      // arguments.
      com.normenia.android.library.glide.GlideBindingAdapter.loadAvatar(this.thumbnail, material != null ? material.avatar : null, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.thumbnail, com.prirofen.akapp.R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.thumbnail, com.prirofen.akapp.R.color.yx_color_failed)), true);
      // Every read is guarded, so a null material pushes null text and null media into the views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, material != null ? material.tagName : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, material != null ? material._formatPushTime() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, material != null ? material.materialDesc : null);
      this.mediaLayout.setMedias(material != null ? material.attachmentList : null);
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1
      this.titleText.setOnClickListener(mCallback1);
      // Listeners are set only on a full refresh, since the setters never change them.
      this.timeText.setOnClickListener(mCallback2);
      this.nameText.setOnClickListener(mCallback3);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // The three cases do the same thing; the tapped view itself is passed on to the item.
    switch (sourceId) {
      case 1: {
        com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material = this.material;
        com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem item = this.item;
        // A click with no item set is dropped.
        if (item != null) {
          item.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material = this.material;
        com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem item = this.item;
        if (item != null) {
          item.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material = this.material;
        com.prirofen.akapp.business.youxue.mine.view.YXMineVH_MaterialItem item = this.item;
        if (item != null) {
          item.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
