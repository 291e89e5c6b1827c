/*
 * Lists search results with avatar, matched name text and position, and passes a tapped, available
 * person to the chosen listener.
 */
package com.lorranor.foundation.common.selectmember;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.FdtItemSearchPeopleBinding;

public class SearchPeopleAdapter
        extends SimpleViewModelAdapter<SelectPeopleItemEntity, FdtItemSearchPeopleBinding>
{
    private ValueCallback<SelectPeopleItemEntity> onPeopleChosenListener;

    protected SearchPeopleAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.fdt_item_search_people;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<FdtItemSearchPeopleBinding> holder, int position) {
        SelectPeopleItemEntity model = getItemData(position);
        holder.binding.setAvatar(model.avatar);
        // The name slot shows _searchResult rather than a plain name field.
        holder.binding.setName(model._searchResult);
        holder.binding.setPosition(position);

        holder.binding.clItemSearchPeople.setOnClickListener(view -> {
            // Taps that come too quickly after a previous tap are dropped.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }

            // The item is looked up by the holder's current layout position at click time rather
            // than the position captured at bind, so a shifted list still hands over the row's
            // present item.
            handleItemClick(getItemData(holder.getLayoutPosition()));
        });
    }

    private void handleItemClick(SelectPeopleItemEntity item) {
        // Null or unavailable items are ignored, as is any tap while no listener is set.
        if (null == item || item.unavailable) {
            return;
        }

        if (null != onPeopleChosenListener) {
            onPeopleChosenListener.onResult(item);
        }
    }

    public void setOnPeopleChosenListener(ValueCallback<SelectPeopleItemEntity> onPeopleChosenListener) {
        this.onPeopleChosenListener = onPeopleChosenListener;
    }

}
