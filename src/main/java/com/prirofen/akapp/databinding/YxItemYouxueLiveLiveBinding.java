/*
 * Declares the binding for a live item: it exposes the root layout, cover image, SVGA animation
 * view, rounded avatar and the title and subtitle texts, and holds the bindable live entity. The
 * constructor only stores the views it is given. setEntity is abstract, so storing the entity and
 * any view update belong to a subclass.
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

import com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class YxItemYouxueLiveLiveBinding extends ViewDataBinding {
  /**
   * Read back through getEntity; the abstract setter is the only declared way to change it.
   */
  @Bindable
  protected YouxueLiveEntity entity;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected YxItemYouxueLiveLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverView, SVGAImageView svgaView,
      RoundedImageView avatarView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverView = coverView;
    this.svgaView = svgaView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public @Nullable
  YouxueLiveEntity getEntity() {
    return entity;
  }

  public abstract void setEntity(@Nullable YouxueLiveEntity entity);
}
