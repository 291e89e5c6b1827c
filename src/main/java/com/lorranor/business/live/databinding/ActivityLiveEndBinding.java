/*
 * Holds the view handles and bound variables for the live-end screen. There are twelve views,
 * which a subclass constructor passes in already cast. There are three variables, each set through
 * an abstract setter: a live detail, a board of counts and the screen's activity. The implementing
 * class records which variable changed and redraws only the views that depend on it. This class
 * keeps the references.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.LiveEndActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

public abstract class ActivityLiveEndBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idClStatus;

  @NonNull
  public final ImageView idImgBg;

  @NonNull
  public final LinearLayout idLlCount1;

  @NonNull
  public final LinearLayout idLlCount2;

  @NonNull
  public final LinearLayout idLlCount3;

  @NonNull
  public final TextView idTxtBack;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView226;

  @NonNull
  public final View textView227;

  @NonNull
  public final View textView228;

  @NonNull
  public final TextView textView229;

  /**
   * Supplies the cover URL and the creator avatar URL in the implementing class.
   */
  @Bindable
  protected LiveDetailEntity mLiveData;

  /**
   * Supplies every count, the creator nickname, the close remark and the sale visibility flag
   * shown on the screen.
   */
  @Bindable
  protected LiveKanBanDataEntity mData;

  /**
   * Receives clicks on idTxtBack through a listener that forwards to it.
   */
  @Bindable
  protected LiveEndActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The shown subclass
   * passes 0 because none of its variables are observed field by field.
   */
  protected ActivityLiveEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idClStatus, ImageView idImgBg, LinearLayout idLlCount1,
      LinearLayout idLlCount2, LinearLayout idLlCount3, TextView idTxtBack, ImageView imageView26,
      TextView textView225, TextView textView226, View textView227, View textView228,
      TextView textView229) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClStatus = idClStatus;
    this.idImgBg = idImgBg;
    this.idLlCount1 = idLlCount1;
    this.idLlCount2 = idLlCount2;
    this.idLlCount3 = idLlCount3;
    this.idTxtBack = idTxtBack;
    this.imageView26 = imageView26;
    this.textView225 = textView225;
    this.textView226 = textView226;
    this.textView227 = textView227;
    this.textView228 = textView228;
    this.textView229 = textView229;
  }

  /**
   * Each setter accepts null. The shown implementation then falls back to null text, zero counts,
   * a hidden sales row or no click listener instead of failing.
   */
  public abstract void setLiveData(@Nullable LiveDetailEntity LiveData);

  public abstract void setData(@Nullable LiveKanBanDataEntity Data);

  public abstract void setActivity(@Nullable LiveEndActivity Activity);
}
