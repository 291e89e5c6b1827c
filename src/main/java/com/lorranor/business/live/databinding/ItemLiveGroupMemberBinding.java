/*
 * Declares the binding type for a live group member item: a container view, an icon view and an
 * ItemLiveManagerMemberViewModel that a subclass binds through setViewModel.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel;

public abstract class ItemLiveGroupMemberBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItemRecommendGroupIcon;

    @NonNull
    public final android.widget.ImageView ivItemRecommendGroupIcon;


    @Bindable
    protected ItemLiveManagerMemberViewModel mViewModel;

    protected ItemLiveGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clItemRecommendGroupIcon
        , android.widget.ImageView ivItemRecommendGroupIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemRecommendGroupIcon = clItemRecommendGroupIcon;
        this.ivItemRecommendGroupIcon = ivItemRecommendGroupIcon;
    }

    /**
     * Allows null; the subclass stores the value and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel ViewModel);

    /**
     * Returns the last view model set, or null before any has been set.
     */
    @Nullable
    public com.lorranor.business.live.manage.viewmodel.ItemLiveManagerMemberViewModel getViewModel() {
        return mViewModel;
    }
}
