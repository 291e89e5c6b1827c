package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding the app mapper names for this layout; no code looks up its views.
 */
public abstract class WalletTieCardDialogBinding extends ViewDataBinding {
  protected WalletTieCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
