/*
 * Base binding that exposes the menu layout's single CheckedTextView. The subclass constructor
 * finds the view and passes it up, with the local field count, to ViewDataBinding.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_smart_reply_menu_view, the smart reply menu of MenuTypeOneView.
 */
public abstract class ItemSmartReplyMenuViewBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null, so callers use it without checks; its text and checked state are
   * left to them.
   */
  @NonNull
  public final CheckedTextView tvMenu;

  protected ItemSmartReplyMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMenu = tvMenu;
  }
}
