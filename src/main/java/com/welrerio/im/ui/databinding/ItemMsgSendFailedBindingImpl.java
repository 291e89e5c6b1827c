/*
 * Binding for item_msg_send_failed that maps three id'd views and a ConstraintLayout root out of
 * the inflated view tree into the parent's fields. After tagging the root with itself it keeps one
 * dirty flag; invalidateAll sets it and requests a rebind, and executeBindings only clears it,
 * because no values are bound to the views.
 */
package com.welrerio.im.ui.databinding;

import com.welrerio.im.ui.R;

public class ItemMsgSendFailedBindingImpl extends ItemMsgSendFailedBinding  
    {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Slot 0 is the root; errorLayout gets 1, tvErrorMessage 2 and tvDebug 3. No includes are
         * declared.
         */
        static
            {
                sIncludes = null;
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.errorLayout, 1);
                sViewsWithIds.put(R.id.tvErrorMessage, 2);
                sViewsWithIds.put(R.id.tvDebug, 3);
            }

        // views
        @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
        // Dirty flag values.
        private long mDirtyFlags = -1;

        @SuppressWarnings("this-escape")
        public ItemMsgSendFailedBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root)
            {
                // Four slots: the root plus the three mapped ids, so tvDebug at slot 3 is the last
                // index.
                this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
            }
        private ItemMsgSendFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings)
            {
                // Slots are reordered for the parent: tvDebug is read from bindings[3] and passed
                // before tvErrorMessage from bindings[2], matching the parent's parameter order
                // rather than the slot order.
                super(bindingComponent, root, 0
                        , (android.widget.LinearLayout) bindings[1]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[2]
                );
                this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
                // Clears the root's layout tag, then setRootTag stores this binding on the root
                // view.
                this.mboundView0.setTag(null);
                setRootTag(root);
                // Starts dirty so the first rebind runs.
                invalidateAll();
            }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Synchronized because a long assignment may be split into two writes without
                    // the lock.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any nonzero value, including the initial -1, counts as pending.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Accepts every id and stores nothing.
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields exist, so field changes are ignored.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // The pass only resets the flag; no view property is changed here.
                mDirtyFlags = 0;
            }
        }
    }
