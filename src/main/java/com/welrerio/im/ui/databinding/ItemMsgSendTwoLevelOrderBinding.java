/*
 * Gives typed access to the fourteen views of the item_msg_send_two_level_order layout, among them
 * the project's own CircleImageView, IMBottomView and OrderCardView widgets. Every inflate and
 * bind overload hands this layout's id to ViewDataBinding, which creates the binding registered
 * for it, and that binding fills the final fields through the protected constructor. rootLayout is
 * one of the fields, so the layout's root view is reachable both from it and from getRoot.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.widget.IMBottomView;
import com.welrerio.im.ui.widget.OrderCardView;

abstract public class ItemMsgSendTwoLevelOrderBinding extends androidx.databinding.ViewDataBinding
    {

        @NonNull
        public final CircleImageView avatar;
        @NonNull
        public final CheckBox cbChoose;
        @NonNull
        public final LinearLayout contentLayout;
        @NonNull
        public final IMBottomView errView;
        @NonNull
        public final ImageView hat;
        @NonNull
        public final LinearLayout llContainer;
        @NonNull
        public final OrderCardView ocv;
        @NonNull
        public final RelativeLayout rlAvatar;
        @NonNull
        public final LinearLayout rootLayout;
        @NonNull
        public final ProgressBar sendLoading;
        @NonNull
        public final ImageView sendStatus;
        @NonNull
        public final View topView;
        @NonNull
        public final TextView tvOrderShopNumber;
        @NonNull
        public final TextView tvOrderShopState;

        /**
         * Fourteen views arrive in alphabetical field order, avatar through tvOrderShopState, not
         * in the order their ids are mapped; several parameters share a type, such as the three
         * LinearLayouts and the two TextViews, so a swapped argument would compile and silently
         * set the wrong field.
         */
        protected ItemMsgSendTwoLevelOrderBinding(Object bindingComponent, View root, int localFieldCount
                , CircleImageView avatar
                , CheckBox cbChoose
                , LinearLayout contentLayout
                , IMBottomView errView
                , ImageView hat
                , LinearLayout llContainer
                , OrderCardView ocv
                , RelativeLayout rlAvatar
                , LinearLayout rootLayout
                , ProgressBar sendLoading
                , ImageView sendStatus
                , View topView
                , TextView tvOrderShopNumber
                , TextView tvOrderShopState
        ) {
            // The parent keeps the root view and component; the assignments below only copy
            // references and change nothing about the views themselves.
            super(bindingComponent, root, localFieldCount);
            this.avatar = avatar;
            this.cbChoose = cbChoose;
            this.contentLayout = contentLayout;
            this.errView = errView;
            this.hat = hat;
            this.llContainer = llContainer;
            this.ocv = ocv;
            this.rlAvatar = rlAvatar;
            this.rootLayout = rootLayout;
            this.sendLoading = sendLoading;
            this.sendStatus = sendStatus;
            this.topView = topView;
            this.tvOrderShopNumber = tvOrderShopNumber;
            this.tvOrderShopState = tvOrderShopState;
        }

        @NonNull
        public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Adds the default component; attachToRoot true adds the inflated view to root, false
            // uses root only for layout parameters.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // inflateInternal builds the binding registered for item_msg_send_two_level_order, so
            // the cast to this type holds.
            return (ItemMsgSendTwoLevelOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_send_two_level_order, root, attachToRoot, component);
        }

        @NonNull
        public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater) {
            // Equivalent to passing a null parent and attachToRoot false with the default
            // component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // With no parent, the new view comes back detached and the caller must attach it, for
            // example as a list item view.
            return (ItemMsgSendTwoLevelOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_send_two_level_order, null, false, component);
        }

        public static ItemMsgSendTwoLevelOrderBinding bind(@NonNull View view) {
            // Binds an existing view using the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static ItemMsgSendTwoLevelOrderBinding bind(@NonNull View view, @Nullable Object component) {
            // Reuses a view already inflated from this layout instead of creating one; the view
            // must come from item_msg_send_two_level_order for the lookup by layout id to produce
            // this type.
            return (ItemMsgSendTwoLevelOrderBinding) ViewDataBinding.bind(component, view, R.layout.item_msg_send_two_level_order);
        }
    }
