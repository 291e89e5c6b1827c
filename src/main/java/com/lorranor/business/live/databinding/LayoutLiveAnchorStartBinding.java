/*
 * Holds the anchor start layout's ten id-mapped views as public final fields, set once in the
 * constructor, and one view-model variable. setStartViewModel is abstract, so storing the model
 * and any rebind happen in a subclass. getStartViewModel returns whatever was last stored there,
 * which is null before any set.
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
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel;

/**
 * Generated-style binding of LayoutLiveAnchorStart's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LayoutLiveAnchorStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idImgLogo;

  @NonNull
  public final ImageView idImgStartClose;

  @NonNull
  public final ConstraintLayout idLlStart;

  @NonNull
  public final StatusBarFillView idSbfTop;

  @NonNull
  public final TextView idTxtBeauty;

  @NonNull
  public final TextView idTxtDetail;

  @NonNull
  public final TextView idTxtMirror;

  @NonNull
  public final TextView idTxtPlay;

  @NonNull
  public final TextView idTxtRotate;

  @NonNull
  public final TextView idTxtStartHint;

  /**
   * Null until a subclass stores a model. Reading it through getStartViewModel causes no rebind.
   */
  @Bindable
  protected LiveAnchorStartViewModel mStartViewModel;

  /**
   * The ten views are stored in parameter order. Which slot each comes from is decided by the
   * subclass's mapBindings call.
   */
  protected LayoutLiveAnchorStartBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idImgLogo, ImageView idImgStartClose, ConstraintLayout idLlStart, StatusBarFillView idSbfTop, TextView idTxtBeauty, TextView idTxtDetail, TextView idTxtMirror, TextView idTxtPlay, TextView idTxtRotate, TextView idTxtStartHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImgLogo = idImgLogo;
    this.idImgStartClose = idImgStartClose;
    this.idLlStart = idLlStart;
    this.idSbfTop = idSbfTop;
    this.idTxtBeauty = idTxtBeauty;
    this.idTxtDetail = idTxtDetail;
    this.idTxtMirror = idTxtMirror;
    this.idTxtPlay = idTxtPlay;
    this.idTxtRotate = idTxtRotate;
    this.idTxtStartHint = idTxtStartHint;
  }

  /**
   * The annotation allows a null model, and nothing here checks for one.
   */
  public abstract void setStartViewModel(@Nullable LiveAnchorStartViewModel startViewModel);

  @Nullable
  public LiveAnchorStartViewModel getStartViewModel() {
    return mStartViewModel;
  }
}
