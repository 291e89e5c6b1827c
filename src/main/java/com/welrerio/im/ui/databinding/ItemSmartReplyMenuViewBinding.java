package com.welrerio.im.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_smart_reply_menu_view, the smart reply menu of MenuTypeOneView.
 */
public abstract class ItemSmartReplyMenuViewBinding extends ViewDataBinding {
  protected ItemSmartReplyMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
