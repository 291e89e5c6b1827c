/*
 * Declares typed view references for a layout showing ID card type, name and code texts, an item
 * list, a FAQ text and an update text, plus an included title toolbar held as its own nested
 * binding rather than as a view. The generated implementation locates the views and passes them to
 * the protected constructor.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAuthRealnameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView idCardCode;

  @NonNull
  public final TextView idCardName;

  @NonNull
  public final TextView idCardType;

  @NonNull
  public final LinearLayoutCompat itemList;

  @NonNull
  public final TextView realNameFaq;

  @NonNull
  public final LayoutTitleToolbarBinding titleBar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView tvUpdateAuthRealname;

  protected ActivityAuthRealnameLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idCardCode, TextView idCardName, TextView idCardType,
      LinearLayoutCompat itemList, TextView realNameFaq, LayoutTitleToolbarBinding titleBar,
      LinearLayout toolbarLayout, TextView tvUpdateAuthRealname) {
    // ViewDataBinding takes the component, the root and the count of observed local fields; the
    // views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.idCardCode = idCardCode;
    this.idCardName = idCardName;
    this.idCardType = idCardType;
    this.itemList = itemList;
    this.realNameFaq = realNameFaq;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvUpdateAuthRealname = tvUpdateAuthRealname;
  }
}
