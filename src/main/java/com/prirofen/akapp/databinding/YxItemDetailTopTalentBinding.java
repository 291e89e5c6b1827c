/*
 * Holds the rounded avatar view of a talent item and one bindable YouxueTalentEntity. A subclass
 * supplies the resolved view and implements setTalent, whose stored value getTalent reads back.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemDetailTopTalentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Null until setTalent stores a value, and getTalent returns it unchanged.
   */
  @Bindable
  protected YouxueTalentEntity mTalent;

  protected YxItemDetailTopTalentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  public abstract void setTalent(@Nullable YouxueTalentEntity talent);

  @Nullable
  public YouxueTalentEntity getTalent() {
    return mTalent;
  }
}
