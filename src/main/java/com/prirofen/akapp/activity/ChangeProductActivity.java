package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.SkuAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 换尺码: shows the ordered product (extra "product", as its sale offers it now) with its sizes; the
 * size chosen replaces the one of the order item BUNDLE_KEY_CARTPROD_ID, and the screen closes
 * with RESULT_OK.
 */
public class ChangeProductActivity extends BaseActivity {

    Toolbar mToolBar;
    MultiImageView multiImageView;
    TextView contentText;
    SkuGridView skuGridView;
    Button okButton;
    TextView selectSize;

    private ProductSKU selectedSku;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_product;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(v -> finish());

        Product product = (Product) getIntent().getSerializableExtra("product");
        multiImageView.setUrlList(Product.getImageUrls(product));
        contentText.setText(product.getDesc());
        SkuAdapter skuAdapter = new SkuAdapter(product.getSkus(), this);
        skuGridView.setAdapter(skuAdapter);
        skuAdapter.setOnItemClickListener((sku, position) -> {
            selectedSku = sku.isSelected() ? sku : null;
            selectSize.setText(selectedSku == null ? "" : selectedSku.getChima());
            skuAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.ok_button) {
            return;
        }
        if (selectedSku == null) {
            ToastUtils.getInstance().showShort("请选择尺码");
            return;
        }
        OrderApiModel.Companion.get().changeProduct(getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID"),
                getIntent().getStringExtra("BUNDLE_KEY_CARTPROD_ID"), selectedSku.getId())
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject data) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
    }
}
