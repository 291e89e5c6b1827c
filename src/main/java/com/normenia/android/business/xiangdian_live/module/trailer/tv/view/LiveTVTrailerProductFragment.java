/*
 * Shows a trailer's products in a two-column vertical grid. doAfterView builds the
 * GridLayoutManager and a LiveTVTrailerProductAdapter. Each LiveTrailerTvEvent, delivered on the
 * main thread, then replaces the adapter's detail entity and data and sets the binding's size
 * value. When products exist, a marker entity is appended, and a new span lookup is installed for
 * the grid.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.BaseBindingFragment;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentTrailerProductBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerForTvEntity;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerTvEvent;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播预告品推荐Fragment
 *
 */
public class LiveTVTrailerProductFragment extends BaseBindingFragment<LiveFragmentTrailerProductBinding> {

    private LiveTVTrailerProductAdapter adapter;
    /**
     * Kept as a field so onEvent can install a span lookup after setup; it is null until initRecy
     * runs.
     */
    private GridLayoutManager gridLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.live_fragment_trailer_product;
    }

    @Override
    public void doAfterView() {
        initRecy();
    }

    private void initRecy() {

        gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        gridLayoutManager.setAutoMeasureEnabled(true);

        // The host activity must be a BaseBindingActivity, or this cast throws ClassCastException.
        adapter = new LiveTVTrailerProductAdapter((BaseBindingActivity<?>) getActivity());

        binding.trailerRvList.setLayoutManager(gridLayoutManager);
        binding.trailerRvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTrailerTvEvent event) {
        // Events that arrive while no binding exists are dropped, not queued.
        if (binding == null) {
            return;
        }
        ArrayList<LiveRoomProductEntity> list = new ArrayList<>();
        if (event.entity.productList != null && event.entity.productList.size() > 0) {
            list.addAll(event.entity.productList);
            LiveRoomProductEntity bottomModel = new LiveRoomProductEntity();
            // E.g. 4 products give a 5-entry list whose last entity has productCode "bottom"; no
            // products give an empty list with no marker and no new span lookup.
            bottomModel.productCode = "bottom";
            list.add(bottomModel);
            // the trailing "bottom" item spans both columns
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the captured list's size when layout runs; with 5 entries,
                    // position 4 spans 2 columns and positions 0 to 3 span 1.
                    if (position == list.size() - 1) {
                        return 2;
                    }
                    return 1;
                }
            });


        }
        if (adapter != null) {
            // Set before setData so the adapter builds item view models with the new entity when
            // rows bind.
            adapter.setLiveTrailerDetailEntity(event.entity.detailEntity);
            adapter.setData(list);
        }

        LiveTrailerForTvEntity entity = event.entity;
        if (entity != null) {
            // Size counts products only, 4 in the example, or 0 when productList is null or empty.
            binding.setSize(AkCollectionUtils.isEmpty(entity.productList) ? 0 : event.entity.productList.size());
        }
    }
}
