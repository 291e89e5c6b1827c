package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of item_live_chat_material_trans: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveChatMaterialTransBinding extends ViewDataBinding {
  protected ItemLiveChatMaterialTransBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
