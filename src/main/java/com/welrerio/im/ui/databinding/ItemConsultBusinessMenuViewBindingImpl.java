/*
 * Concrete binding for item_consult_business_menu_view: it finds the layout's views by id, passes
 * them to the parent's fields, and tags the root view with this binding. executeBindings writes no
 * values to the views, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears one flag.
 */
package com.welrerio.im.ui.databinding;

import com.welrerio.im.ui.R;

public class ItemConsultBusinessMenuViewBindingImpl extends ItemConsultBusinessMenuViewBinding  
    {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Gives each id its slot in the array that mapBindings returns; slot 0 is kept for the
         * root, so tv_menu lands in bindings[2]. No included layouts exist, hence sIncludes is
         * null.
         */
        static
            {
                sIncludes = null;
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.ll_consult_menu_root, 1);
                sViewsWithIds.put(R.id.tv_menu, 2);
                sViewsWithIds.put(R.id.tv_extra_desc, 3);
                sViewsWithIds.put(R.id.view_last_divider, 4);
            }

        // views
        @androidx.annotation.NonNull private final android.widget.LinearLayout mboundView0;
        // Dirty flag values.
        private long mDirtyFlags = -1;

        @SuppressWarnings("this-escape")
        public ItemConsultBusinessMenuViewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root)
            {
                // Asks for 5 slots: the root at 0 plus the four mapped ids at 1 to 4, so
                // view_last_divider at slot 4 still fits.
                this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
            }
        private ItemConsultBusinessMenuViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings)
            {
                // Slots are reordered to match the parent's parameters: tvExtraDesc is passed
                // second but read from bindings[3], and tvMenu is passed third from bindings[2]. A
                // field count of 0 means no observable fields are watched.
                super(bindingComponent, root, 0
                        , (android.widget.LinearLayout) bindings[1]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.CheckedTextView) bindings[2]
                        , (android.view.View) bindings[4]
                );
                this.mboundView0 = (android.widget.LinearLayout) bindings[0];
                // Clears the root's layout tag before setRootTag stores this binding on the root,
                // so DataBindingUtil.getBinding on that view returns this instance.
                this.mboundView0.setTag(null);
                setRootTag(root);
                // Marks the binding dirty so that a first executeBindings pass is scheduled.
                invalidateAll();
            }

        @Override
        public void invalidateAll() {
            // The lock matters because a long write is not atomic in Java without it, and
            // hasPendingBindings and executeBindings read or write the same flag.
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // The flag starts at -1, so a new binding reports pending work until
                // executeBindings sets it to 0.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Returns true for any id while storing nothing, because the class has no variable
            // fields.
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered, so no field change ever triggers a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Clearing the flag is the whole pass, so the views keep whatever the layout and
                // callers set on them.
                mDirtyFlags = 0;
            }
        }
    }
