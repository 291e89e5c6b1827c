/*
 * Shows the avatars of people picked so far. Tapping one clears its chosen flag, removes it from
 * this list and passes it to onPeopleRemoveListener, in that order, so the listener receives an
 * entity already marked unchosen.
 */
package com.lorranor.foundation.common.selectmember;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.FdtItemSelectPeoplePendingBinding;

/**
 * @class SelectPeoplePendingAdapter
 * @description 添加成员界面的【待选区】【适配器】
 */
public class SelectPeoplePendingAdapter extends SimpleViewModelAdapter<SelectPeopleItemEntity, FdtItemSelectPeoplePendingBinding> {
    /**
     * Optional; removal still happens when it is unset.
     */
    private ValueCallback<SelectPeopleItemEntity> onPeopleRemoveListener;

    public SelectPeoplePendingAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.fdt_item_select_people_pending;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<FdtItemSelectPeoplePendingBinding> holder, int position) {
        SelectPeopleItemEntity itemEntity = getItemData(position);
        // Only the avatar is bound into the row.
        holder.binding.setAvatar(itemEntity.avatar);
        holder.binding.ivItemSelectPeoplePending.setOnClickListener(view -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Uses the row's position at click time; a null item is ignored.
            SelectPeopleItemEntity itemData = getItemData(holder.getLayoutPosition());
            if (itemData != null) {
                itemData.chosen = false;
                removeData(itemData);
                if (onPeopleRemoveListener != null) {
                    onPeopleRemoveListener.onResult(itemData);
                }
            }
        });
    }

    public void setOnPeopleRemoveListener(ValueCallback<SelectPeopleItemEntity> onPeopleRemoveListener) {
        this.onPeopleRemoveListener = onPeopleRemoveListener;
    }
}
