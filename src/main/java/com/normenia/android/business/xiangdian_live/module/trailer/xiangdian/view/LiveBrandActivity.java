/*
 * Shows the products of one trailer brand in a two-column grid with a footer row. doAfterView
 * reads a LiveTrailerDetailItem from the "data" extra and fills the bound name and count fields.
 * It then wires the back button, builds the adapter around the trailer detail, and queries
 * LiveController for the brand's products. The result reaches the adapter only while the activity
 * is still alive, and closing plays a bottom slide-out animation.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityBrandBinding;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

/**
 * 预告品牌详情
 *
 */
public class LiveBrandActivity extends BaseBindingActivity<LiveActivityBrandBinding> {

    /**
     * Read by the layout through binding.setActivity(this) and set once in doAfterView.
     */
    public ObservableField<String> brandName = new ObservableField<>();
    public ObservableField<String> productNum = new ObservableField<>();

    private LiveTrailerBrandProductAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_brand);
    }

    @Override
    public void doAfterView() {
        LiveTrailerDetailItem item = getIntent().getParcelableExtra("data");
        // If the item or either entity is missing, nothing is bound, the grid gets no adapter and
        // no query runs.
        if (item == null || item.detailEntity == null || item.brandListItemEntity == null) {
            return;
        }
        brandName.set(item.brandListItemEntity.brandName);
        productNum.set(CommonEntityHelper.formatLiveTrailerSpecialSale(item.brandListItemEntity));
        binding.setActivity(this);
        binding.idImgBack.setOnClickListener(
                v -> {
                    // Repeated taps in quick succession are dropped, so only one back press
                    // happens.
                    if (FastClickJudge.isFastDoubleClick()) {
                        return;
                    }
                    onBackPressed();
                });
        // The adapter is created before queryProductList is called, so onResult never sees a null
        // adapter.
        adapter = new LiveTrailerBrandProductAdapter(this, item.detailEntity);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        binding.idRvBrand.setLayoutManager(layoutManager);
        binding.idRvBrand.setAdapter(adapter);
        // The last position is the adapter's footer and spans both columns, while every other cell
        // spans one. For example, 5 products give an item count of 6: positions 0 to 4 span 1 and
        // position 5 spans 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try{
                    return (position == binding.idRvBrand.getAdapter().getItemCount() - 1) ? 2 : 1;
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Reached only when the lookup threw, for instance with no adapter attached, and
                // falls back to full width.
                return 2;
            }
        });
        queryProductList(item.brandListItemEntity.liveNo, item.brandListItemEntity.activityId);
    }

    private void queryProductList(String liveNo, String activityId) {
        LiveController.getInstance().queryProductList(liveNo, activityId, null, CommonEntityHelper.getLiveQueryChannel())
                .safeSubscribe(new LiveValueErrorMessageObserver<List<LiveRoomProductEntity>>() {

                    @Override
                    public void onResult(@NonNull List<LiveRoomProductEntity> result) {
                        // Skips the update once the activity is no longer alive, so the views of a
                        // closed screen are never touched.
                        if (!isAlive()) {
                            return;
                        }
                        adapter.setData(result);
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {

                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.live_anim_activity_bottom_empty, R.anim.live_anim_activity_bottom_out);
    }
}
