/*
 * Abstract binding for the kanban layout that holds the bound LiveKanBanDataEntity; subclasses set
 * and render it, and callers read it back through getEntity.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

/**
 * Generated-style binding of layout_live_kanban_view: the views with ids and the variables its callers use.
 */
public abstract class LayoutLiveKanbanViewBinding extends ViewDataBinding {
  @Bindable
  protected LiveKanBanDataEntity mEntity;

  protected LayoutLiveKanbanViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable LiveKanBanDataEntity entity);

  @Nullable
  public LiveKanBanDataEntity getEntity() {
    return mEntity;
  }
}
