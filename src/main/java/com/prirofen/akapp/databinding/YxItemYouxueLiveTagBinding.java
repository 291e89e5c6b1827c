/*
 * Declares the views and the bindable tag entity for a tag row showing a name and up to three
 * attachment thumbnails separated by dividers; the subclass supplies setTagEntity and the binding
 * logic.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxItemYouxueLiveTagBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tagNameText;

    @NonNull
    public final RoundedImageView firstImage;

    @NonNull
    public final RoundedImageView secondImage;

    @NonNull
    public final RoundedImageView thirdImage;

    @NonNull
    public final ImageView divider1;

    @NonNull
    public final ImageView divider2;

    @NonNull
    public final ImageView divider3;

    /**
     * Holds the last entity passed to setTagEntity; getTagEntity returns it as is, and the
     * subclass reads it during binding.
     */
    @Bindable
    protected YouxueDetailImageLiveEntity mTagEntity;

    /**
     * The views arrive already located; this constructor only stores them in the public final
     * fields.
     */
    protected YxItemYouxueLiveTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView tagNameText, RoundedImageView firstImage,
        RoundedImageView secondImage, RoundedImageView thirdImage, ImageView divider1,
        ImageView divider2, ImageView divider3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tagNameText = tagNameText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    /**
     * Implementations must store the entity and schedule a rebind.
     */
    public abstract void setTagEntity(@Nullable YouxueDetailImageLiveEntity TagEntity);

  @Nullable
  public YouxueDetailImageLiveEntity getTagEntity() {
    return mTagEntity;
  }
}
