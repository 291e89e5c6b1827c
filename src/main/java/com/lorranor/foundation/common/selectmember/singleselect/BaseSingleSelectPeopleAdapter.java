/*
 * Binds each entity into a row, with the name and tags supplied by the subclass, and sends
 * debounced row taps to handleChosen. In mode 2 a tap marks the item chosen, clears the flag on
 * other available items, refreshes the list and notifies the listener. In mode 1 the subclass
 * handles the tap through onItemChosen. Every non-null item that is accepted is recorded as
 * chosenData, and unavailable items are refused only in mode 2.
 */
package com.lorranor.foundation.common.selectmember.singleselect;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.databinding.FdtItemSingleSelectPeopleBinding;

/**
 * Single-choice list adapter. chosenData holds the last non-null item accepted by handleChosen.
 */
public abstract class BaseSingleSelectPeopleAdapter<T extends SelectPeopleItemEntity>
        extends SimpleViewModelAdapter<T, FdtItemSingleSelectPeopleBinding> {

    private T chosenData;

    /**
     * Called in mode 2 after the chosen flags are updated; the activity uses it to enable its
     * toolbar action.
     */
    private FuncListener<T> funcListener;

    /**
     * 选中/未选中时icon资源id
     */
    private int checkedDrawableResId = R.drawable.ic_small_checked;

    public BaseSingleSelectPeopleAdapter(BaseActivity activity) {
        super(activity);
    }

    public void setCheckedDrawableResId(int checkedDrawableResId) {
        this.checkedDrawableResId = checkedDrawableResId;
    }

    public void setFuncListener(FuncListener funcListener) {
        this.funcListener = funcListener;
    }

    public T getChosenData() {
        return chosenData;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.fdt_item_single_select_people;
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleViewModelViewHolder<FdtItemSingleSelectPeopleBinding> holder, int position) {

        final T data = getItemData(position);

        holder.binding.setData(data);
        holder.binding.setItemName(provideItemName(data));
        holder.binding.setChooseMode(provideChooseMode());
        // The drawable is resolved again on every bind from the application context, so a later
        // setCheckedDrawableResId affects rows bound afterwards.
        holder.binding.setCheckedDrawableResId(ContextCompat.getDrawable(Ctx.get(), checkedDrawableResId));

        onItemAddTags(holder.binding.tvTag1, holder.binding.tvTag2, data);

        holder.binding.clItemSelectPeople.setOnClickListener(view -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }

            // The position is read when the row is clicked, not captured at bind time, so the item
            // under the row is still correct after the list shifts.
            handleChosen(getItemData(holder.getLayoutPosition()));
        });

    }

    /**
     * Keeps the chosen flags in step with the tap. For example, with A chosen and B tapped, A
     * becomes false and B true. An unavailable item keeps its chosen flag, because the loop skips
     * it.
     */
    private void updateChooseUI(T p) {

        // Null or unavailable items change no flags and trigger no refresh.
        if (p == null || p.unavailable) {
            return;
        }

        for (T data : getData()) {
            if (data.chosen && !data.unavailable && data != p) {
                //取消选择
                data.chosen = false;
            }
        }
        p.chosen = true;

        notifyDataUpdated();
    }

    public void handleChosen(T data) {

        if (data == null) {
            return;
        }

        // In choose mode 2 an unavailable item is ignored; any other non-null item becomes chosenData.
        if (provideChooseMode() == 2 && data.unavailable) {
            return;
        }
        chosenData = data;
        // Modes other than 1 and 2 only record chosenData, with no UI update or callback.
        if (provideChooseMode() == 2) {
            updateChooseUI(data);

            // The listener is optional; without it only the list flags change.
            if (funcListener != null) {
                funcListener.updateChooseUI(data);
            }

        } else if (provideChooseMode() == 1) {
            //调用者自己处理
            onItemChosen(data);
        }
    }


    /**
     * Expected to return 1 for caller-handled taps or 2 for in-list marking.
     */
    public abstract int provideChooseMode();

    public abstract CharSequence provideItemName(T entity);

    /**
     * tag1、tag2作为实现类可选的tag，使用方式自定义
     *
     * @param tag1  tag1控件
     * @param tag2  tag2控件
     * @param model 数据
     */
    public abstract void onItemAddTags(TextView tag1, TextView tag2, T model);

    /**
     * 选中某个item后调用
     *
     * @param model 数据
     */
    public abstract void onItemChosen(T model);

    /**
     * A separate callback from the private updateChooseUI, and notified with the same item.
     */
    public interface FuncListener<T extends SelectPeopleItemEntity> {

        void updateChooseUI(T p);
    }
}
