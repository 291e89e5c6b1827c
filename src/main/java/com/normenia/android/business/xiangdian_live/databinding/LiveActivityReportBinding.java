/*
 * Holds typed references to the report screen's thirteen views with ids and one bindable variable,
 * for the screen's code to read and fill. The variable is typed LiveReportActivity even though the
 * field and its accessors say view model, so callers hand the activity itself to setViewModel. The
 * subclass resolves the views and implements the setter; the getter returns what that setter
 * stored.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity;

/**
 * Generated-style binding of LiveActivityReport's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class LiveActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText2;

  @NonNull
  public final NestedScrollView idRcNs;

  @NonNull
  public final RelativeLayout idRlPic;

  @NonNull
  public final RecyclerView idRvProductImgList;

  @NonNull
  public final TextView idTxtPicLimit;

  @NonNull
  public final TextView idTxtPicTitle;

  @NonNull
  public final TextView idTxtReason;

  @NonNull
  public final TextView idTxtSubmit;

  @NonNull
  public final ImageView liveReportBack;

  @NonNull
  public final RelativeLayout liveReportTitle;

  @NonNull
  public final TextView textView166;

  @NonNull
  public final TextView textView170;

  @NonNull
  public final TextView textView37;

  /**
   * Holds a LiveReportActivity despite its name; it is null until the subclass's setViewModel
   * stores a value.
   */
  @Bindable
  protected LiveReportActivity mViewModel;

  /**
   * The view arguments arrive in one fixed order and are copied one for one into the matching
   * final fields. Several neighbours share a type, such as the six TextView arguments from
   * idTxtPicLimit on. If a subclass swaps two of them, the code still compiles, but each field
   * then points at the wrong view.
   */
  protected LiveActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText2, NestedScrollView idRcNs, RelativeLayout idRlPic, RecyclerView idRvProductImgList, TextView idTxtPicLimit, TextView idTxtPicTitle, TextView idTxtReason, TextView idTxtSubmit, ImageView liveReportBack, RelativeLayout liveReportTitle, TextView textView166, TextView textView170, TextView textView37) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText2 = editText2;
    this.idRcNs = idRcNs;
    this.idRlPic = idRlPic;
    this.idRvProductImgList = idRvProductImgList;
    this.idTxtPicLimit = idTxtPicLimit;
    this.idTxtPicTitle = idTxtPicTitle;
    this.idTxtReason = idTxtReason;
    this.idTxtSubmit = idTxtSubmit;
    this.liveReportBack = liveReportBack;
    this.liveReportTitle = liveReportTitle;
    this.textView166 = textView166;
    this.textView170 = textView170;
    this.textView37 = textView37;
  }

  /**
   * Takes the activity instance, not a separate view model; passing null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable LiveReportActivity viewModel);

  @Nullable
  public LiveReportActivity getViewModel() {
    // Null until the setter has run, or after it was given null.
    return mViewModel;
  }
}
