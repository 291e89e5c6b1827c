/*
 * Exposes the menu text view and the divider of the item_highlight_reply_menu_view layout as final
 * fields. Each inflate and bind overload ends in a ViewDataBinding call with this layout's id, and
 * the binding built for that id fills both fields through the protected constructor.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

abstract public class ItemHighlightReplyMenuViewBinding extends androidx.databinding.ViewDataBinding
    {

        @NonNull
        public final CheckedTextView tvMenu;
        @NonNull
        public final View viewItemDivider;

        /**
         * Keeps the menu view first and the divider second; a subclass that swapped them would
         * fail its casts or store the wrong view.
         */
        protected ItemHighlightReplyMenuViewBinding(Object bindingComponent, View root, int localFieldCount
                , CheckedTextView tvMenu
                , View viewItemDivider
        ) {
            super(bindingComponent, root, localFieldCount);
            this.tvMenu = tvMenu;
            this.viewItemDivider = viewItemDivider;
        }

        @NonNull
        public static ItemHighlightReplyMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Adds the default component, then inflates into or next to root depending on
            // attachToRoot.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemHighlightReplyMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // inflateInternal returns the binding registered for this layout id, which is why the
            // downcast succeeds.
            return (ItemHighlightReplyMenuViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_highlight_reply_menu_view, root, attachToRoot, component);
        }

        @NonNull
        public static ItemHighlightReplyMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
            // One-argument form: no parent and no attaching, through the default component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemHighlightReplyMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Passes null as parent with attachToRoot false, so the caller must add the returned
            // root view to a container itself.
            return (ItemHighlightReplyMenuViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_highlight_reply_menu_view, null, false, component);
        }

        public static ItemHighlightReplyMenuViewBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static ItemHighlightReplyMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
            // Binds to an existing view rather than inflating; the view must have been inflated
            // from item_highlight_reply_menu_view.
            return (ItemHighlightReplyMenuViewBinding) ViewDataBinding.bind(component, view, R.layout.item_highlight_reply_menu_view);
        }
    }
