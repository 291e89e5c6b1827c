/*
 * Holds final references to the views of an audience status layout, together with the
 * LiveAudienceStatusViewModel bound to them. The views include ConstraintLayout containers, image
 * and text views, a RecyclerView and plain View elements. Subclasses supply the view model setter
 * and any update logic. This class only stores what its constructor is given, once, for the life
 * of the binding.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel;

public abstract class LayoutLiveAudienceStatusBinding extends ViewDataBinding {
  /**
   * Marked Bindable so a change of view model can be announced to observers of the binding;
   * subclasses write it through setStatusViewModel.
   */
  @Bindable
  protected LiveAudienceStatusViewModel mStatusViewModel;

  /**
   * Each view field is final and assigned once in the constructor, so a binding object refers to
   * one inflated layout for its whole life.
   */
  @NonNull
  public final ConstraintLayout idClEnd;

  @NonNull
  public final ConstraintLayout idClLoading;

  @NonNull
  public final ConstraintLayout idClRecommend;

  @NonNull
  public final ConstraintLayout idClRefresh;

  @NonNull
  public final ConstraintLayout idClStatus;

  @NonNull
  public final ImageView idImgBg;

  @NonNull
  public final ImageView idImgEndClose;

  /**
   * This class attaches no adapter or layout manager to the RecyclerView.
   */
  @NonNull
  public final RecyclerView idRvRecommend;

  @NonNull
  public final TextView idTxtOrder;

  @NonNull
  public final TextView idTxtOrderEmpty;

  @NonNull
  public final TextView idTxtPlayback;

  @NonNull
  public final TextView idTxtPlaybackEmpty;

  @NonNull
  public final TextView idTxtRefresh;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView36;

  /**
   * line, textView227, textView228, textView327 and textView328 are typed as plain View, so only
   * View methods can be called on them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView226;

  @NonNull
  public final View textView227;

  @NonNull
  public final View textView228;

  @NonNull
  public final TextView textView230;

  @NonNull
  public final TextView textView241;

  @NonNull
  public final TextView textView325;

  @NonNull
  public final TextView textView326;

  @NonNull
  public final View textView327;

  @NonNull
  public final View textView328;

  @NonNull
  public final TextView txtClose;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields. The view
   * arguments arrive in the same order as the fields and are stored as given, with no null checks
   * here.
   */
  protected LayoutLiveAudienceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idClEnd, ConstraintLayout idClLoading, ConstraintLayout idClRecommend,
      ConstraintLayout idClRefresh, ConstraintLayout idClStatus, ImageView idImgBg,
      ImageView idImgEndClose, RecyclerView idRvRecommend, TextView idTxtOrder,
      TextView idTxtOrderEmpty, TextView idTxtPlayback, TextView idTxtPlaybackEmpty,
      TextView idTxtRefresh, ImageView imageView26, ImageView imageView28, ImageView imageView29,
      ImageView imageView36, View line, TextView textView, TextView textView225,
      TextView textView226, View textView227, View textView228, TextView textView230,
      TextView textView241, TextView textView325, TextView textView326, View textView327,
      View textView328, TextView txtClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEnd = idClEnd;
    this.idClLoading = idClLoading;
    this.idClRecommend = idClRecommend;
    this.idClRefresh = idClRefresh;
    this.idClStatus = idClStatus;
    this.idImgBg = idImgBg;
    this.idImgEndClose = idImgEndClose;
    this.idRvRecommend = idRvRecommend;
    this.idTxtOrder = idTxtOrder;
    this.idTxtOrderEmpty = idTxtOrderEmpty;
    this.idTxtPlayback = idTxtPlayback;
    this.idTxtPlaybackEmpty = idTxtPlaybackEmpty;
    this.idTxtRefresh = idTxtRefresh;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView36 = imageView36;
    this.line = line;
    this.textView = textView;
    this.textView225 = textView225;
    this.textView226 = textView226;
    this.textView227 = textView227;
    this.textView228 = textView228;
    this.textView230 = textView230;
    this.textView241 = textView241;
    this.textView325 = textView325;
    this.textView326 = textView326;
    this.textView327 = textView327;
    this.textView328 = textView328;
    this.txtClose = txtClose;
  }

  /**
   * The parameter is Nullable, so implementations must accept null, which unbinds the view model.
   */
  public abstract void setStatusViewModel(@Nullable LiveAudienceStatusViewModel statusViewModel);
}
