/*
 * Declares the binding base for a layout whose only exposed view is its ConstraintLayout root,
 * clLiveRoom. It has no bindable variables, and the constructor forwards the observable slot count
 * and stores that view.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LiveActivityLiveRoomBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLiveRoom;
    protected LiveActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clLiveRoom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLiveRoom = clLiveRoom;
    }

}
