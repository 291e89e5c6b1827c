/*
 * Screen for choosing products to add to a live session. initExtras reads the ids already on the
 * session, an add type (default 1) and the live number from the Intent. doAfterView binds the
 * activity and both view models, shows how many more products fit under a cap of 300, and starts
 * the group list request through a group view model that shares the product view model. Pressing
 * back first closes an open group panel. A top-tip flag is read from the database when the
 * activity is built and set to true on every destroy, so the tip is hidden on later visits.
 */
package com.lorranor.business.live.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveAddPdtBinding;
import com.lorranor.business.live.product.view.adapter.LiveDetailPdtListAdapter;
import com.lorranor.business.live.product.viewmodel.LiveAddPdtGroupViewModel;
import com.lorranor.business.live.product.viewmodel.LiveAddPdtViewModel;
import com.lorranor.foundation.constant.KEY;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerActivity;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveProductEntity;

import java.util.ArrayList;
import java.util.List;

@Route(value = "/live_add_pdt")
public class LiveAddPdtActivity extends BaseRecyclerActivity<ActivityLiveAddPdtBinding, LiveAddPdtViewModel,
    LiveDetailPdtListAdapter, LiveProductEntity> {
    private LiveDetailPdtListAdapter adapter;
    private LiveAddPdtViewModel viewModel;
    private LiveAddPdtGroupViewModel groupViewModel;

    /**
     * Ids of products already chosen, filled once in initExtras and read through the getter to
     * compute the remaining count.
     */
    private final List<String> existPdtList = new ArrayList<>();
    public List<String> getExistPdtList() {
        return existPdtList;
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        super.initExtras(intent);

        // A missing or empty "data_list" extra leaves existPdtList empty, so the full 300 remain
        // available.
        ArrayList<String> list_product_ids = intent.getStringArrayListExtra("data_list");
        if (!AkCollectionUtils.isEmpty(list_product_ids)) {
            existPdtList.addAll(list_product_ids);
        }
        // Falls back to type 1 when the caller passes no "type" extra, matching the field default.
        addType = intent.getIntExtra("type", 1);
        liveNo = intent.getStringExtra("liveNo");
    }

    //添加商品的类型
    private int addType = 1;

    public int getAddType() {
        return addType;
    }

    private String liveNo;

    public String getLiveNo() {
        return liveNo;
    }

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);

        setContentView(R.layout.activity_live_add_pdt);
    }

    @Override
    public boolean needBaseToolBar() {
        return false;
    }

    @Override
    public LiveDetailPdtListAdapter initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new LiveDetailPdtListAdapter(this));
        recyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(this));
        return adapter;
    }

    @Override
    public LiveAddPdtViewModel initViewModel(LiveDetailPdtListAdapter listAdapter) {
        // Built only once; later calls return the same instance, so the error retry and the group
        // view model act on one object.
        if (viewModel == null) {
            viewModel = new LiveAddPdtViewModel(binding, this, this, listAdapter);
        }
        return viewModel;
    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder builder) {
        // Uses the layout's own empty container, and the error action retries by asking the view
        // model to query everything again.
        return builder
            .useCustomEmptyLayout(binding.containerEmpty)
            .errorAction(view -> viewModel.queryAll());
    }

    /**
     * Shows the list by swapping the visibility of the content and empty containers.
     */
    @Override
    public void showNormalState() {
        binding.containerContent.setVisibility(View.VISIBLE);
        binding.containerEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        binding.containerContent.setVisibility(View.GONE);
        binding.containerEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorState() {
        super.showErrorState();
    }

    /**
     * 在分组下时，空页面显示分组的提示文案
     */
    public void setEmptyPageDescWhenGroup() {
        binding.tvEmptyMsg.setText(getString(R.string.live_add_pdt_page_empty_in_group));
    }

    @Override
    public void doAfterView() {
        binding.ivBack.setOnClickListener(v -> finish());

        binding.setActivity(this);
        // The remaining count is 300 minus the passed ids; with 12 ids passed in, the tip is
        // formatted with 288.
        canAddPdtCount.set(getString(R.string.live_add_pdt_left_count_tip, 300 - getExistPdtList().size()));
        if (groupViewModel == null) {
            // The group view model is given the same product view model, so both are driven from
            // one list state.
            groupViewModel = new LiveAddPdtGroupViewModel(this, viewModel);
        }
        binding.setGroupVM(groupViewModel);
        if(binding != null) {
            binding.setViewModel(viewModel);
        }
        //分组的数据请求
        groupViewModel.requestGroupList();
    }

    public ObservableField<String> canAddPdtCount = new ObservableField<>("");

    public void setTopTitle(String title) {
        binding.tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // While the group list panel is visible, back only hides it and the screen stays open.
        if (binding.containerGroupList.getVisibility() == View.VISIBLE) {
            groupViewModel.setGroupViewVisible(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Initialised when the activity object is created, defaulting to false the first time the key
     * is absent.
     */
    public ObservableBoolean topTipHide = new ObservableBoolean(Panther.get().readBooleanFromDatabase(
        KEY.DATABASE.LIVE_ADD_PDT_PAGE_TOP_TIP_NEED_HIDE(), false));

    @Override
    protected void onDestroy() {
        // Stored before super.onDestroy, so every later instance starts with topTipHide true.
        Panther.get().writeInDatabase(KEY.DATABASE.LIVE_ADD_PDT_PAGE_TOP_TIP_NEED_HIDE(), true);
        super.onDestroy();
    }
}
