/*
 * Declares the view handles and the bindable YXActivityEntity for one sale-event item. A concrete
 * subclass passes in the views from the inflated layout and fills them from the entity. The
 * constructor only stores the views it is given. setActivity is left abstract so the subclass can
 * mark itself dirty and schedule a rebind whenever the entity changes.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;

/**
 * Binding of a sale event under a material: brand logo, name and goods count, trailer mark and
 * the countdown views.
 */
public abstract class YxItemDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandLogoImage;

  @NonNull
  public final TextView brandNameText;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView goodsNumText;

  @NonNull
  public final TextView hoursView;

  @NonNull
  public final TextView minutesView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView secondsView;

  @NonNull
  public final ImageView trailerIcon;

  /**
   * Holds the entity last given to setActivity. getActivity returns it unchanged, and it stays
   * null until a value is set.
   */
  @Bindable
  protected YXActivityEntity mActivity;

  /**
   * The first three arguments go straight to ViewDataBinding. Each view argument must already be
   * the matching view of the inflated layout, because the fields are final and are assigned only
   * here.
   */
  protected YxItemDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandLogoImage,
      TextView brandNameText,
      LinearLayout countdownLayout,
      TextView goodsNumText,
      TextView hoursView,
      TextView minutesView,
      LinearLayout rootLayout,
      TextView secondsView,
      ImageView trailerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandLogoImage = brandLogoImage;
    this.brandNameText = brandNameText;
    this.countdownLayout = countdownLayout;
    this.goodsNumText = goodsNumText;
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.rootLayout = rootLayout;
    this.secondsView = secondsView;
    this.trailerIcon = trailerIcon;
  }

  public abstract void setActivity(@Nullable YXActivityEntity activity);

  @Nullable
  public YXActivityEntity getActivity() {
    return mActivity;
  }
}
