/*
 * View holder that shows a four-column grid of tags for one list item and turns two taps into a
 * route to the tags page plus a logged button event. The constructor builds the inner list, and
 * each bind first rebuilds it if its adapter is missing. The bind then hides the whole block when
 * there are no tags, or passes the tags to the inner adapter. Both click handlers are set again on
 * every bind.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolCategoriesBinding;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.GridOnlyInsideItemDecoration;

import org.jetbrains.annotations.NotNull;

public class LiveLanribexSchoolVH_Categories extends LiveLanribexSchoolVH<LiveItemLanribexSchoolCategoriesBinding> {

    /**
     * Inner adapter shared between initRecyclerView and each bind; it is replaced whenever the
     * inner list is rebuilt.
     */
    private LiveLanribexSchoolCategoryAdapter categoryAdapter;

    public LiveLanribexSchoolVH_Categories(@NotNull LiveLanribexSchoolAdapter adapter, @NotNull ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
        initRecyclerView(adapter);
    }

    @Override
    public void onBindViewHolder(@NotNull LiveLanribexSchoolAdapter adapter, int position) {
        // If the inner list has no adapter, this rebuilds it, so categoryAdapter is set before
        // setData below.
        if (binding.view3.getAdapter() == null) {
            initRecyclerView(adapter);
        }
        LiveLanribexSchoolItemEntity mEntity = adapter.getItemData(position);
        // A null entity or an empty tagsList hides view0; otherwise the tags become the inner
        // adapter's data.
        if ((mEntity != null && !AkCollectionUtils.isEmpty(mEntity.tagsList))) {
            binding.view0.setVisibility(View.VISIBLE);
            categoryAdapter.setData(mEntity.tagsList);
        } else {
            binding.view0.setVisibility(View.GONE);
        }

        // Tapping view2 triggers view4's click, so both views run the same route and tracking.
        binding.view2.setOnClickListener(v -> binding.view4.performClick());

        binding.view4.setOnClickListener(v -> {
            // Opens the tags route with two null arguments, then logs btn_click with fixed page,
            // tab, module and button labels.
            SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolTags(adapter.getContext(), null, null);
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "学堂");
            params.put("tab_name", "爱豆学堂");
            params.put("module", "热门课程");
            params.put("btn_name","查看全部");
            params.put("btn_text","全部");
            LiveEGuan.track("btn_click", params);
        });
    }

    private void initRecyclerView(LiveLanribexSchoolAdapter adapter) {
        // The cast needs the adapter's context to be an Activity, or a ClassCastException is
        // thrown.
        categoryAdapter = new LiveLanribexSchoolCategoryAdapter((Activity) adapter.getContext());
        // Four columns, and the item decoration below is given the same column count of 4.
        binding.view3.setLayoutManager(new ConsistencyGridLayoutManager(adapter.getContext(), 4));
        binding.view3.addItemDecoration(new GridOnlyInsideItemDecoration(adapter.getContext(), 4, 5));
        binding.view3.setAdapter(categoryAdapter);
    }

}
