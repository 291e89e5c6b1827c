/*
 * Gives typed access to the four named views of the item_consult_business_menu_view layout, either
 * by inflating that layout or by attaching to an already inflated view. Every inflate and bind
 * overload ends in a ViewDataBinding call carrying this layout's resource id, and the binding
 * built for that id fills the final view fields through the protected constructor.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

abstract public class ItemConsultBusinessMenuViewBinding extends androidx.databinding.ViewDataBinding
    {

        @NonNull
        public final LinearLayout llConsultMenuRoot;
        @NonNull
        public final TextView tvExtraDesc;
        @NonNull
        public final CheckedTextView tvMenu;
        @NonNull
        public final View viewLastDivider;

        /**
         * Stores each view as passed, so callers must keep this parameter order, which differs
         * from the slot order the views are mapped into.
         */
        protected ItemConsultBusinessMenuViewBinding(Object bindingComponent, View root, int localFieldCount
                , LinearLayout llConsultMenuRoot
                , TextView tvExtraDesc
                , CheckedTextView tvMenu
                , View viewLastDivider
        ) {
            super(bindingComponent, root, localFieldCount);
            this.llConsultMenuRoot = llConsultMenuRoot;
            this.tvExtraDesc = tvExtraDesc;
            this.tvMenu = tvMenu;
            this.viewLastDivider = viewLastDivider;
        }

        @NonNull
        public static ItemConsultBusinessMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Fills in the default binding component, so inflate(inflater, list, false) becomes
            // inflate(inflater, list, false, defaultComponent).
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemConsultBusinessMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // The cast holds because inflateInternal builds the binding registered for this layout
            // id; with attachToRoot true the new view is added to root, with false root only
            // supplies layout parameters.
            return (ItemConsultBusinessMenuViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consult_business_menu_view, root, attachToRoot, component);
        }

        @NonNull
        public static ItemConsultBusinessMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        @Deprecated
        public static ItemConsultBusinessMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // With no parent and attachToRoot false, the inflated view stays detached and gets no
            // layout parameters from a parent.
            return (ItemConsultBusinessMenuViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_consult_business_menu_view, null, false, component);
        }

        public static ItemConsultBusinessMenuViewBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static ItemConsultBusinessMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
            // Wraps a view that already exists instead of inflating a new one, so the view must
            // come from this same layout.
            return (ItemConsultBusinessMenuViewBinding) ViewDataBinding.bind(component, view, R.layout.item_consult_business_menu_view);
        }
    }
