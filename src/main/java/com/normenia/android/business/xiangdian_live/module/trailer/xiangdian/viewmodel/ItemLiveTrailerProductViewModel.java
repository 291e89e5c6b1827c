package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemTrailerBrandBinding;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerProductAdapter;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.GridOnlyInsideItemDecoration;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * Binds one brand section of the trailer page: brand name, logo, product count, special-sale text
 * and countdown, plus a nested product list. mIsMore, fixed per holder, picks the list layout. It
 * is either a horizontal row with a left margin only, or a two-column grid with margins on both
 * sides and spacing from an item decoration. The spacing decoration is added at index 0 and
 * removed from index 0, so one holder can move between the two layouts without stacking
 * decorations. A tap on idViewClick opens the brand through the business delegation and sends a
 * btn_click tracking event.
 */
public class ItemLiveTrailerProductViewModel extends BaseItemViewModel<LiveTrailerDetailItem> {

    public ObservableField<CharSequence> brandName = new ObservableField<>("");
    public ObservableField<String> brandLogo = new ObservableField<>("");
    public ObservableField<String> productCount = new ObservableField<>("");
    public ObservableField<String> fullReduction = new ObservableField<>("");
    public ObservableField<String> specialSale = new ObservableField<>("");
    public ObservableField<String> countdownTimeTxt = new ObservableField<>("");
    public ObservableField<Boolean> hasProduct = new ObservableField<>(false);

    private Activity mActivity;
    private RecyclerView.ViewHolder holder;
    private LiveItemTrailerBrandBinding binding;
    /**
     * Chosen by the creator and never changed; it is passed on to the product adapter and picks
     * the layout manager and margins.
     */
    private boolean mIsMore;

    public ItemLiveTrailerProductViewModel(Activity mActivity, IBaseDataOperate<LiveTrailerDetailItem> list, RecyclerView.ViewHolder holder, LiveItemTrailerBrandBinding binding, boolean mIsMore) {
        super(list, holder);
        this.binding = binding;
        this.holder = holder;
        this.mActivity = mActivity;
        this.mIsMore = mIsMore;
    }

    @Override
    public void modelToView(final LiveTrailerDetailItem item) {
        brandName.set(item.brandListItemEntity.brandName);
        brandLogo.set(item.brandListItemEntity.brandLogo);
        // The count is joined to a unit string resource, so a count of 12 shows as "12" followed
        // by that unit text.
        productCount.set(item.brandListItemEntity.activityProductCount + mActivity.getString(R.string.live_band_unit));
        this.specialSale.set(CommonEntityHelper.formatLiveTrailerSpecialSale(item.brandListItemEntity));
        this.countdownTimeTxt.set(CommonEntityHelper.formatCountdownText(item.brandListItemEntity));
        // The countdown is started through post, so it runs on the view's message queue after the
        // current bind work, not inside modelToView.
        binding.countdownView.post(() -> binding.countdownView.start(CommonEntityHelper.formatCountdownTime(item.brandListItemEntity)));
        //数据加载
        final ViewGroup.MarginLayoutParams light = new LinearLayout.LayoutParams(binding.idRvTrailerProduct.getLayoutParams());
        if (AkCollectionUtils.isEmpty(item.brandListItemEntity.productList)) {
            hasProduct.set(false);
        } else {
        	hasProduct.set(true);
            // A new adapter is built on every bind with this item and mode, replacing whatever the
            // recycled RecyclerView showed before.
            BaseAdapter<LiveRoomProductEntity, RecyclerView.ViewHolder> adapter = new LiveTrailerProductAdapter(mActivity, mIsMore, item);
			adapter.setData(item.brandListItemEntity.productList);
            if (mIsMore) {
                // The horizontal row gets only a left margin of 14dp converted to pixels, so it
                // reaches the right edge; the grid below uses 14dp on both sides.
                light.setMargins(ScreenUtil.dp2Px(mActivity,14), 0, 0, 0);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.idRvTrailerProduct.setLayoutManager(linearLayoutManager);
                try {
                    // The horizontal row drops the grid spacing this holder may have added
                    // earlier. The try block catches the IndexOutOfBoundsException thrown when no
                    // decoration is at index 0.
                    binding.idRvTrailerProduct.removeItemDecorationAt(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                light.setMargins(ScreenUtil.dp2Px(mActivity,14), 0, ScreenUtil.dp2Px(mActivity,14), 0);
                final GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2,RecyclerView.VERTICAL,false);
                binding.idRvTrailerProduct.setLayoutManager(layoutManager);
                // The count check keeps rebinding from stacking a second spacing decoration.
                // Inserting at index 0 puts it where the horizontal branch removes it.
                if (binding.idRvTrailerProduct.getItemDecorationCount() == 0) {
                    binding.idRvTrailerProduct.addItemDecoration(new GridOnlyInsideItemDecoration(mActivity, 2, 8),0);
                }
            }
            binding.idRvTrailerProduct.setAdapter(adapter);
        }
        // Applied in both cases, including the empty list, which gets the zero-margin copy.
        binding.idRvTrailerProduct.setLayoutParams(light);
        // The listener is reset on each bind so it uses the current item's detail and brand
        // entities for navigation and for the live_no in the btn_click event.
        binding.idViewClick.setOnClickListener(v -> {
            LiveModel.get().businessDelegation().onTrailerBrandClick(mActivity, item.detailEntity, item.brandListItemEntity);

            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播预告");
            params.put("live_no", item.detailEntity.liveNo);
            params.put("btn_name", "进入会场");
            params.put("btn_text", "进入会场");
            LiveEGuan.track("btn_click", params);
        });
    }
}
