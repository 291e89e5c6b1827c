/*
 * Abstract binding for an image item: it exposes the root ConstraintLayout and two ImageViews as
 * final fields and holds three bindable values, a view holder, a click listener and an attachment.
 * A subclass implements the setters so that a new value refreshes the views. Each getter returns
 * the last value stored, which is null until a setter runs.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveAdapter;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;

public abstract class YxItemImageLiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView videoIcon;

  /**
   * These variables are protected so the implementing subclass can write them directly in its
   * setters before it schedules a rebind.
   */
  @Bindable
  protected YouxueImageLiveAdapter.ViewHolder viewHolder;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected YXMaterialAttachmentEntity attachment;

  protected YxItemImageLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverImage, ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.videoIcon = videoIcon;
  }

  /**
   * The setters are abstract: the implementation stores the value and marks it dirty so that the
   * next binding pass refreshes only the views that depend on it.
   */
  public abstract void setViewHolder(@Nullable YouxueImageLiveAdapter.ViewHolder viewHolder);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setAttachment(@Nullable YXMaterialAttachmentEntity attachment);

  @Nullable
  public YouxueImageLiveAdapter.ViewHolder getViewHolder() {
    return viewHolder;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Nullable
  public YXMaterialAttachmentEntity getAttachment() {
    return attachment;
  }
}
