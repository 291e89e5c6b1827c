/*
 * Declares the binding for the image live screen. It holds ten views in public final fields, set
 * once by the constructor. It also holds a bindable activity variable that subclasses set through
 * setActivity and that getActivity reads back.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;

public abstract class YxActivityYouxueImageLiveBinding extends ViewDataBinding {
    @Bindable
    protected YouxueImageLiveActivity activity;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final SwitchCompat followSwitch;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollControlViewPager imagePager;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;

    /**
     * _localFieldCount tells the base class how many observable slots a subclass will register;
     * the views passed in are stored unchanged.
     */
    protected YxActivityYouxueImageLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, View overlayView, SwitchCompat followSwitch
        , TextView subtitleText, ImageView coverImage, ConstraintLayout bottomLayout
        , ConstraintLayout contentLayout, ScrollControlViewPager imagePager
        , TextView priceText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.followSwitch = followSwitch;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.imagePager = imagePager;
        this.priceText = priceText;
        this.countText = countText;
    }

    /**
     * Subclasses decide how a new activity is stored and rebound.
     */
    public abstract void setActivity(@Nullable YouxueImageLiveActivity activity);

  /**
   * Returns whatever was last stored in activity, or null before any is set.
   */
  @Nullable
  public YouxueImageLiveActivity getActivity() {
    return activity;
  }
}
