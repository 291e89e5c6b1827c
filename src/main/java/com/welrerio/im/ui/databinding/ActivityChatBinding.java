/*
 * Exposes the views of the activity_chat layout as typed final fields for the chat screen, backed
 * by a generated data binding subclass. The static inflate methods build a new hierarchy from the
 * layout, and the bind methods wrap a view that was already inflated from it. Both routes go
 * through ViewDataBinding, which chooses the concrete class. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ResizeLayout;
import com.welrerio.im.ui.widget.IMStatusTextView;

public abstract class ActivityChatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final LinearLayout customServiceMenuLayout;

    @NonNull
    public final View facePanel;

    @NonNull
    public final FrameLayout leftIcon;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout llSmartThink;

    @NonNull
    public final RecyclerView menuRecycler;

    @NonNull
    public final TextView menuTitle;

    @NonNull
    public final ResizeLayout msgList;

    @NonNull
    public final SwipeRefreshLayout refreshSl;

    @NonNull
    public final ScrollView svSmartThink;

    @NonNull
    public final IMStatusTextView title;

    @NonNull
    public final ImageView titleRightIv;

    @NonNull
    public final RelativeLayout titleRightIvLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNetworkError;

    /**
     * The subclass passes views already found in the inflated hierarchy, and their order must
     * match this parameter list. _localFieldCount is forwarded to ViewDataBinding as the number of
     * observed fields.
     */
    protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backImageView, LinearLayout customServiceMenuLayout, View facePanel,
            FrameLayout leftIcon, ListView listView, LinearLayout llSmartThink,
            RecyclerView menuRecycler, TextView menuTitle, ResizeLayout msgList,
            SwipeRefreshLayout refreshSl, ScrollView svSmartThink, IMStatusTextView title,
            ImageView titleRightIv, RelativeLayout titleRightIvLayout, TextView tvCancel,
            TextView tvNetworkError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImageView = backImageView;
        this.customServiceMenuLayout = customServiceMenuLayout;
        this.facePanel = facePanel;
        this.leftIcon = leftIcon;
        this.listView = listView;
        this.llSmartThink = llSmartThink;
        this.menuRecycler = menuRecycler;
        this.menuTitle = menuTitle;
        this.msgList = msgList;
        this.refreshSl = refreshSl;
        this.svSmartThink = svSmartThink;
        this.title = title;
        this.titleRightIv = titleRightIv;
        this.titleRightIvLayout = titleRightIvLayout;
        this.tvCancel = tvCancel;
        this.tvNetworkError = tvNetworkError;
    }

    /**
     * attachToRoot follows LayoutInflater: when true, the new hierarchy is added to root.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root to a
     * container itself.
     */
    @Deprecated
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat,
                null, false, component);
    }

    /**
     * The layout id passed on tells data binding which generated class should wrap the given view.
     */
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
    }
}
