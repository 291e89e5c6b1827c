/*
 * Diff-based adapter for the products in the live room shopping bag dialog. Each full bind pushes
 * the dialog's role flags, the live type and the product into the row binding. It also records an
 * exposure event and attaches four click listeners: slice replay, item click, buy, and the tvZfbm
 * button. All four hand off to the business delegation. Item click and buy refresh the dialog's
 * cart red dot when the delegation reports success. Partial binds refresh only the product data.
 * Every tracked rank is the position plus one.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveRoomProductsNewBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * 直播商品列表Adapter
 */

public class LiveRoomProductsAdapter extends BaseDiffAdapter<LiveRoomProductEntity, LiveRoomProductsAdapter.ViewHolder> {
	/**
	 * Used to inflate rows and cast to Activity for the delegation calls, so it has to be an
	 * Activity.
	 */
	private Context                     context;
	/**
	 * Source of the operator, creator, replay and anchor flags, and target of the cart red dot
	 * refresh after a successful click.
	 */
	private CommonLiveProductDialog<?>  dialog;
	private LiveRoomProductsViewModel   viewModel;

	/**
	 * clazz goes to the diff base class; live data is read later through the view model each time
	 * it is needed.
	 */
	public LiveRoomProductsAdapter(Context context, CommonLiveProductDialog<?> dialog,
								   LiveRoomProductsViewModel viewModel, Class<LiveRoomProductEntity> clazz,
								   LiveDetailEntity liveDetailEntity) {
		super(clazz);
		this.context = context;
		this.viewModel = viewModel;
		this.dialog = dialog;
	}

	@Override
	public void bindViewAndData(ViewHolder viewHolder, int i, LiveRoomProductEntity entity) {
		// Flags are rebound on every full bind, so a recycled row reflects the dialog's current
		// roles.
		viewHolder.binding.setOperator(dialog.isOperator());
		viewHolder.binding.setCreator(dialog.isCreator());
		viewHolder.binding.setReplay(dialog.isReplay());
		viewHolder.binding.setMaterialOrSchoolLive(viewModel.getLiveData()._isSchoolOrMaterialLive());
		viewHolder.binding.setData(entity);
		// Exposure is tracked on every full bind, so a row that scrolls back into view is reported
		// again, with rank i + 1.
		trackItemExpose(entity, i);
		// This listener captures the entity and position i from bind time, unlike the other
		// listeners, which look up the item when clicked.
		viewHolder.binding.llSliceState.setOnClickListener(v -> {
			trackLiveSlice(entity, i);
			LiveModel.get().businessDelegation().goLiveSlicePage(context, viewModel.getLiveData(), entity);
		});
		//商品点击
		viewHolder.binding.clItemLiveRoomProductsNew.setOnClickListener(v -> {
			// Uses a 1000 ms window under key "274", the same key the buy button uses.
			if (FastClickJudge.isFastDoubleClick(1000L, "274")) {
				return;
			}
			//主播不响应点击
			if (dialog.isAnchor()) {
				return;
			}
			// The item is looked up at the holder's current position, so the click acts on what
			// the row shows now. Tracking reports the same item and current position.
			LiveRoomProductEntity item = getItemData(viewHolder.getLayoutPosition());
			// A position with no item gives null, and the click is dropped.
			if (null == item) {
				return;
			}

			// Only an explicit true from the callback refreshes the red dot; null or false do
			// nothing.
			LiveModel.get().businessDelegation().onLivingDialogProductClick((Activity) context, viewModel.getLiveData(),
					item.activityId, item.activitySpuId, success -> {
						if (success != null && success) {
							if (dialog != null) {
								dialog.refreshShoppingCartRedDot();
							}
						}
					});
			// Tracked after the delegation call, with the current layout position as the rank.
			trackProductClick(item, viewHolder.getLayoutPosition());
		});

		viewHolder.binding.idTxtBuy.setOnClickListener(v -> {
			if (FastClickJudge.isFastDoubleClick(1000L, "274")) {
				return;
			}

			//主播不响应点击
			if (dialog.isAnchor()) {
				return;
			}
			LiveRoomProductEntity item = getItemData(viewHolder.getLayoutPosition());
			if (null == item) {
				return;
			}

			// Flags the room or replay activity to skip its leave handling before the buy flow is
			// handed off.
			if (context instanceof LiveRoomActivity) {
				((LiveRoomActivity) context).setSkipLeave(true);
			}
			if (context instanceof LiveReplayActivity) {
				((LiveReplayActivity) context).setSkipLeave(true);
			}
			// Passes the dialog and the whole item, whereas the item click passes only the
			// activity id and activity spu id.
			LiveModel.get().businessDelegation().onLivingDialogProductAddClick((Activity) context, dialog,
					viewModel.getLiveData(), item, success -> {
						if (success != null && success) {
							if (null != dialog) {
								dialog.refreshShoppingCartRedDot();
							}
						}
					});
			// The rank is the holder's current layout position plus one, as in the item click.
			trackToBuy(item, viewHolder.getLayoutPosition());
		});

		viewHolder.binding.tvZfbm.setOnClickListener(v -> {
							   // Uses its own fast-click key, separate from the one shared by item
							   // click and buy.
							   if (FastClickJudge.isFastDoubleClick(1000L, "idTxtShare")) {
								   return;
							   }

							   LiveRoomProductEntity item = getItemData(viewHolder.getLayoutPosition());
							   if (null == item) {
								   return;
							   }

							   if (context instanceof LiveRoomActivity) {
								   ((LiveRoomActivity) context).setSkipLeave(true);
							   }
							   if (context instanceof LiveReplayActivity) {
								   ((LiveReplayActivity) context).setSkipLeave(true);
							   }
							   // Unlike item click and buy, this path has no anchor check and no
							   // red dot refresh.
							   LiveModel.get().businessDelegation()
										.onLivingDialogProductTransClick((Activity) context,
												dialog, viewModel.getLiveData(), item);
						   }
		);
	}

	/**
	 * 直播分片模块点击
	 *
	 * @param liveProductEntity 商品数据
	 */
	private void trackLiveSlice(LiveRoomProductEntity liveProductEntity, int item) {
		// A null product records nothing; a row at position 0 is reported as resource_rank 1.
		if (liveProductEntity == null) {
			return;
		}
		ArrayMap<String, Object> map = new ArrayMap<>();
		// The plan id and page name each take one value while the live is running and another for
		// replay.
		map.put("tracking_plan_id", viewModel.getLiveData()._isLiving() ? "16469" : "16470");
		map.put("page_name", viewModel.getLiveData()._isLiving() ? "\u76f4\u64ad\u8be6\u60c5" : "\u76f4\u64ad\u56de\u653e");
		map.put("btn_name", "\u8bb2\u89e3\u56de\u653e");
		map.put("resource_type", "\u5546\u54c1");
		map.put("resource_rank", item + 1);
		map.put("module", "\u8d2d\u7269\u888b");
		map.put("activity_spu_code", liveProductEntity.activitySpuId);
		LiveEGuan.track("resource_click", map);
	}


	/**
	 * 商品点击模块点击
	 *
	 * @param liveProductEntity 商品数据
	 */
	private void trackProductClick(LiveRoomProductEntity liveProductEntity, int item) {
		if (liveProductEntity == null) {
			return;
		}
		ArrayMap<String, Object> map = new ArrayMap<>();
		// Same running-or-replay switch as the slice event, with its own pair of plan ids.
		map.put("tracking_plan_id", viewModel.getLiveData()._isLiving() ? "15849" : "16076");
		map.put("page_name", viewModel.getLiveData()._isLiving() ? "\u76f4\u64ad\u8be6\u60c5" : "\u76f4\u64ad\u56de\u653e");
		map.put("domain", "\u76f4\u64ad");
		map.put("module", "\u8d2d\u7269\u888b");
		map.put("resource_type", "\u5546\u54c1");
		map.put("live_no", viewModel.liveNo);
		map.put("resource_type", "\u5546\u54c1");
		map.put("resource_rank", item + 1);
		map.put("merchant_shop_code", liveProductEntity.merchantCode);
		map.put("activity_id", liveProductEntity.activityId);
		// Brand fields are added only when brand info is present; the other fields are put in even
		// when they are null.
		if (liveProductEntity.brandInfo != null) {
			map.put("brand_id", liveProductEntity.brandInfo.getBrandId());
			map.put("brand_name", liveProductEntity.brandInfo.getBrandName());
		}
		map.put("activity_spu_code", liveProductEntity.activitySpuId);
		map.put("product_name", liveProductEntity.title);
		map.put("btn_name", "\u5546\u54c1\u70b9\u51fb");
		// The click event also carries the selected sku id.
		map.put("sku_id", liveProductEntity.selectSkuId);
		LiveEGuan.track("resource_click", map);
	}


	/**
	 * 去购买模块点击
	 *
	 * @param liveProductEntity 商品数据
	 */
	private void trackToBuy(LiveRoomProductEntity liveProductEntity, int item) {
		if (liveProductEntity == null) {
			return;
		}
		ArrayMap<String, Object> map = new ArrayMap<>();
		// Same fields as the product click event; only the plan ids and the button name differ.
		map.put("tracking_plan_id", viewModel.getLiveData()._isLiving() ? "15848" : "16073");
		map.put("page_name", viewModel.getLiveData()._isLiving() ? "\u76f4\u64ad\u8be6\u60c5" : "\u76f4\u64ad\u56de\u653e");
		map.put("domain", "\u76f4\u64ad");
		map.put("module", "\u8d2d\u7269\u888b");
		map.put("resource_type", "\u5546\u54c1");
		map.put("live_no", viewModel.liveNo);
		map.put("resource_type", "\u5546\u54c1");
		map.put("resource_rank", item + 1);
		map.put("merchant_shop_code", liveProductEntity.merchantCode);
		map.put("activity_id", liveProductEntity.activityId);
		if (liveProductEntity.brandInfo != null) {
			map.put("brand_id", liveProductEntity.brandInfo.getBrandId());
			map.put("brand_name", liveProductEntity.brandInfo.getBrandName());
		}
		map.put("activity_spu_code", liveProductEntity.activitySpuId);
		map.put("product_name", liveProductEntity.title);
		map.put("btn_name", "\u53bb\u8d2d\u4e70");
		map.put("sku_id", liveProductEntity.selectSkuId);
		LiveEGuan.track("resource_click", map);
	}

	private void trackItemExpose(LiveRoomProductEntity liveProductEntity, int item) {
		if (liveProductEntity == null) {
			return;
		}
		ArrayMap<String, Object> map = new ArrayMap<>();
		// Exposure uses one plan id for both running and replay lives; only the page name
		// switches.
		map.put("tracking_plan_id", "15843");
		map.put("page_name", viewModel.getLiveData()._isLiving() ? "\u76f4\u64ad\u8be6\u60c5" : "\u76f4\u64ad\u56de\u653e");
		map.put("live_no", viewModel.liveNo);
		map.put("domain", "\u76f4\u64ad");
		map.put("module", "\u8d2d\u7269\u888b");
		map.put("resource_type", "\u5546\u54c1");
		map.put("resource_rank", item + 1);
		map.put("merchant_shop_code", liveProductEntity.merchantCode);
		map.put("activity_id", liveProductEntity.activityId);
		if (liveProductEntity.brandInfo != null) {
			map.put("brand_id", liveProductEntity.brandInfo.getBrandId());
			map.put("brand_name", liveProductEntity.brandInfo.getBrandName());
		}
		map.put("activity_spu_code", liveProductEntity.activitySpuId);
		// Sent as resource_expose, while the click handlers send resource_click.
		LiveEGuan.track("resource_expose", map);
	}

	@Override
	public void bindPartViewAndData(ViewHolder viewHolder, int i, LiveRoomProductEntity liveRoomProductEntity) {
		// Keeps the listeners from the last full bind. Those that look up the item at click time
		// act on the new data. The slice listener still uses the entity it captured.
		viewHolder.binding.setData(liveRoomProductEntity);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Rows are inflated with the adapter's context and left unattached, so RecyclerView can
		// attach them.
		return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
												 R.layout.live_item_live_room_products_new,
												 viewGroup, false));
	}

	/**
	 * Holder that exposes the typed row binding used by both bind methods.
	 */
	class ViewHolder extends SimpleViewModelViewHolder<LiveItemLiveRoomProductsNewBinding> {

		ViewHolder(@NonNull LiveItemLiveRoomProductsNewBinding binding) {
			super(binding);
		}
	}

}
