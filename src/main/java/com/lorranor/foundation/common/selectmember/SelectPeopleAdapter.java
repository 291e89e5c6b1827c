/*
 * Shows a list of SelectPeopleItemEntity rows and turns row clicks into selection changes. Each
 * bind pushes type and data into the row binding, and in mode 2 also the checked and unchecked
 * drawables. A click is routed by curMode: in mode 2 it goes to handleChoose, which changes the
 * entity's chosen flag, refreshes and reports; in mode 1 it goes straight to
 * onPeopleChosenListener. Selection state lives only on the entities' chosen flags, which
 * getChosenList reads back. The limit check reads the ObservableInt given to setCurrentChoseSize
 * but never writes it, so whoever supplies that count must keep it current.
 */
package com.lorranor.foundation.common.selectmember;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.FdtItemSelectPeopleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @class SelectPeopleAdapter
 * @description 添加成员界面的【适配器】
 */
public class SelectPeopleAdapter extends SimpleViewModelAdapter<SelectPeopleItemEntity, FdtItemSelectPeopleBinding> {
    /**
     * 1、3 => 可选中/取消选中  2 => 只能选中
     */
    private int type;
    // 是否是单选模式
    private boolean singleChooseMode = false;
    /**
     * 设置最大可选数目
     * 范围是：[1, Integer.MAX_VALUE]
     * 如果是[<=0] 则表示不加限制
     */
    private int maxChoseLimit = -1;
    /**
     * Defaults to 2, the selecting mode; a value other than 1 or 2 hides the check icon and makes
     * clicks do nothing.
     */
    private int curMode = 2;
    /**
     * Default drawables for the two check states, replaceable through the setters; they are read
     * only while curMode is 2.
     */
    private int checkedDrawableResId = R.drawable.ic_small_checked;
    private int unCheckDrawableResId = R.drawable.ic_small_un_check;
    private ValueCallback<SelectPeopleItemEntity> onPeopleChosenListener;
    private ValueCallback<SelectPeopleItemEntity> reachMaxCallback;
    /**
     * Count of chosen people supplied from outside; handleChoose compares it with maxChoseLimit
     * but never changes it.
     */
    private ObservableInt choseSize;
    private ItemTagsListener itemTagsListener;

    public SelectPeopleAdapter(BaseActivity activity, int type) {
        super(activity);
        this.type = type;
    }

    public void setItemTagsListener(ItemTagsListener itemTagsListener) {
        this.itemTagsListener = itemTagsListener;
    }

    public void setMode(@Mode int curMode) {
        this.curMode = curMode;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.fdt_item_select_people;
    }

    public void setCheckedDrawableResId(int checkedDrawableResId) {
        this.checkedDrawableResId = checkedDrawableResId;
    }

    public void setUnCheckDrawableResId(int unCheckDrawableResId) {
        this.unCheckDrawableResId = unCheckDrawableResId;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<FdtItemSelectPeopleBinding> holder, int position) {
        holder.binding.setType(type);
        SelectPeopleItemEntity itemEntity = getItemData(position);
        holder.binding.setData(itemEntity);
        // Only mode 2 shows the check icon; the drawables are looked up from resources on every
        // bind, so a setter change shows once rows rebind.
        if (curMode == 2) {
            holder.binding.setCheckedDrawableResId(holder.itemView.getResources().getDrawable(checkedDrawableResId));
            holder.binding.setUnCheckDrawableResId(holder.itemView.getResources().getDrawable(unCheckDrawableResId));
            holder.binding.ivItemSelectPeopleCheck.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivItemSelectPeopleCheck.setVisibility(View.GONE);
        }

        // The listener gets both tag views plus the entity and decides what they show.
        if (itemTagsListener != null) {
            itemTagsListener.addItemTags(holder.binding.tvTag1, holder.binding.tvTag2, itemEntity);
        }

        // The handler reads holder.getLayoutPosition at click time instead of the bound position,
        // so it acts on whatever item the row shows when tapped.
        holder.binding.clItemSelectPeople.setOnClickListener(view -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            int layoutPosition = holder.getLayoutPosition();
            SelectPeopleItemEntity itemData = getItemData(layoutPosition);
            // Mode 1 reports the item without touching its chosen flag; any mode besides 1 and 2
            // ignores the click.
            if (curMode == 2) {
                handleChoose(itemData);
            } else if (curMode == 1) {
                if (onPeopleChosenListener != null) {
                    onPeopleChosenListener.onResult(itemData);
                }
            }
        });
    }

    /**
     * Unavailable items are never toggled. Types 1 and 3 toggle the item. Type 2 only selects, so
     * clicking an item that is already chosen changes nothing but still refreshes and notifies; in
     * single choice mode its pick clears the other available items, and only the pick is reported.
     * Any other type leaves the item as it is. The limit is checked only when selecting, and never
     * in single choice mode.
     */
    private void handleChoose(SelectPeopleItemEntity itemData) {
        if (itemData == null || itemData.unavailable) {
            return;
        }
        if (type != 1 && type != 3) {
            if (type == 2) {
                if (!itemData.chosen) {
                    if (singleChooseMode) {
                        for (SelectPeopleItemEntity datum : getData()) {
                            if (datum.chosen && !datum.unavailable && datum != itemData) {
                                datum.chosen = false;
                            }
                        }
                        itemData.chosen = true;
                    } else if (checkIfReachChoseLimit()) {
                        if (reachMaxCallback != null) {
                            reachMaxCallback.onResult(itemData);
                        }
                        return;
                    } else {
                        itemData.chosen = true;
                    }
                }
            }
        } else {
            if (itemData.chosen) {
                itemData.chosen = false;
            } else {
                if (singleChooseMode) {
                    // In types 1 and 3, each other chosen item cleared here is reported to
                    // onPeopleChosenListener before the new pick, so the listener sees the
                    // deselections first.
                    for (SelectPeopleItemEntity datum : getData()) {
                        if (datum.chosen && !datum.unavailable && datum != itemData) {
                            datum.chosen = false;
                            if (onPeopleChosenListener != null) {
                                onPeopleChosenListener.onResult(datum);
                            }
                        }
                    }
                } else {
                    if (checkIfReachChoseLimit()) {
                        if (reachMaxCallback != null) {
                            reachMaxCallback.onResult(itemData);
                        }
                        return;
                    }
                }
                itemData.chosen = true;
            }
        }
        // The refresh runs after every flag change and before the final callback; the early
        // returns for refused picks skip both.
        notifyDataUpdated();
        if (onPeopleChosenListener != null) {
            onPeopleChosenListener.onResult(itemData);
        }
    }

    /**
     * True only when a positive limit and a counter are both set. For example, a limit of 3 with a
     * count of 3 refuses a fourth pick, while a limit of 0 or no counter never refuses.
     */
    private boolean checkIfReachChoseLimit() {
        return maxChoseLimit > 0 && choseSize != null && choseSize.get() >= maxChoseLimit;
    }

    public void setOnPeopleChosenListener(ValueCallback<SelectPeopleItemEntity> onPeopleChosenListener) {
        this.onPeopleChosenListener = onPeopleChosenListener;
    }

    public void setSingleChooseMode(boolean singleChooseMode) {
        this.singleChooseMode = singleChooseMode;
    }

    public void setCurrentChoseSize(ObservableInt choseSize) {
        this.choseSize = choseSize;
    }

    public void setMaxChoseLimit(int maxChoseLimit) {
        this.maxChoseLimit = maxChoseLimit;
    }

    /**
     * Lets the caller fill the two tag text views for each row.
     */
    public interface ItemTagsListener {
        void addItemTags(TextView tv1, TextView tv2, SelectPeopleItemEntity itemEntity);
    }

    /**
     * 1 => 普通模式 点击之后回调 交给外部处理
     * 2 => 带选择功能的模式 点击之后会带有「选择/取消选择」功能
     */
    public @interface Mode {
    }

    /**
     * Builds a new list on each call; an item flagged chosen but also unavailable is left out.
     */
    public List<SelectPeopleItemEntity> getChosenList() {
        List<SelectPeopleItemEntity> l = new ArrayList<>();
        for (SelectPeopleItemEntity itemEntity : getData()) {
            if (itemEntity.chosen && !itemEntity.unavailable) {
                l.add(itemEntity);
            }
        }
        return l;
    }

    /**
     * Every item not marked unavailable, chosen or not.
     */
    public List<SelectPeopleItemEntity> getAllAvailableList() {
        List<SelectPeopleItemEntity> l = new ArrayList<>();
        for (SelectPeopleItemEntity itemEntity : getData()) {
            if (!itemEntity.unavailable) {
                l.add(itemEntity);
            }
        }
        return l;
    }

    public void setReachMaxCallback(ValueCallback<SelectPeopleItemEntity> reachMaxCallback) {
        this.reachMaxCallback = reachMaxCallback;
    }
}
