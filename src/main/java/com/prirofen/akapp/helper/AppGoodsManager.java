/*
 * Adds a product's SKU to the cart through CartModel and shows the outcome in the hosting activity
 * and the brand adapter. A progress dialog is shown for the length of the request. On success the
 * adapter is redrawn, a toast is shown, AppConfig.cartChanged is set and two refresh messages are
 * posted on the default EventBus, after an optional tracking event. The product, adapter, source
 * code and activity given to the constructor are shared by every addToCart call.
 */
package com.prirofen.akapp.helper;

import android.content.Context;

import com.prirofen.akapp.adapter.BrandAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.SKUListCallback;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.constant.PageSource;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.AddToCartEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppGoodsManager {

    /**
     * Shows and dismisses the progress dialog; the Context passed to addToCart is used only for
     * tracking.
     */
    protected BaseActivity activity;
    protected BrandAdapter brandAdapter;
    /**
     * Supplies the product id for every add and receives the reloaded SKU list.
     */
    protected Product product;
    /**
     * Sent with every add-to-cart request.
     */
    protected String sourceCode;

    public AppGoodsManager(BrandAdapter brandAdapter, Product product, ProductSKU sku, String sourceCode, BaseActivity activity) {
        this.brandAdapter = brandAdapter;
        this.product = product;
        this.activity = activity;
        this.sourceCode = sourceCode;
    }


    /**
     * 记录添加购物车事件
     *
     * @param activity
     * @param liveid
     * @param pUuid
     * @param psUuid
     * @param count
     * @param pageSource
     */
    private void recordAddToCartEvent(Context activity, String liveid, String pUuid, String psUuid, int count, PageSource pageSource) {
        // Any failure while building or sending the event is printed and swallowed, so it cannot
        // affect the cart flow.
        try {
            AddToCartEvent event = new AddToCartEvent() {
            };
            // A null pageSource is tracked with an empty page name rather than throwing.
            event.setPageName(pageSource != null ? pageSource.getName() : "");
            event.attach(Collections.singletonMap("activity_id", liveid));
            event.attach(Collections.singletonMap("click_product_id", pUuid));
            event.attach(Collections.singletonMap("click_sku_id", psUuid));
            event.attach(Collections.singletonMap("add_cart_amount", count));
            // A null context makes requireNonNull throw, and the catch absorbs it, so no event is
            // sent.
            Mark.get().track(Objects.requireNonNull(activity), event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sku加入到购物车
     *
     * @param sku
     * @param promotionId
     */
    public void addToCart(final ProductSKU sku, String promotionId, Context activity, PageSource pageSource) {
        // The loading dialog is shown before the request. onSuccess and onFailed dismiss it.
        this.activity.showProgress("");
        // The last two arguments are always an empty string and null.
        CartModel.Companion.getInstance().addToCart(product.getId(), sku.getId(), sourceCode, promotionId, "", null).subscribe(new AKCNetObserver<String>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // The dialog is dismissed first, so the toast and any SKU reload run without it.
                AppGoodsManager.this.activity.cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
                // An empty code skips the check, so only a failure that carries a code can trigger
                // a reload.
                if (!StringUtils.isEmpty(e.getCode())) {
                    // When the code is "60018", the SKU list is fetched again. The product's
                    // SKUs are updated and the adapter is redrawn with them.
                    if (e.getCode().equals("60018"))
                        ProductApiManager.getProductSkus(AppGoodsManager.this.activity, product.getId(), new SKUListCallback() {
                            @Override
                            public void onApiSuccess(List<ProductSKU> skuList, Call call, ApiResponse apiResponse) {
                                super.onApiSuccess(skuList, call, apiResponse);
                                product.updateSKU(skuList);
                                brandAdapter.notifyDataSetChanged();
                            }
                        });
                }
            }

            @Override
            public void onSuccess(@Nullable String result) {
                // Tracking is wrapped in its own try, so a failure there cannot stop the dialog
                // dismissal and refresh below.
                try {
                    // The event is recorded only when the server returned a non-empty string and
                    // the page source id is 2, with a count of 1. For example, an empty result or
                    // a source with id 1 records nothing.
                    if (!StringUtils.isEmpty(result) && pageSource != null && pageSource.getId() == 2) {
                        recordAddToCartEvent(activity, product.getLiveid(), sku.getId(), result, 1, pageSource);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppGoodsManager.this.activity.cancelProgress();
                brandAdapter.notifyDataSetChanged();
                ToastUtils.getInstance().showShort("已添加到购物车");
                // The flag is set before the events are posted, so a subscriber that reads it on
                // receipt sees true.
                AppConfig.cartChanged = true;
                // Posts two cart-refresh messages on the default EventBus, with payloads of -1 and
                // 10.
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_CART", Integer.valueOf(-1)));
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_FOLLOW_REFRESH_CART", Integer.valueOf(10)));
            }
        });
    }
}
