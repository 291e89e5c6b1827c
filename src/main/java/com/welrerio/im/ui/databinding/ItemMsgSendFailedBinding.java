/*
 * Holds the error container and the two text views of the item_msg_send_failed layout as final
 * fields. The static inflate and bind overloads all pass this layout's id to ViewDataBinding,
 * which creates the binding class for that id, and that class supplies the three views through the
 * protected constructor.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

abstract public class ItemMsgSendFailedBinding extends androidx.databinding.ViewDataBinding
    {

        @NonNull
        public final LinearLayout errorLayout;
        @NonNull
        public final TextView tvDebug;
        @NonNull
        public final TextView tvErrorMessage;

        /**
         * The parameter order is errorLayout, tvDebug, tvErrorMessage; both text views share one
         * type, so a swapped argument would compile and still set the wrong field.
         */
        protected ItemMsgSendFailedBinding(Object bindingComponent, View root, int localFieldCount
                , LinearLayout errorLayout
                , TextView tvDebug
                , TextView tvErrorMessage
        ) {
            super(bindingComponent, root, localFieldCount);
            this.errorLayout = errorLayout;
            this.tvDebug = tvDebug;
            this.tvErrorMessage = tvErrorMessage;
        }

        @NonNull
        public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses the default component; with attachToRoot true the view is added to root.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // The downcast relies on inflateInternal creating the binding tied to
            // item_msg_send_failed.
            return (ItemMsgSendFailedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_send_failed, root, attachToRoot, component);
        }

        @NonNull
        public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater) {
            // Same as inflating with a null parent and attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemMsgSendFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // No parent is given, so the returned root view is detached and the caller decides
            // where it goes.
            return (ItemMsgSendFailedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_send_failed, null, false, component);
        }

        public static ItemMsgSendFailedBinding bind(@NonNull View view) {
            // Binds an existing item_msg_send_failed view through the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static ItemMsgSendFailedBinding bind(@NonNull View view, @Nullable Object component) {
            // Looks up the binding for this layout id and applies it to view instead of inflating.
            return (ItemMsgSendFailedBinding) ViewDataBinding.bind(component, view, R.layout.item_msg_send_failed);
        }
    }
