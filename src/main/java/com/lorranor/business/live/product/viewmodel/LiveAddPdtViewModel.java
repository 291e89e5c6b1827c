/*
 * Holds the product list state for the add-products page: paged loading by group, single-item and
 * select-all choice, and submitting the result. requestApi loads products 30 at a time and indexes
 * each page in pdtListMap. Products already in the live are marked chosen but unavailable. New
 * choices are counted in chosenSize against canChooseMaxCount, and each one gets a growing
 * _sortIndex so onAddClick can return them in the order they were picked. isAllChosed and
 * chosenSize override set with side effects on the items and the button text, so setting them is
 * not a plain assignment.
 */
package com.lorranor.business.live.product.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.JsonElement;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveAddPdtBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.view.adapter.LiveDetailPdtListAdapter;
import com.lorranor.foundation.constant.KEY;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel;
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LivePdtListByGroupEntity;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;
import com.lorranor.live.sdk.business.event.LiveAddPdtSuccessEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播产品 列表
 **/
public class LiveAddPdtViewModel extends BaseRecyclerViewModel<LiveProductEntity, LiveDetailPdtListAdapter> implements IPageViewModel<LiveProductEntity>{

    private LiveAddPdtActivity activity;

    private ActivityLiveAddPdtBinding binding;

    /**
     * Group code that requestApi queries for every page. "0" is the all-products entry.
     */
    private String currentGroup = "0";
    public ObservableField<String> title = new ObservableField<>(Ctx.get().getString(R.string.all_product));
    //全选状态：1 全选，2 部分选择，3 未选择
    public ObservableInt isAllChosed = new ObservableInt(3){
        // Setting 1 chooses available items in list order until the limit is reached, and setting
        // 3 clears every available item. Any other value, such as 2, is only stored. Unavailable
        // items keep their state in every case.
        @Override
        public void set(int value) {
            super.set(value);
            if (value == 1 || value == 3) {
                // Counting starts from the current total, so items chosen by hand count toward the
                // limit. Example: limit 10, 8 chosen, several unchosen items. The first unchosen
                // item raises the count to 9, the second raises it to 10, and the check below then
                // stops the loop.
                int chooseSize = chosenSize.get();
                for (LiveProductEntity datum : adapter.getData()) {
                    if(false == datum._available) {//不可用
                        continue;
                    }

                    // This guard covers the case where the count already sits at the limit when an
                    // unchosen item is reached, for example when all slots were used before
                    // select-all.
                    if (value == 1 && !datum._chosen && chooseSize >= canChooseMaxCount) {
                        T.s(activity.getString(R.string.live_add_pdt_max_count_tip, 300));
                        break;
                    }

                    if(!datum._chosen) {
                        chooseSize++;
                    }

                    if(value == 3) {
                        datum._sortIndex = 0L;
                        datum._chosen = false;
                    } else {
                        if(!datum._chosen) {
                            curChoosePdtSortIndex++;
                            datum._sortIndex = curChoosePdtSortIndex;
                            datum._chosen = true;
                        }
                    }

                    if (value == 1) {
                        // The check runs after choosing, so the item that reaches the limit is
                        // kept and the loop stops right after it.
                        if(chooseSize >= canChooseMaxCount) {
                            T.s(activity.getString(R.string.live_add_pdt_max_count_tip, 300));
                            break;
                        }
                    }
                }

                adapter.notifyDataUpdated();
                // Clearing resets the count to 0. In both cases chosenSize.set also refreshes the
                // button text.
                chosenSize.set(value == 1 ? chooseSize : 0);
            }
        }
    };

    /**
     * Every product loaded for the current group, keyed by product code. It is emptied when page 1
     * arrives and its size is the loaded total that onItemDataClick compares against. A code
     * repeated across pages keeps only one entry.
     */
    private final LinkedHashMap<String, LiveProductEntity> pdtListMap = new LinkedHashMap<>();
    //已选择的产品数量
    public ObservableInt chosenSize = new ObservableInt(0){
        // Every count change also rewrites addBtnDesc with the new number.
        @Override
        public void set(int value) {
            super.set(value);
            addBtnDesc.set(Ctx.get().getString(R.string.finish_with_count, value));
        }
    };

    public ObservableField<String> addBtnDesc = new ObservableField<>(Ctx.get().getString(R.string.finish_with_count, 0));

    /**
     * Set once in the constructor as 300 minus the products already in the live, so 20 existing
     * products leave 280 slots.
     */
    private int canChooseMaxCount = 0;
    /**
     * Nothing resets this, so indexes keep growing across groups and clears. Only their relative
     * order matters.
     */
    private long curChoosePdtSortIndex = 0L; //记录当前已选择的最大的排序值

    public LiveAddPdtViewModel(
            @NonNull ActivityLiveAddPdtBinding binding,
            @NonNull LiveAddPdtActivity activity,
            @NonNull IBasePullToRefresh pullToRefresh,
            @NonNull LiveDetailPdtListAdapter adapter
            ) {
        super(pullToRefresh, adapter, 30);
        this.binding = binding;
        this.activity = activity;
        canChooseMaxCount = 300 - activity.getExistPdtList().size();
        // Registers for the long-press and tap callbacks that the adapter and item view models
        // forward.
        adapter.setPageViewModel(this);
    }

    /**
     * 选择分组后，页面上选择分组的结果
     */
    public void queryAllByGroupId(String groupId) {
        // An empty code is ignored and the current group is kept.
        if(TextUtils.isEmpty(groupId)) {
            return;
        }
        // The group is stored before the refresh starts, since requestApi reads currentGroup for
        // every page.
        this.currentGroup = groupId;

        //开启page的刷新动作
        activity.setPullDownEnabled(true);
        // Pull-down stays enabled only until page 1 succeeds, when requestApi turns it off again.
        activity.autoPullDown();

    }

    @Override
    public void queryAll() {
        super.queryAll();
        // Page 1 resets the map and the choice state in requestApi before loading.
        requestApi(1);
    }

    @Override
    public void queryMore() {
        super.queryMore();
        requestApi(getPageIndex());
    }

    public void onChoseAllClick(View view) {
         // Only a full selection toggles to clearing. Partial (2) and none (3) both move to
         // select-all.
         if (isAllChosed.get() == 1) {
             isAllChosed.set(3);
         } else {
             isAllChosed.set(1);
         }
    }

    public void onAddClick(View view) {

        List<LiveProductEntity> choosePdtList = new ArrayList<>();
        // Filled only when the add type is 2, where product codes are submitted.
        List<String> chosenIdList = new ArrayList<>();
        for (LiveProductEntity datum : adapter.getData()) {
            // Unavailable items are already in the live, so they are left out even though they are
            // marked chosen.
            if(datum._available && datum._chosen){
                choosePdtList.add(datum);
            }
        }
        //按用户选择的先后排序
        Collections.sort(choosePdtList, (item1, item2) -> (int)(item1._sortIndex - item2._sortIndex));

        // Type 2 submits the codes to the server for this live. Type 1 hands the entities back
        // over EventBus and closes the page. Any other type does nothing.
        if (activity.getAddType() == 2) {
            for (LiveProductEntity datum : choosePdtList) {
                chosenIdList.add(String.valueOf(datum.productCode));
            }
            addLiveProduct(chosenIdList);
        } else if(activity.getAddType() == 1) {
            EventBus.getDefault().post(choosePdtList);
            activity.finish();
        }
    }

    /**
     * 添加产品
     */
    private void addLiveProduct(List<String> chosenList) {

        activity.showLoading();
        AnchorModel.addLiveProduct(activity.getLiveNo(), chosenList).safeSubscribe(new MXNetObserver<JsonElement>() {
            @Override
            public void onSuccess(@NonNull JsonElement datum) {
                // The activity may be gone by the time the response arrives, and then nothing is
                // touched.
                if (!activity.isAlive()) {
                    return;
                }
                activity.dismissLoading();
                // Success is announced as an event before the page closes.
                EventBus.getDefault().post(new LiveAddPdtSuccessEvent());
                activity.finish();
            }

            @Override
            public void onFailed(@NonNull MXNetException t) {
                if (!activity.isAlive()) {
                    return;
                }
                activity.dismissLoading();
                T.s(t.getMessage());

            }
        });

    }


    private void requestApi(int index) {

        // The group, the page index, a page size of 30 and the existing product list are all sent
        // with the request.
        AnchorModel.queryProductByGroup(currentGroup, index, 30, activity.getExistPdtList()).subscribe(new MXNetObserver<LivePdtListByGroupEntity>() {
            @Override
            public void onSuccess(@NonNull LivePdtListByGroupEntity data) {

                // Page 1 replaces the state: the map is emptied, and isAllChosed.set(3) clears the
                // items still in the adapter and zeroes chosenSize before the new list is loaded.
                if (index == 1) {

                    pdtListMap.clear();
                    isAllChosed.set(3);
                    activity.setPullDownEnabled(false);
                }

                for (LiveProductEntity datum : data.list) {
                    // Mode 2 makes the item tappable, because LiveDetailPdtListItemViewModel
                    // ignores taps on items in mode 1.
                    datum._mode = 2;
                    pdtListMap.put(String.valueOf(datum.getProductCode()), datum);
                    // Products already in the live show as chosen but locked. They are never added
                    // to chosenSize, which is why onItemDataClick adds the existing count back.
                    if (activity.getExistPdtList().contains(String.valueOf(datum.getProductCode()))) {
                        datum._chosen = true; //默认选中
                        datum._available = false; // 标记为不可用
                    }
                }

                if (index == 1) {
                    loadAll(data.list);
                    if (AkCollectionUtils.isEmpty(data.list)) {
                        //空页面
                    } else {
                        binding.containerBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    addMore(data.list);
                    // Items on a later page arrive unchosen, so the select-all state drops to
                    // partial. Setting 2 only stores the value and changes no items.
                    isAllChosed.set(2);
                }

                // An empty result for a specific group switches to the group's empty-page text.
                // The all-products group keeps the default text.
                if(adapter.getData().isEmpty() && !TextUtils.equals("0", currentGroup)) {
                    activity.setEmptyPageDescWhenGroup();
                }

            }

            @Override
            public void onFailed(@NonNull MXNetException t) {
                T.s(t.getMessage());
                if (index == 1) {
                    loadAll(null);
                } else {
                    addMore(null);
                }
            }
        });
    }

    /**
     * 关闭顶部的提示栏
     */
    public void onTopTipClick(View view) {
        binding.containerTopTips.setVisibility(View.GONE);
        //不再显示
        Panther.get().writeInDatabase(KEY.DATABASE.LIVE_ADD_PDT_PAGE_TOP_TIP_NEED_HIDE(), Boolean.TRUE);
    }

    /**
     * Choosing gives the item the next index and unchoosing resets it to 0. A null entity does
     * nothing.
     */
    private void updateDataSortIndex(LiveProductEntity entity, boolean chosen) {
        if(entity == null) {
            return;
        }

        if(chosen) {
            curChoosePdtSortIndex++;
            entity._sortIndex = curChoosePdtSortIndex;
        } else {
            entity._sortIndex = 0;
        }
    }

    @Override
    public void onItemLongClick(LiveProductEntity data, int position) {
    }

    @Override
    public void onItemDataClick(LiveProductEntity data, int position) {

        // The limit only blocks new choices, so unchoosing always goes through.
        if(!data._chosen) {
            if(chosenSize.get() >= canChooseMaxCount) { //选择的数量超出最大的限制
                T.s(activity.getString(R.string.live_add_pdt_max_count_tip, 300));
                return;
            }
        }

        // Flips _chosen and branches on the new value: a newly chosen item adds 1 to the count,
        // and a cleared one subtracts 1.
        if(data._chosen = !data._chosen) {
            chosenSize.set(chosenSize.get() + 1);
        } else {
            chosenSize.set(chosenSize.get() - 1);
        }

        //更新当前已选择的最大的 _sortIndex 属性
        updateDataSortIndex(data, data._chosen);

        if(chosenSize.get() == 0) {
            // When the count is back to zero, the header returns to none chosen. The clear pass in
            // isAllChosed then redraws the whole list.
            isAllChosed.set(3);
        } else {
            int resId;
            int resTextId;
            // Shown as all chosen when chosen plus existing equals the products loaded, e.g. 25 +
            // 5 == 30. Otherwise isAllChosed drops to 2 (partial).
            if (chosenSize.get() + activity.getExistPdtList().size() == pdtListMap.size()) {
                resId = R.drawable.ic_live_check_checked;
                resTextId = R.string.choose_all_cancel;
            } else {
                resId = R.drawable.ic_live_check_un_check;
                resTextId = R.string.choose_all;
                isAllChosed.set(2);
            }
            binding.ivChooseAll.setImageResource(resId);
            binding.tvAllChoose.setText(activity.getString(resTextId));
            // Only the tapped row is redrawn here. On the zero branch, the full refresh done by
            // isAllChosed covers it instead.
            adapter.notifyItemChanged(position);
        }
    }

}
