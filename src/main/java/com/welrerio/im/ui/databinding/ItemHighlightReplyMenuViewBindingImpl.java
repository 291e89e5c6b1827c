/*
 * Builds the item_highlight_reply_menu_view binding by mapping its two id'd views plus the
 * FrameLayout root out of the inflated tree. It then tags the root with itself and marks one dirty
 * flag; since executeBindings only clears that flag, the binding holds view references and nothing
 * else changes on a rebind.
 */
package com.welrerio.im.ui.databinding;

import com.welrerio.im.ui.R;

public class ItemHighlightReplyMenuViewBindingImpl extends ItemHighlightReplyMenuViewBinding  
    {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Slot 0 is the root FrameLayout; tv_menu takes slot 1 and view_item_divider slot 2, with
         * no included layouts.
         */
        static
            {
                sIncludes = null;
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.tv_menu, 1);
                sViewsWithIds.put(R.id.view_item_divider, 2);
            }

        // views
        @androidx.annotation.NonNull private final android.widget.FrameLayout mboundView0;
        // Dirty flag values.
        private long mDirtyFlags = -1;

        @SuppressWarnings("this-escape")
        public ItemHighlightReplyMenuViewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root)
            {
                // Requests 3 slots, one for the root and one for each mapped id.
                this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
            }
        private ItemHighlightReplyMenuViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings)
            {
                // Passes bindings[1] as the menu and bindings[2] as the divider; the casts throw
                // if the layout uses other view types for those ids.
                super(bindingComponent, root, 0
                        , (android.widget.CheckedTextView) bindings[1]
                        , (android.view.View) bindings[2]
                );
                this.mboundView0 = (android.widget.FrameLayout) bindings[0];
                // Removes the layout tag from the root so setRootTag can record this binding on
                // it.
                this.mboundView0.setTag(null);
                setRootTag(root);
                // Sets the dirty flag and asks for a rebind.
                invalidateAll();
            }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Written under the lock so readers on other threads never see a half-written
                    // long.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // True from construction, since the flag starts at -1, until executeBindings
                // clears it.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Reports success for every variable id without keeping anything.
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Nothing is observed, so this never asks for a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Resets the flag to 0, after which hasPendingBindings returns false.
                mDirtyFlags = 0;
            }
        }
    }
