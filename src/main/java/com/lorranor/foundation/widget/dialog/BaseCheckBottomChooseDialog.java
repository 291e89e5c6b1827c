/*
 * Shows a single-choice list in a dialog using the check-style row layout: each row is bound from
 * the item's own chosen flag and label. A tap marks that item chosen, clears the flag on every
 * other item, refreshes the list and then passes the item to the callback, and dismisses the
 * dialog only when a callback is present. Items carry the selection state themselves, and the
 * adapter holds no selected index of its own.
 */
package com.lorranor.foundation.widget.dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.ItemCheckBottomChooseBinding;

public class BaseCheckBottomChooseDialog<T extends BaseCheckBottomChooseDialog.IBaseBottomChoose> {

    private AppCompatDialog dialog;
    private ValueCallback<T> callback;


    public BaseCheckBottomChooseDialog<T> dismiss(){
        dialog.dismiss();
        return this;
    }

    public BaseBottomChooseAdapter adapter;

    /**
     * With no callback the dialog stays open and the choice only shows in the list.
     */
    private void onChosen(T chosen){
        if (callback != null) {
            callback.onResult(chosen);
            dismiss();
        }
    }

    public interface IBaseBottomChoose{
        boolean isChosen();
        void setChosen(boolean isChosen);
        String textContent();
    }

    public class BaseBottomChooseAdapter extends SimpleViewModelAdapter<T, ItemCheckBottomChooseBinding> {

        protected BaseBottomChooseAdapter() {
            super(null);
        }

        @Override
        public int itemLayoutId() {
            // This layout is what sets these rows apart from BaseBottomChooseDialog's; the binding
            // and click logic below match it.
            return R.layout.item_check_bottom_choose;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemCheckBottomChooseBinding> holder, int position) {
            // A null item leaves the row bound as it was, with no click handler set by this call.
            T dataItem = getItemData(position);
            if (dataItem == null) {
                return;
            }

            // Rows are bound from item state, so after notifyDataUpdated each row redraws with its
            // current flag.
            holder.binding.setChosen(dataItem.isChosen());
            holder.binding.setName(dataItem.textContent());

            holder.binding.clItemBaseBottomChoose.setOnClickListener(v -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                // The position is read at click time rather than taken from the bound position, so
                // the row's current item is used even if the list shifted after binding.
                T onClickItem = getItemData(holder.getLayoutPosition());
                if (onClickItem == null) {
                    return;
                }

                // Single choice is kept by reference: every item that is not the tapped instance
                // is cleared, so an instance listed twice stays chosen in both places.
                onClickItem.setChosen(true);
                for (T item : getData()) {
                    if (item != onClickItem){
                        item.setChosen(false);
                    }
                }

                // The refresh comes before the callback, so the list already shows the new choice
                // when the result is handed out.
                adapter.notifyDataUpdated();
                onChosen(onClickItem);
            });
        }
    }
}
