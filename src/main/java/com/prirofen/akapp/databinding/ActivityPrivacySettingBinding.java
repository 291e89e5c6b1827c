/*
 * Holds eleven views of the privacy settings layout as final fields, plus one bindable variable,
 * the PrivacySettingActivity. The views are wired once through the constructor. A concrete
 * subclass decides how setting the activity reaches the views, while getVm just returns the stored
 * field.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.PrivacySettingActivity;

/**
 * Binding of the privacy settings: the permission states, recommendation switch, floating window
 * and the documents, whose taps go to the activity.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFloatingWindow;

  @NonNull
  public final SwitchCompat switchRecommend;

  @NonNull
  public final TextView tvCacheState;

  @NonNull
  public final TextView tvCalendarState;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvFloatingWindowState;

  @NonNull
  public final TextView tvIcpi;

  @NonNull
  public final TextView tvLocationState;

  @NonNull
  public final TextView tvMicrophoneState;

  @NonNull
  public final TextView tvPrivacyProtocol;

  @NonNull
  public final TextView tvThirdParty;

  /**
   * The activity that the bound taps call into. It is null until setVm runs, and readers must
   * allow for that.
   */
  @Bindable
  protected PrivacySettingActivity mVm;

  /**
   * Three framework arguments go to ViewDataBinding and the rest are stored as listed, so a caller
   * must pass the views in exactly this order.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFloatingWindow,
      SwitchCompat switchRecommend,
      TextView tvCacheState,
      TextView tvCalendarState,
      TextView tvCameraState,
      TextView tvFloatingWindowState,
      TextView tvIcpi,
      TextView tvLocationState,
      TextView tvMicrophoneState,
      TextView tvPrivacyProtocol,
      TextView tvThirdParty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFloatingWindow = llFloatingWindow;
    this.switchRecommend = switchRecommend;
    this.tvCacheState = tvCacheState;
    this.tvCalendarState = tvCalendarState;
    this.tvCameraState = tvCameraState;
    this.tvFloatingWindowState = tvFloatingWindowState;
    this.tvIcpi = tvIcpi;
    this.tvLocationState = tvLocationState;
    this.tvMicrophoneState = tvMicrophoneState;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvThirdParty = tvThirdParty;
  }

  /**
   * The concrete binding stores vm in mVm and requests a rebind.
   */
  public abstract void setVm(@Nullable PrivacySettingActivity vm);

  @Nullable
  public PrivacySettingActivity getVm() {
    return mVm;
  }
}
