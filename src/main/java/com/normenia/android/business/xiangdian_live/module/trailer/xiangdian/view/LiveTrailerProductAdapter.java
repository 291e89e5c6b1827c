/*
 * Feeds a RecyclerView of trailer products in one of two modes chosen at construction. In single
 * mode every row is view type 1. In "more" mode rows are type 2, and position 10 becomes a "see
 * all" footer of type 3. The row count comes from the detail item's productCount rather than from
 * the stored list, and in more mode it is capped at 11, so at most ten products plus the footer
 * show. Product rows are bound through BaseBindingViewHolder subclasses whose view models read the
 * shared detail entity from this adapter, while the footer opens LiveBrandActivity with the whole
 * detail item.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseBindingViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductMoreBinding;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerProductOneBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerMoreProductViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerOneProductViewModel;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

public class LiveTrailerProductAdapter extends BaseAdapter<LiveRoomProductEntity, RecyclerView.ViewHolder> {
    private Activity mActivity;
    private boolean mIsMore;
    /**
     * Public so the static view holders can reach detailEntity by casting their adapter; the
     * footer also hands the whole item to the brand screen.
     */
    public LiveTrailerDetailItem mDetailItem;

    public LiveTrailerProductAdapter(Activity activity, boolean isMore, LiveTrailerDetailItem detailItem) {
        mActivity = activity;
        mIsMore = isMore;
        mDetailItem = detailItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 and any other unknown type both give the footer holder; its click handler is
        // wired in its own constructor, so onBindViewHolder has nothing to do for it.
        switch (viewType){
            case 1:
                return new LiveTrailerOneProductViewHolder(mActivity, this,
                        parent, R.layout.live_item_trailer_product_one);
            case 2:
                return new LiveTrailerMoreProductViewHolder(mActivity, this,
                        parent, R.layout.live_item_trailer_product_more);
            case 3:
                return new LiveTrailerMoreClickProductViewHolder(LayoutInflater.from(mActivity)
                        .inflate(R.layout.live_item_trailer_product_see_more, parent, false), mActivity, mDetailItem);
            default:
                return new LiveTrailerMoreClickProductViewHolder(LayoutInflater.from(mActivity)
                        .inflate(R.layout.live_item_trailer_product_see_more, parent, false), mActivity, mDetailItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(mIsMore) {
            // Position 10 is the eleventh row, the slot getItemCount adds only when productCount
            // exceeds 10; with 10 or fewer products in more mode the count stops before it and no
            // footer appears.
            if (position == 10) { //点击全部商品
                return 3;
            } else {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Example: productCount 25 in more mode gives 11 rows (positions 0 to 9 are products, 10
        // is the footer); 25 in single mode gives 25; 7 gives 7 in either mode.
        return mDetailItem.brandListItemEntity.productCount > 10 && mIsMore ?
                11 : mDetailItem.brandListItemEntity.productCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof LiveTrailerOneProductViewHolder){
            LiveTrailerOneProductViewHolder productViewHolder = (LiveTrailerOneProductViewHolder) holder;
            // The image height is set to half of the screen width minus 56dp before binding; a
            // 1080px screen at density 3 gives (1080 - 168) / 2 = 456px.
            int screenWidth = ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dp2Px(mActivity, 56);
            ViewGroup.LayoutParams layoutParams = productViewHolder.binding.livePicProductImg.getLayoutParams();
            layoutParams.height = screenWidth/2;
            productViewHolder.binding.livePicProductImg.setLayoutParams(layoutParams);
            productViewHolder.onBindViewHolder(position, getItemData(position));
        }else if(holder instanceof LiveTrailerMoreProductViewHolder){
            LiveTrailerMoreProductViewHolder productViewHolder = (LiveTrailerMoreProductViewHolder) holder;
            productViewHolder.onBindViewHolder(position, getItemData(position));
        }
    }

    private static class LiveTrailerOneProductViewHolder extends BaseBindingViewHolder<
            LiveItemTrailerProductOneBinding, ItemLiveTrailerOneProductViewModel, LiveRoomProductEntity>{

        private LiveTrailerOneProductViewHolder(Activity activity,
                                                IBaseDataOperate<LiveRoomProductEntity> adapter, ViewGroup parent, int layoutId) {
            super(activity, adapter, parent, layoutId);
        }

        @Override
        public ItemLiveTrailerOneProductViewModel initViewModel() {
            // The cast holds only while this holder is created by LiveTrailerProductAdapter, as
            // onCreateViewHolder does.
            return new ItemLiveTrailerOneProductViewModel(getActivity(),
                    ((LiveTrailerProductAdapter)(getAdapter())).mDetailItem.detailEntity, getAdapter(),
                    this, binding);
        }
    }

    private static class LiveTrailerMoreProductViewHolder extends BaseBindingViewHolder<
            LiveItemTrailerProductMoreBinding, ItemLiveTrailerMoreProductViewModel, LiveRoomProductEntity>{

        private LiveTrailerMoreProductViewHolder(Activity activity,
                                                IBaseDataOperate<LiveRoomProductEntity> adapter, ViewGroup parent, int layoutId) {
            super(activity, adapter, parent, layoutId);
        }

        @Override
        public ItemLiveTrailerMoreProductViewModel initViewModel() {
            // Same cast as the single-column holder; both view models share the adapter's
            // detailEntity.
            return new ItemLiveTrailerMoreProductViewModel(getActivity(),
                    ((LiveTrailerProductAdapter)(getAdapter())).mDetailItem.detailEntity, getAdapter(),
                    this, binding);
        }
    }

    private static class LiveTrailerMoreClickProductViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout idClMoreClick;

        public LiveTrailerMoreClickProductViewHolder(@NonNull View itemView,
                                                     Activity activity,
                                                     LiveTrailerDetailItem detailItem) {
            super(itemView);
            // The footer layout must contain id_cl_more_click, otherwise findViewById returns null
            // and setting the listener throws.
            idClMoreClick = itemView.findViewById(R.id.id_cl_more_click);
            idClMoreClick.setOnClickListener(view -> {
                // Taps that FastClickJudge reports as a fast double click are dropped before any
                // activity is started.
                if (FastClickJudge.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(activity, LiveBrandActivity.class);
                // The detail item captured when the holder was created is sent under the "data"
                // key, so putExtra needs it to be Serializable or Parcelable.
                intent.putExtra("data", detailItem);
                activity.startActivity(intent);
                // Replaces the default transition with a bottom-in animation for the brand screen
                // and an empty one for the current screen.
                activity.overridePendingTransition(R.anim.live_anim_activity_bottom_in,
                        R.anim.live_anim_activity_bottom_empty);
            });
        }
    }
}
