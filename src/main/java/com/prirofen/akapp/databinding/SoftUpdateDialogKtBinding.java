/*
 * Declares the upgrade dialog's views and three bindable inputs: the upgrade details, the upgrade
 * progress and a click listener. SoftUpdateDialogKtBindingImpl implements the setters, and each
 * one stores its value in the protected field and schedules a rebind. The getters here return
 * those fields, so they report the last value set, or null before any set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.base.upgrade.UpgradeProgressDTO;

import com.github.galnobex.protocol.upgrade.UpgradeDTO;

/**
 * Binding of the upgrade dialog: version title and notes, progress, and the buttons that go to
 * the click listener.
 */
public abstract class SoftUpdateDialogKtBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView idBtnNegative;

  @NonNull
  public final TextView idBtnPositive;

  @NonNull
  public final TextView idTxtMessage;

  @NonNull
  public final TextView idTxtProgress;

  @NonNull
  public final TextView idTxtTitle;

  /**
   * Read by the title, the message and both button texts, and by the negative button's visibility.
   * Null clears all four texts.
   */
  @Bindable
  protected UpgradeDTO mUpgrade;

  /**
   * Null hides the progress text; any other value shows it.
   */
  @Bindable
  protected UpgradeProgressDTO mUpgradeProgress;

  /**
   * The same listener is attached to both buttons, so a click on either one reaches it along with
   * that button's view.
   */
  @Bindable
  protected OnClickListener mClickListener;

  protected SoftUpdateDialogKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons,
      TextView idBtnNegative,
      TextView idBtnPositive,
      TextView idTxtMessage,
      TextView idTxtProgress,
      TextView idTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.idBtnNegative = idBtnNegative;
    this.idBtnPositive = idBtnPositive;
    this.idTxtMessage = idTxtMessage;
    this.idTxtProgress = idTxtProgress;
    this.idTxtTitle = idTxtTitle;
  }

  public abstract void setUpgrade(@Nullable UpgradeDTO upgrade);

  @Nullable
  public UpgradeDTO getUpgrade() {
    return mUpgrade;
  }

  public abstract void setUpgradeProgress(@Nullable UpgradeProgressDTO upgradeProgress);

  @Nullable
  public UpgradeProgressDTO getUpgradeProgress() {
    return mUpgradeProgress;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
