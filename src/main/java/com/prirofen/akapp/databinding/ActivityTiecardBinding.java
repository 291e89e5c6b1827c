/*
 * Holds the card binding page's views as public final fields, so activity code reaches them
 * without id lookups. The constructor fills each field once from arguments that the implementation
 * class casts out of the mapped view array. titleLayout is a nested binding for the shared top bar
 * rather than a view.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.databinding.LayoutTopBinding;
import com.prirofen.akapp.widget.TitleClearEditView;

/**
 * Binding of the card binding page: the inputs, the bank, the agreement and next.
 */
public abstract class ActivityTiecardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bankLayout;

  /**
   * One of four TitleClearEditView inputs on the page, alongside idcardView, nameView and
   * phoneView.
   */
  @NonNull
  public final TitleClearEditView bankNoView;

  @NonNull
  public final TextView gotoProtocol;

  @NonNull
  public final TitleClearEditView idcardView;

  @NonNull
  public final TitleClearEditView nameView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TitleClearEditView phoneView;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final ImageView tieBankLogoIv;

  @NonNull
  public final TextView tieBankNameTv;

  /**
   * Nested binding of the included top bar; its own views are reached through this binding, not
   * through fields here.
   */
  @NonNull
  public final LayoutTopBinding titleLayout;

  /**
   * Parameters follow the fields' alphabetical order, and the implementation's constructor casts
   * array slots in exactly this order, so a reordering on either side would put views into the
   * wrong fields. The implementation passes 1 as _localFieldCount, the one observed field being
   * titleLayout.
   */
  protected ActivityTiecardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bankLayout,
      TitleClearEditView bankNoView,
      TextView gotoProtocol,
      TitleClearEditView idcardView,
      TitleClearEditView nameView,
      Button nextBtn,
      TitleClearEditView phoneView,
      LinearLayout protocolLayout,
      ImageView selectView,
      ImageView tieBankLogoIv,
      TextView tieBankNameTv,
      LayoutTopBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankLayout = bankLayout;
    this.bankNoView = bankNoView;
    this.gotoProtocol = gotoProtocol;
    this.idcardView = idcardView;
    this.nameView = nameView;
    this.nextBtn = nextBtn;
    this.phoneView = phoneView;
    this.protocolLayout = protocolLayout;
    this.selectView = selectView;
    this.tieBankLogoIv = tieBankLogoIv;
    this.tieBankNameTv = tieBankNameTv;
    this.titleLayout = titleLayout;
  }
}
