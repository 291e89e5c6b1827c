/*
 * Shows a trailer's brands in a vertical list. doAfterView sets up the layout manager and a
 * LiveTVTrailerBandAdapter. Each LiveTrailerTvEvent, delivered on the main thread, then replaces
 * the adapter's detail entity and data and sets the binding's size value.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.BaseBindingFragment;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentTrailerBandBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerForTvEntity;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.model.LiveTrailerTvEvent;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播预告品牌列表Fragment
 *
 */
public class LiveTVTrailerBandFragment extends BaseBindingFragment<LiveFragmentTrailerBandBinding> {

    private LiveTVTrailerBandAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.live_fragment_trailer_band;
    }


    @Override
    public void doAfterView() {
        ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        binding.trailerRvList.setLayoutManager(layoutManager);

        // The host activity must be a BaseBindingActivity, or this cast throws ClassCastException.
        adapter = new LiveTVTrailerBandAdapter((BaseBindingActivity<?>) getActivity());
        binding.trailerRvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTrailerTvEvent event) {
        // Events that arrive while no binding exists are dropped, not queued.
        if (binding == null) {
            return;
        }
        // A new list is built for each event, so the adapter never holds the event's own
        // brandList.
        ArrayList<LiveTrailerBrandEntity> list = new ArrayList<>();
        if (event.entity.brandList != null && event.entity.brandList.size() > 0) {
            list.addAll(event.entity.brandList);
            // The marker is appended only when there are brands; e.g. 3 brands give a 4-entry list
            // ending in an entity whose activityId is "bottom", and no brands give an empty list
            // with no marker.
            LiveTrailerBrandEntity bottomModel = new LiveTrailerBrandEntity();
            bottomModel.activityId = "bottom";
            list.add(bottomModel);

        }
        if (adapter != null) {
            // The detail entity is set before the data, so rows bound from the new list read the
            // new entity for tracking and clicks.
            adapter.setDetailEntity(event.entity.detailEntity);
            adapter.setData(list);
        }

        LiveTrailerForTvEntity entity=event.entity;
        if(entity!=null){
            // Size is the real brand count without the marker, 3 in the example above, or 0 when
            // brandList is null or empty.
            binding.setSize(AkCollectionUtils.isEmpty(entity.brandList)?0:event.entity.brandList.size());
        }

    }


}
