/*
 * Declares the top-up page's views as public final fields: card and account text views, the copy
 * and unbind controls, the has-card and no-card containers, the top-up button and several temp
 * views. The constructor stores each argument once in the matching field. layoutTop is a nested
 * binding for the included top bar. The class also keeps its own lifecycle owner field, which the
 * getter below returns.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public abstract class ActivityTopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankNameCode;

  @NonNull
  public final TextView bankUnbindBtn;

  @NonNull
  public final TextView copyCode;

  @NonNull
  public final TextView copyName;

  @NonNull
  public final LinearLayout gotoBindCard;

  @NonNull
  public final Button gotoTopupBtn;

  @NonNull
  public final RelativeLayout hasCardLayout;

  @NonNull
  public final LinearLayout noCardLayout;

  @NonNull
  public final LinearLayout tempFrame;

  @NonNull
  public final ImageView tempImage;

  @NonNull
  public final ImageView tempImage2;

  @NonNull
  public final TextView tempText1;

  @NonNull
  public final TextView tempText2;

  /**
   * Nested binding of the included top bar, not a view; its widgets are reached through this
   * object.
   */
  @NonNull
  public final LayoutTopBinding layoutTop;

  @NonNull
  public final TextView topupAccount;

  @NonNull
  public final TextView topupAccountName;

  @Bindable
  protected LifecycleOwner mLifecycleOwner;

  /**
   * Parameters follow the field order above, and a subclass must pass its views in exactly this
   * order, or each one ends up in the wrong field.
   */
  protected ActivityTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bankNameCode,
      TextView bankUnbindBtn,
      TextView copyCode,
      TextView copyName,
      LinearLayout gotoBindCard,
      Button gotoTopupBtn,
      RelativeLayout hasCardLayout,
      LinearLayout noCardLayout,
      LinearLayout tempFrame,
      ImageView tempImage,
      ImageView tempImage2,
      TextView tempText1,
      TextView tempText2,
      LayoutTopBinding layoutTop,
      TextView topupAccount,
      TextView topupAccountName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankNameCode = bankNameCode;
    this.bankUnbindBtn = bankUnbindBtn;
    this.copyCode = copyCode;
    this.copyName = copyName;
    this.gotoBindCard = gotoBindCard;
    this.gotoTopupBtn = gotoTopupBtn;
    this.hasCardLayout = hasCardLayout;
    this.noCardLayout = noCardLayout;
    this.tempFrame = tempFrame;
    this.tempImage = tempImage;
    this.tempImage2 = tempImage2;
    this.tempText1 = tempText1;
    this.tempText2 = tempText2;
    this.layoutTop = layoutTop;
    this.topupAccount = topupAccount;
    this.topupAccountName = topupAccountName;
  }

  /**
   * Returns this class's own field rather than asking the base class, so the result is null unless
   * a subclass or code in this package has set it.
   */
  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }
}
