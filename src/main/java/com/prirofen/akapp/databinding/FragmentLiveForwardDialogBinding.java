/*
 * Holds the ten views of the live forward dialog: the close icon, a tabs row with two tab groups
 * (each a LinearLayout, a TextView and an indicator View), the forward image and the forward
 * button. The indicators are typed only as View and the binding keeps no variable, so any tab
 * switching works directly on these fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the live forward dialog: tabs with indicators, preview, close and forward.
 */
public abstract class FragmentLiveForwardDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnForward;

  @NonNull
  public final TextView btnTabOne;

  @NonNull
  public final TextView btnTabTwo;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorTwo;

  @NonNull
  public final ImageView ivForwardImg;

  @NonNull
  public final LinearLayout llTabOne;

  @NonNull
  public final LinearLayout llTabTwo;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Arguments arrive in alphabetical field order, not in slot order, and are stored unchanged.
   */
  protected FragmentLiveForwardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnForward,
      TextView btnTabOne,
      TextView btnTabTwo,
      ImageView dialogClose,
      View indicatorOne,
      View indicatorTwo,
      ImageView ivForwardImg,
      LinearLayout llTabOne,
      LinearLayout llTabTwo,
      LinearLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForward = btnForward;
    this.btnTabOne = btnTabOne;
    this.btnTabTwo = btnTabTwo;
    this.dialogClose = dialogClose;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.ivForwardImg = ivForwardImg;
    this.llTabOne = llTabOne;
    this.llTabTwo = llTabTwo;
    this.tabs = tabs;
  }
}
