/*
 * Fills a material card from a YXMaterialEntity. The nine-slot array holds the root at 0 and eight
 * id views. Six of them go to the base fields, while material_nick_text and material_time_text
 * (slots 7 and 8) stay private here as nickText and timeText. setMaterial, or setVariable with id
 * 62, stores the entity, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings then writes the avatar, nick, formatted push time and description when either
 * bit is set.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;

public class YxItemDetailMaterialBindingImpl extends YxItemDetailMaterialBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers drive the constructor's casts: for example, media_list at 6 becomes mediaList
    // and header_layout at 1 becomes headerLayout.
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.avatar_image, 2);
    sViewsWithIds.put(R.id.name_text, 3);
    sViewsWithIds.put(R.id.date_text, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.media_list, 6);
    sViewsWithIds.put(R.id.material_nick_text, 7);
    sViewsWithIds.put(R.id.material_time_text, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView nickText;
  @NonNull
  private final android.widget.TextView timeText;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxItemDetailMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is the root slot plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private YxItemDetailMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These two views have no handle in the base class. In the shown code, executeBindings is the
    // only place that writes them.
    this.nickText = (android.widget.TextView) bindings[7];
    this.timeText = (android.widget.TextView) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone passes the 0x3 test in executeBindings, so every bound view is rewritten.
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
    // Only id 62 is accepted, matching the id setMaterial passes to notifyPropertyChanged. Other
    // ids return false.
    if (62 == variableId) {
      setMaterial((com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMaterial(@Nullable com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material) {
    this.mMaterial = material;
    synchronized (this) {
      // OR keeps a pending 0x2: after construction the flags go from 0x2 to 0x3, and
      // executeBindings treats both the same way.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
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
      // Takes and clears the flags under the setters' lock, so a change made during this pass sets
      // a fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity material = mMaterial;
    // read material.avatar, material.userNick, material._formatPushTime(), material.materialDesc
    if ((dirtyFlags & 0x3L) != 0) {
      java.lang.String avatar = material != null ? material.avatar : null;
      // A null entity gives a null avatar, which still goes to loadAvatar with the yx_color_failed
      // color drawable for both drawable arguments.
      com.normenia.android.library.glide.GlideBindingAdapter.loadAvatar(this.avatarImage, avatar, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.avatarImage, com.prirofen.akapp.R.color.yx_color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.avatarImage, com.prirofen.akapp.R.color.yx_color_failed)), true);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, material != null ? material.userNick : null);
      // _formatPushTime() runs only for a non-null entity. Otherwise the time text is set to null,
      // as are the nick and title texts.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, material != null ? material._formatPushTime() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, material != null ? material.materialDesc : null);
    }
  }
}
