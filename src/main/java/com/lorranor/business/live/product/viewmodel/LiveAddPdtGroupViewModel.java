/*
 * Drives the group picker on the add-products page. It fetches the groups, puts an all-products
 * entry in front, and fills LiveAddPdtGroupAdapter. Tapping the title toggles the group panel and
 * its arrow. Tapping a group sets the page title, hides the panel, marks only that group as chosen
 * and asks LiveAddPdtViewModel to reload products for it. Views are reached through the activity's
 * binding, so methods that touch views rely on destroy not having run.
 */
package com.lorranor.business.live.product.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveAddPdtBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.business.live.product.view.LiveAddPdtActivity;
import com.lorranor.business.live.product.view.adapter.LiveAddPdtGroupAdapter;
import com.lorranor.live.sdk.business.entity.LivePdtGroupEntity;

import java.util.List;

public class LiveAddPdtGroupViewModel implements IBaseViewModel {

    private LiveAddPdtActivity activity;
    public ConsistencyLinearLayoutManager layoutManager;
    public LiveAddPdtGroupAdapter adapter;
    private LiveAddPdtViewModel viewModel;

    public LiveAddPdtGroupViewModel(LiveAddPdtActivity activity, LiveAddPdtViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        layoutManager = new ConsistencyLinearLayoutManager(activity);
        // The adapter gets this view model so each row can call onGroupItemClick.
        adapter = new LiveAddPdtGroupAdapter(activity, this);
        //设置高度
        activity.binding.rvGroup.setMaxRecyclerViewHeight(ScreenUtil.dp2Px(activity, 208));
    }

    public void onEmptyClick(View view) {

    }

    /**
     * 标题点击
     */
    public void onPageGroupClick(View view) {

        // With no groups loaded, because the request failed or returned none, the title tap does
        // nothing and an empty panel never opens.
        if(adapter.getData().size() == 0) {
            return;
        }

        int visibility = activity.binding.containerGroupList.getVisibility();
        if (visibility == View.VISIBLE) {
            setGroupViewVisible(View.GONE);
        } else {
            setGroupViewVisible(View.VISIBLE);
        }
    }

    /**
     * id is the group's productGroupCode, and "0" is the all-products entry added in
     * requestGroupList.
     */
    public void onGroupItemClick(String groupName, int position, String id) {
        activity.setTopTitle(groupName);
        setGroupViewVisible(View.GONE);
        viewModel.queryAllByGroupId(id);
        // Only the group whose code matches id stays chosen. Because of this, the entry preset as
        // chosen on load loses the mark once another group is picked.
        for (LivePdtGroupEntity datum : adapter.getData()) {
            datum._chosen = TextUtils.equals(datum.productGroupCode, id);
        }
        adapter.notifyDataUpdated();
    }

    /**
     * 请求产品分组列表
     */
    public void requestGroupList() {

        AnchorModel.queryPdtGroupList().subscribe(new MXNetObserver<List<LivePdtGroupEntity>>() {
            @Override
            public void onSuccess(@NonNull List<LivePdtGroupEntity> livePdtGroupEntities) {

                // An empty response leaves the adapter and the arrow untouched, so the title tap
                // stays disabled.
                if(AkCollectionUtils.isEmpty(livePdtGroupEntities)){
                    return;
                }else{
                    // Synthetic all-products entry with code "0", placed first and chosen by
                    // default. LiveAddPdtViewModel also starts on group "0" and treats it as the
                    // full list.
                    LivePdtGroupEntity livePdtGroupEntity = new LivePdtGroupEntity();
                    livePdtGroupEntity.productGroupCode = "0";
                    livePdtGroupEntity.productGroupName = activity.getString(R.string.all_product);
                    livePdtGroupEntity._chosen = true;
                    // add(0, ...) needs the list from the response to be mutable.
                    livePdtGroupEntities.add(0, livePdtGroupEntity);
                    // The adapter is cleared first, so a repeated request replaces the groups
                    // rather than appending them.
                    adapter.clearData();
                    adapter.addData(livePdtGroupEntities);
                    setTopTitleArrowVisible(View.VISIBLE);
                }

            }

            // On failure the adapter stays empty, so the size check in onPageGroupClick keeps the
            // panel shut.
            @Override
            public void onFailed(@NonNull MXNetException t) {

            }
        });
    }

    private void setTopTitleArrowVisible(int visible) {
         activity.binding.ivTitleArrow.setVisibility(visible);
    }

    public void setGroupViewVisible(int visibility) {
        // Only GONE and VISIBLE are accepted. INVISIBLE or any other value returns without
        // touching the panel or the arrow.
        if (visibility == View.GONE || visibility == View.VISIBLE) {
            activity.binding.containerGroupList.setVisibility(visibility);
        }else{
            return;
        }

        int resId;
        // The arrow image follows the new panel state, pointing up while the panel is open.
        if (visibility == View.VISIBLE) {
            //箭头向上
            resId=  R.drawable.ic_live_add_pdt_arrow_up;
        } else {
            //箭头向下
            resId = R.drawable.ic_live_add_pdt_arrow_down;
        }

        activity.binding.ivTitleArrow.setImageResource(resId);
    }

    @Override
    public void modelToView(Object object) {

    }

    @Override
    public void destroy() {
        // Releases the activity. Methods that reach views through it must not run after this.
        activity = null;
    }
}
