/*
 * Holds the views of an item that shows a LivePicAdminItem: two images and a name text. Each is
 * handed in by the subclass constructor and exposed as a final public field. setData is left
 * abstract, so the subclass decides how storing the item in mData marks the binding for a rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLivePicManageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView itemRvBottomRole;
    @NonNull
    public final android.widget.ImageView itemRvHead;
    @NonNull
    public final android.widget.TextView itemRvName;

    @Bindable
    protected com.lorranor.live.sdk.business.entity.LivePicAdminItem mData;

    protected ItemLivePicManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView itemRvBottomRole
        , android.widget.ImageView itemRvHead
        , android.widget.TextView itemRvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRvBottomRole = itemRvBottomRole;
        this.itemRvHead = itemRvHead;
        this.itemRvName = itemRvName;
    }

    public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LivePicAdminItem Data);
}
