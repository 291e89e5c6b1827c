/*
 * Holds typed references to a search layout's top bar, back image, input field, search text,
 * background and icon views, and a fragment container, plus a bindable activity. The constructor
 * only stores the views a subclass resolved. getActivity returns the stored activity, which is
 * null until the subclass's setActivity runs.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtSearchActivity;
import com.bridalix.android.library.kit.widget.ClearEditText;

public abstract class YxActivityPublishPdtSearchBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Protected so it changes only through the subclass's setActivity; no setter is declared at this
   * level.
   */
  @Bindable
  protected YXPublishPdtSearchActivity activity;

  /**
   * The views arrive already cast and are stored unchanged in the final fields.
   */
  protected YxActivityPublishPdtSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fragmentContainer, ConstraintLayout topBar,
      ClearEditText searchInput, ImageView backImage, TextView searchText, View searchBackground,
      View searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
    this.searchInput = searchInput;
    this.backImage = backImage;
    this.searchText = searchText;
    this.searchBackground = searchBackground;
    this.searchIcon = searchIcon;
  }

  @Nullable
  public YXPublishPdtSearchActivity getActivity() {
    return activity;
  }
}
