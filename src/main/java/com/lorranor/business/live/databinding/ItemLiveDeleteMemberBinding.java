/*
 * Declares the views that callers of the delete-member row reach directly (the avatar, the
 * selection check and the tag container) and the row's two layout variables, the person entity and
 * its item view model. Both setters are abstract, and each getter returns the last value set,
 * which is null before any set.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.manage.viewmodel.ItemLiveDeleteMemberViewModel;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

/**
 * Generated-style binding of ItemLiveDeleteMember's layout: its views with ids and its layout variables; the Impl binds them.
 */
public abstract class ItemLiveDeleteMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivItemSelectContactCheck;

  @NonNull
  public final LinearLayout layoutTags;

  @Bindable
  protected LiveMangerPersonEntity mData;

  @Bindable
  protected ItemLiveDeleteMemberViewModel mViewModel;

  protected ItemLiveDeleteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivItemSelectContactCheck, LinearLayout layoutTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivItemSelectContactCheck = ivItemSelectContactCheck;
    this.layoutTags = layoutTags;
  }

  public abstract void setData(@Nullable LiveMangerPersonEntity data);

  @Nullable
  public LiveMangerPersonEntity getData() {
    return mData;
  }

  public abstract void setViewModel(@Nullable ItemLiveDeleteMemberViewModel viewModel);

  @Nullable
  public ItemLiveDeleteMemberViewModel getViewModel() {
    return mViewModel;
  }
}
