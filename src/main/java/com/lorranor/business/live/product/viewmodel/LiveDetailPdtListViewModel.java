/*
 * Backs a live room's product list screen with two modes: a normal mode, where the toolbar offers
 * manage and add and a long press deletes one item, and a choose mode, where items are ticked for
 * bulk deletion. queryAll fetches the list through AnchorModel and hands it to loadAll, then
 * styles the toolbar by whether the list came back empty. Three observable ints hold shared state,
 * and their overridden set methods drive each other: curMode zeroes chosenSize, isAllChosed ticks
 * or clears items and sets chosenSize, and chosenSize rewrites deleteBtnDesc.
 */
package com.lorranor.business.live.product.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveDetailPdtListBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveAddPdtActivityRouter;
import com.lorranor.business.live.product.view.LiveDetailPdtListActivity;
import com.lorranor.business.live.product.view.adapter.LiveDetailPdtListAdapter;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel;
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;
import com.lorranor.live.sdk.business.entity.LiveProductListEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveDetailPdtListViewModel extends BaseRecyclerViewModel<LiveProductEntity, LiveDetailPdtListAdapter> implements IPageViewModel<LiveProductEntity> {

    /**
     * Choose-all state: 1 ticks every available item, 3 clears them, and 2 (partial) only stores
     * the value. Unavailable items keep their flag and are not counted, so with 5 items of which 1
     * is unavailable, set(1) leaves chosenSize at 4.
     */
    public ObservableInt isAllChosed = new ObservableInt(3) {
        @Override
        public void set(int value) {
            super.set(value);
            if (value == 1 || value == 3) {
                boolean isChosen = value == 1;
                int i = 0;
                for (LiveProductEntity productEntity : adapter.getData()) {
                    if (!productEntity._available) {
                        continue;
                    }
                    productEntity._chosen = isChosen;
                    if (isChosen) {
                        i++;
                    }
                }
                adapter.notifyDataUpdated();
                chosenSize.set(i);
            }
        }
    };
    /**
     * Display mode, 1 normal or 2 choose. The override body runs on every set, even when the value
     * is unchanged, so updateMode(1) called while already in mode 1 still resets the count and
     * rechecks for an empty list.
     */
    public ObservableInt curMode = new ObservableInt(1) {
        @Override
        public void set(int value) {
            super.set(value);
            if (value == 1) {
                updateToolbarStyleNormal();
            } else if (value == 2) {
                updateToolbarStyleChoose();
            }

            // Switching mode in either direction starts the delete count at zero.
            chosenSize.set(0);
            adapter.updateMode(value);
            if (adapter.getData().isEmpty()) {
                activity.showEmptyState();
                activity.baseToolBarManager.setRightTextVisible(false);
            } else {
                binding.ivChooseAll.setImageResource(R.drawable.ic_live_check_un_check);
                binding.tvChooseAll.setText(activity.getString(R.string.choose_all));
            }
        }
    };
    /**
     * Number of ticked items; each set also refreshes the delete button label, e.g. set(3) formats
     * delete_with_count with 3.
     */
    public ObservableInt chosenSize = new ObservableInt(0) {
        @Override
        public void set(int value) {
            super.set(value);
            deleteBtnDesc.set(Ctx.get().getString(R.string.delete_with_count, value));
        }
    };
    /**
     * Starts at a count of 0 to match chosenSize, whose initial value goes through the constructor
     * rather than through the overridden set.
     */
    public ObservableField<String> deleteBtnDesc = new ObservableField<>(Ctx.get().getString(R.string.delete_with_count, 0));

    private ActivityLiveDetailPdtListBinding binding;
    private LiveDetailPdtListActivity activity;
    private String liveId;

    public LiveDetailPdtListViewModel(ActivityLiveDetailPdtListBinding binding, LiveDetailPdtListActivity activity, @NonNull IBasePullToRefresh pullToRefresh, @NonNull LiveDetailPdtListAdapter adapter, String liveId) {
        super(pullToRefresh, adapter, 1000);
        this.binding = binding;
        this.activity = activity;
        this.liveId = liveId;
        // Gives the adapter this IPageViewModel, whose onItemDataClick and onItemLongClick are
        // defined below.
        adapter.setPageViewModel(this);
    }

    /**
     * Ignores any mode other than 1 or 2, so curMode is only set to those values through this
     * path.
     */
    public void updateMode(int mode) {
        if (mode != 2 && mode != 1) {
            return;
        }
        curMode.set(mode);
    }

    /**
     * Normal-mode toolbar: the second right text (manage) switches to mode 2, the right text opens
     * the add page, and the back image finishes the activity. Nothing happens when the activity or
     * its toolbar manager is null.
     */
    public void updateToolbarStyleNormal() {
        if (activity != null && activity.baseToolBarManager != null) {
            activity.baseToolBarManager
                    .setRightTextTwoVisible(true)
                    .setRightTextTwo(activity.getString(R.string.manage))
                    .setRightTextTwoClickListener(view -> updateMode(2))
                    .setRightTextVisible(true)
                    .setRightText(activity.getString(R.string.add))
                    .setRightTextClickListener(view -> goToAddProductPage())
                    .setLeftImage(R.drawable.ic_base_back)
                    .setLeftImageClickListener(view -> activity.finish());
        }
    }

    /**
     * Choose-mode toolbar hides both right texts and turns the left slot into a cancel text that
     * returns to mode 1.
     */
    public void updateToolbarStyleChoose() {
        if (activity != null && activity.baseToolBarManager != null) {
            activity.baseToolBarManager
                    .setRightTextVisible(false)
                    .setRightTextTwoVisible(false)
                    .setLeftText(activity.getString(R.string.cancel))
                    .setLeftTextClickListener(view -> updateMode(1));
        }
    }

    /**
     * Base handling runs first, then the network request; the list reaches the adapter only
     * through loadAll in the response.
     */
    @Override
    public void queryAll() {
        super.queryAll();
        requestApi();
    }

    /**
     * Adds no request of its own, so only queryAll fetches data.
     */
    @Override
    public void queryMore() {
        super.queryMore();
    }

    /**
     * Any state other than 1, including partial 2, chooses all; only a fully chosen state clears.
     */
    public void onChoseAllClick(View view) {
        if (isAllChosed.get() == 1) {
            isAllChosed.set(3);
        } else {
            isAllChosed.set(1);
        }
    }

    /**
     * Bulk delete asks for confirmation first; deletePdt runs only from the positive button, after
     * the dialog is dismissed.
     */
    public void onDeleteClick(View view) {
        BaseAlertDialog dialog = BaseAlertDialog.create(activity);
        dialog.setTitleContent(R.string.delete_pdt_tip).setTitleColor(R.color.color_1A1A1A)
                .setNegativeTextClick(activity.getResources().getString(R.string.cancel), null)
                .setNegativeColor(ContextCompat.getColor(activity, R.color.color_1A1A1A))
                .setPositiveTextClick(activity.getResources().getString(R.string.sure), view1 -> {
                    dialog.dismiss();
                    deletePdt();
                }).setPositiveColor(ContextCompat.getColor(activity, R.color.color_FF3679)).show();
    }

    /**
     * Removes ticked items through the iterator, since removing from the list inside a for-each
     * loop would throw ConcurrentModificationException. It then returns to mode 1, which resets
     * the count, passes the mode to the adapter and shows the empty state if nothing is left.
     */
    private void deletePdt() {
        Iterator<LiveProductEntity> it = adapter.getData().iterator();
        while (it.hasNext()) {
            LiveProductEntity data = it.next();
            if (data._chosen) {
                it.remove();
            }
        }
        updateMode(1);
    }

    /**
     * An empty or null liveId is sent as an empty string. On success, the toolbar gets the normal
     * style only when the list is non-empty; otherwise the add text is hidden. On failure, loadAll
     * receives null.
     */
    private void requestApi() {
        AnchorModel.queryLiveProductList(TextUtils.isEmpty(liveId) ? "" : liveId)
                .subscribe(new MXNetObserver<LiveProductListEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveProductListEntity data) {
                        loadAll(data.list);
                        if (!AkCollectionUtils.isEmpty(data.list)) {
                            updateToolbarStyleNormal();
                        } else {
                            activity.baseToolBarManager.setRightTextVisible(false);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        loadAll(null);
                    }
                });

    }

    /**
     * Capped at 300 products: at 300 or more it shows a toast and stays on this screen. Otherwise
     * it passes the current product codes as strings under data_list, with type 1, to the add
     * page.
     */
    public void goToAddProductPage() {
        if (adapter.getData().size() >= 300) {
            T.s(activity.getString(R.string.live_add_pdt_max_count_tip, 300));
            return;
        }
        ArrayList<String> productCodeList = new ArrayList<>();
        for (LiveProductEntity current : adapter.getData()) {
            productCodeList.add(String.valueOf(current.getProductCode()));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data_list", productCodeList);
        bundle.putInt("type", 1);
        LiveAddPdtActivityRouter.builder().putExtra(bundle).buildStart(activity);
    }

    /**
     * Ticking an unticked item is refused once 300 are ticked, but unticking is always allowed.
     * Example: with 300 ticked, tapping a ticked item lowers the count to 299 and continues.
     */
    @Override
    public void onItemDataClick(LiveProductEntity data, int position) {
        if (!data._chosen && chosenSize.get() >= 300) {
            T.s(activity.getString(R.string.live_add_pdt_max_count_tip, 300));
            return;
        }
        data._chosen = !data._chosen;
        if (data._chosen) {
            chosenSize.set(chosenSize.get() + 1);
        } else {
            chosenSize.set(chosenSize.get() - 1);
        }
        // At zero, isAllChosed.set(3) clears and refreshes the whole list, so this branch needs no
        // single-item notify.
        if (chosenSize.get() == 0) {
            isAllChosed.set(3);
        } else {
            int imgRes;
            int textRes;
            // Compared with the full list size, unavailable items included, to decide whether
            // choose-all shows as checked. Otherwise isAllChosed drops to 2 (partial).
            if (chosenSize.get() == adapter.getData().size()) {
                imgRes = R.drawable.ic_live_check_checked;
                textRes = R.string.choose_all_cancel;
            } else {
                imgRes = R.drawable.ic_live_check_un_check;
                textRes = R.string.choose_all;
                isAllChosed.set(2);
            }
            binding.ivChooseAll.setImageResource(imgRes);
            binding.tvChooseAll.setText(activity.getString(textRes));
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Single-item delete by long press works only in normal mode. After confirmation the item is
     * removed with List.remove(Object); if the list is then empty, the empty state shows and the
     * add text is hidden.
     */
    @Override
    public void onItemLongClick(LiveProductEntity data, int position) {
        if (curMode.get() != 1) {
            return;
        }
        BaseAlertDialog dialog = BaseAlertDialog.create(activity);
        dialog.setTitleContent(R.string.delete_current_pdt_tip).setTitleColor(R.color.color_1A1A1A)
                .setNegativeTextClick(activity.getResources().getString(R.string.cancel), null)
                .setNegativeColor(ContextCompat.getColor(activity, R.color.color_1A1A1A))
                .setPositiveTextClick(activity.getResources().getString(R.string.sure), view -> {
                    dialog.dismiss();
                    adapter.getData().remove(data);
                    adapter.notifyDataUpdated();
                    if (adapter.getData().isEmpty()) {
                        activity.showEmptyState();
                        activity.baseToolBarManager.setRightTextVisible(false);
                    }
                }).setPositiveColor(ContextCompat.getColor(activity, R.color.color_FF3679)).show();
    }
}
