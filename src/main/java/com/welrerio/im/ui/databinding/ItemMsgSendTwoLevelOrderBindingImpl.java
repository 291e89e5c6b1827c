/*
 * Binding for item_msg_send_two_level_order that finds thirteen id'd views plus the root in the
 * inflated tree and passes all fourteen to the parent's fields. Here the root is itself a declared
 * field, rootLayout, so no separate root reference is kept. A single dirty flag is set on
 * construction and by invalidateAll and cleared by executeBindings, which binds no values to the
 * views.
 */
package com.welrerio.im.ui.databinding;

import com.welrerio.im.ui.R;

public class ItemMsgSendTwoLevelOrderBindingImpl extends ItemMsgSendTwoLevelOrderBinding  
    {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Slot 0 is the root; the mapped ids take slots 1 to 13 in layout order, for example
         * avatar at 4 and errView at 13. No included layouts are declared.
         */
        static
            {
                sIncludes = null;
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.cb_choose, 1);
                sViewsWithIds.put(R.id.rl_avatar, 2);
                sViewsWithIds.put(R.id.top_view, 3);
                sViewsWithIds.put(R.id.avatar, 4);
                sViewsWithIds.put(R.id.hat, 5);
                sViewsWithIds.put(R.id.content_layout, 6);
                sViewsWithIds.put(R.id.send_loading, 7);
                sViewsWithIds.put(R.id.send_status, 8);
                sViewsWithIds.put(R.id.ll_container, 9);
                sViewsWithIds.put(R.id.tv_order_shop_number, 10);
                sViewsWithIds.put(R.id.tv_order_shop_state, 11);
                sViewsWithIds.put(R.id.ocv, 12);
                sViewsWithIds.put(R.id.errView, 13);
            }

        // Dirty flag values.
        private long mDirtyFlags = -1;

        @SuppressWarnings("this-escape")
        public ItemMsgSendTwoLevelOrderBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root)
            {
                // Fourteen slots: the root plus the thirteen ids mapped above, so errView at index
                // 13 is the last one.
                this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
            }
        private ItemMsgSendTwoLevelOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings)
            {
                // Slots are reordered into the parent's alphabetical parameter order: avatar is
                // passed first from bindings[4], cbChoose second from bindings[1], and rootLayout
                // comes from bindings[0], the root. Each cast throws if the layout uses another
                // view type for that id.
                super(bindingComponent, root, 0
                        , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[4]
                        , (android.widget.CheckBox) bindings[1]
                        , (android.widget.LinearLayout) bindings[6]
                        , (com.welrerio.im.ui.widget.IMBottomView) bindings[13]
                        , (android.widget.ImageView) bindings[5]
                        , (android.widget.LinearLayout) bindings[9]
                        , (com.welrerio.im.ui.widget.OrderCardView) bindings[12]
                        , (android.widget.RelativeLayout) bindings[2]
                        , (android.widget.LinearLayout) bindings[0]
                        , (android.widget.ProgressBar) bindings[7]
                        , (android.widget.ImageView) bindings[8]
                        , (android.view.View) bindings[3]
                        , (android.widget.TextView) bindings[10]
                        , (android.widget.TextView) bindings[11]
                );
                // The root is the rootLayout field, so its layout tag is cleared through it before
                // setRootTag records this binding on the root.
                this.rootLayout.setTag(null);
                setRootTag(root);
                // Leaves the binding dirty so a first pass is scheduled.
                invalidateAll();
            }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Under the lock, because without it a long write can be seen half done by
                    // another thread.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Reports pending work from construction, since the flag starts at -1, until a
                // pass sets it to 0.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Returns true for any id; there are no variable fields to store into.
            boolean variableSet = true;
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No fields are observed, so this never triggers a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Resetting the flag is the entire pass; the fourteen views keep whatever state
                // callers give them.
                mDirtyFlags = 0;
            }
        }
    }
