/*
 * Bottom dialog with a product tab and a brand tab, switched through isSelectProduct. The
 * constructor wires a brand adapter and a products view model to the two bound lists. The brand
 * list is queried lazily on a switch to the brand tab, and again on each later switch until one
 * load succeeds. Showing the dialog refreshes the cart badge count and reports product exposure
 * through the view model. The cart count comes from the business delegation's stream and lives in
 * an observable field.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.product.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomXdProductsBinding;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveFloatWindowPermissionChecker;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveRoomProductsViewModel;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 象点直播商品底部弹出框
 **/
public class XDLiveProductsDialog extends
    CommonLiveProductDialog<LiveDialogLiveRoomXdProductsBinding> {

  /**
   * Badge count, set from each refreshShoppingCartRedDot result and reset to 0 when that query
   * reports an error.
   */
  public ObservableInt shoppingCartCount = new ObservableInt(0);
  /**
   * Starts true, so the dialog opens on the product tab.
   */
  public ObservableBoolean isSelectProduct = new ObservableBoolean(true);

  public LiveRoomProductsViewModel viewModel;

  private LiveRoomBrandAdapter adapter;
  /**
   * Set only when a brand result arrives while mActivity is non-null; while false, every switch to
   * the brand tab queries again.
   */
  private boolean brandLoadSuccess = false;

  public XDLiveProductsDialog(Activity activity, ILiveReplayBizViewModel bizViewModel, Bundle bundle, LiveDetailEntity liveDetailEntity) {
    super(activity, bizViewModel, bundle);
    // The adapter takes the live detail from bizViewModel, while the liveDetailEntity parameter
    // goes only to the products view model.
    adapter = new LiveRoomBrandAdapter(activity, bizViewModel.getLiveData());
    binding.rvLiveRoomBrandIntroduce.setLayoutManager(new ConsistencyLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    binding.rvLiveRoomBrandIntroduce.setAdapter(adapter);
    binding.setDialog(this);
    binding.rvLiveRoomProducts.setVisibility(View.VISIBLE);

    viewModel = new LiveRoomProductsViewModel(this, binding.rvLiveRoomProducts, liveDetailEntity);
    binding.setViewModel(viewModel);
  }

  public void setSelectProduct(boolean isSelectProduct) {
    this.isSelectProduct.set(isSelectProduct);
    // Only a switch to brands (false) queries. For example, if a first switch to brands fails, the
    // flag stays false, so going back to products and then to brands queries again.
    if (!this.brandLoadSuccess && !isSelectProduct) {
      // 品牌列表在首次切换到品牌页时才加载
      queryBrandList();
    }
  }

  @Override
  public int layoutId() {
    return R.layout.live_dialog_live_room_xd_products;
  }

  @Override
  public void show() {
    // Exceptions thrown by showing, refreshing or exposure reporting are swallowed here.
    try {
      super.show();
      if (viewModel != null) {
        refreshShoppingCartRedDot();
        viewModel.productsExpose();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void refreshData(@Nullable ValueCallback<List<LiveRoomProductEntity>> callback) {
    // Without a view model the callback still receives an empty list, so callers get a result
    // either way.
    if (null != viewModel) {
      viewModel.refreshData(callback);
    } else {
      if (callback != null) {
        callback.onResult(new ArrayList<>());
      }
    }
  }

  @Override
  @NonNull
  public List<LiveRoomProductEntity> getProductList() {
    return viewModel.getProductList();
  }

  @Override
  public void refreshShoppingCartRedDot() {
    // Observed on the main thread because the result sets an observable field the layout is bound
    // to.
    LiveModel.get().businessDelegation().shoppingCartAddedNum().observeOn(AndroidSchedulers.mainThread())
        .safeSubscribe(new LiveValueErrorMessageObserver<Integer>() {
          @Override
          public void onResult(@NonNull Integer integer) {
            shoppingCartCount.set(integer);
          }

          @Override
          public void onError(@NonNull String message) {
            shoppingCartCount.set(0);
          }
        });
  }


  public void onClickView(View view) {
    int resId = view.getId();
    // Tracking below runs after onShoppingCartClick even when that returned early on a fast tap or
    // a null activity.
    if (resId == R.id.id_cl_cart) {
      onShoppingCartClick();

      ArrayMap<String, Object> params = new ArrayMap<>();
      // A biz type of 1 is reported with the live-details page name; any other value is reported
      // as replay.
      params.put("page_name", getBizType() == 1 ? "直播详情" : "直播回放");
      params.put("live_no", bizViewModel.getLiveNo());
      params.put("module", "购物袋");
      params.put("btn_name", "购物车");
      params.put("btn_text", "购物车");
      LiveEGuan.track("btn_click", params);

    } else if (resId == R.id.id_ll_product) {
      // Selects the product tab directly; the call to setSelectProduct is not needed here because
      // only a switch to brands triggers a query.
      this.isSelectProduct.set(true);
    }
  }


  public void onShoppingCartClick() {
    // Rapid repeat taps are dropped.
    if (FastClickJudge.isFastDoubleClick()) {
      return;
    }
    if (mActivity == null) {
      return;
    }
    // Navigation happens only when the host is a BaseBindingActivity, and only through the
    // float-window permission check, whose callback opens the cart with the current live detail.
    if (mActivity instanceof BaseBindingActivity) {
      LiveFloatWindowPermissionChecker.getInstance()
          .checkPermissionWhenJump((BaseBindingActivity) mActivity, false, () -> LiveModel.get().businessDelegation().onLivingClickShoppingCart(mActivity, bizViewModel.getLiveData()));
    }
  }

  private void queryBrandList() {
    // Queries by the view model's live number and the common query channel.
    LiveController.getInstance().queryBrandList(viewModel.liveNo, null, CommonEntityHelper.getLiveQueryChannel()).safeSubscribe(new LiveValueErrorMessageObserver<List<LiveTrailerBrandEntity>>() {
      @Override
      public void onResult(@NonNull List<LiveTrailerBrandEntity> result) {
        // With a null activity the result is dropped and the flag stays false, so the next switch
        // to brands retries.
        if (mActivity != null) {
          brandLoadSuccess = true;
          adapter.setData(result);
        }
      }

      // Errors are ignored; the flag stays false, so the next switch to the brand tab retries the
      // query.
      @Override
      public void onError(@NonNull String errorMsg) {

      }
    });
  }
}
