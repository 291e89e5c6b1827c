package com.prirofen.akapp.activity;

import android.text.TextUtils;

import com.prirofen.akapp.adapter.OrderProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.ScanResultPopWindow;
import com.google.gson.JsonObject;
import com.welrerio.common.config.EnvConfig;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the screens that list order products (OrderProductAdapter): the row actions that do not
 * depend on the screen, after-sale, delayed delivery and the remark.
 */
public abstract class OrderBaseActivity extends BaseActivity {

    protected OrderProductAdapter adapter;

    protected abstract int getLayoutResId();

    protected abstract void setPageTitle(String title);

    public abstract void onPopItemSelected(ScanResultPopWindow scanResultPopWindow, int i);

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * 申请售后: a product whose after-sale is closed shows the reason instead, when there is one.
     */
    protected void addTrack(CartProduct product, String orderId) {
        if (product.getSaleAfterShow() == 0 && !TextUtils.isEmpty(product.getSaleAfterShowReason())) {
            ToastUtils.getInstance().showShort(product.getSaleAfterShowReason());
            return;
        }
        RouterUtilKt.startUri(this, EnvConfig.getH5() + "/aftersale/serviceapply?threeOrderId=" + product.getCartproductid());
    }

    /** 售后进度 */
    protected void replenish(CartProduct product) {
        RouterUtilKt.startUri(this, EnvConfig.getH5() + "/aftersale/servicedetail?threeOrderId=" + product.getCartproductid());
    }

    /**
     * 申请延迟发货: once applied, the row shows the button without letting it be tapped again
     * (prolongSignFlag 2).
     */
    protected void processOrder(CartProduct product) {
        OrderApiModel.Companion.get().setOrderDelayDelivery(product.getThirdlevelid()).subscribe(new AKCNetObserver<Object>(this) {
            @Override
            public void onSuccess(@Nullable Object data) {
                product.setProlongSignFlag("2");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    /** 添加备注: the row shows the new remark once the server has it. */
    protected void updateRemark(CartProduct product, String remark, int position) {
        CartModel.Companion.getInstance().getRemarkProduct(product.getCartproductid(), remark).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                product.setRemark(remark);
                adapter.update(product, position);
                ToastUtils.getInstance().showShort("成功添加备注");
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }
}
