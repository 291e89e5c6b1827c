package com.prirofen.akapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.prirofen.akapp.adapter.SkuAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Direct purchase of one size of a product: shows the product, its sizes with the chosen one, the
 * delivery address and the amount, and submits the order. Opened by the product lists with the size
 * (BUNDLE_KEY_PRODUCT_SKU), the product ("product") and its cross-border flag.
 */
public class DirectBuyActivity extends BaseActivity {

    Toolbar mToolBar;
    TextView addrNameText;
    TextView addrMobileText;
    TextView addressText;
    TextView addressTextRemoteHint;
    TextView address_edit_btn_internal;
    MultiImageView multiImageView;
    TextView contentText;
    TextView priceText;
    TextView directbuy_reward_txt;
    SkuGridView skuGridView;
    TextView tvMessageTitle;
    TextView tvMessageContent;
    TextView support_dai_content;
    Button submitButton;
    LinearLayout ll_prescription;
    View view_h;
    TextView tv_sendTime;
    TextView portfolioDesTxt;
    LinearLayout cross_protocol_ll;
    ImageView cross_protocol_choose;
    TextView cross_protocol;
    TextView direct_buy_money;
    LinearLayout ll_delivery_limitation;
    TextView tv_delivery_limitation;
    ImageView iv_address_default;
    TextView directCosmeceuticalTv;
    View directCosmeceuticalLine;
    TextView direct_buy_freight;
    ConstraintLayout mFreightInsuranceCs;
    TextView mFreightInsurancePrice;
    TextView mFreightInsuranceDes;
    ImageView mFreightInsuranceChoose;
    TextView tv_return_tips;
    View botton_line;
    TextView tv_buy_tips;
    TextView tvMiaoshaDesc;
    LinearLayout llNoSupportDeliver;
    TextView tvNoDeliverDesc;
    ImageView explosive_products;
    TextView tvRemarkTitle;
    TextView tvRemarkContent;

    private Product product;
    private String skuId;
    private int crossBorder;
    private String liveId;
    private Address address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_buy;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText("立即下单");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        skuId = intent.getStringExtra("BUNDLE_KEY_PRODUCT_SKU");
        crossBorder = intent.getIntExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", 0);
        liveId = intent.getStringExtra("key_direct_bug_live_id");
        product = (Product) intent.getSerializableExtra("product");
        if (intent.hasExtra("remark")) {
            tvRemarkContent.setText(intent.getStringExtra("remark"));
        }
        cross_protocol_ll.setVisibility(crossBorder == 1 ? View.VISIBLE : View.GONE);
        if (product != null) {
            bindProduct(product);
        }
        // The cloud album's order brings its own address; otherwise the one chosen last, else the
        // account's default address from the server.
        Address given = (Address) intent.getSerializableExtra("address");
        if (given == null) {
            given = AddressUtils.getSelectedAddress();
        }
        if (given != null) {
            showAddress(given);
        } else {
            AddressModel.Companion.getInstance().getDefaultAddress().subscribe(new AKCNetObserver<Address>(this) {
                @Override
                public void onSuccess(@Nullable Address result) {
                    if (result != null) {
                        AddressUtils.setDefaultAddress(result);
                        showAddress(result);
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            });
        }
    }

    private void bindProduct(Product product) {
        List<String> imageList = Product.getImageUrls(product);
        if (imageList != null && imageList.size() > 0) {
            multiImageView.setUrlList(imageList);
        }
        contentText.setText(product.getDesc());
        if (product.getCombinationNum() > 1) {
            portfolioDesTxt.setVisibility(View.VISIBLE);
            portfolioDesTxt.setText("此商品" + product.getCombinationNum() + "件一组");
        } else {
            portfolioDesTxt.setVisibility(View.GONE);
        }
        priceText.setText("结算价：" + StringUtils.getPriceString(product.getJiesuanjia()));
        direct_buy_money.setText(StringUtils.getPriceString(product.getJiesuanjia()));
        if (StringUtils.isEmpty(product.getIsExchangeRefundGoodsDesc())) {
            tv_return_tips.setVisibility(View.GONE);
        } else {
            tv_return_tips.setVisibility(View.VISIBLE);
            tv_return_tips.setText(product.getIsExchangeRefundGoodsDesc());
        }
        directCosmeceuticalTv.setText(product.getUpMsg());
        List<ProductSKU> skus = product.getSkus();
        SkuAdapter skuAdapter = new SkuAdapter(skus, this);
        skuGridView.setAdapter(skuAdapter);
        for (int i = 0; skus != null && i < skus.size(); i++) {
            if (skus.get(i).getId().equalsIgnoreCase(skuId)) {
                skuAdapter.selectSku(i);
            }
        }
        // The list's choice is the size bought; another size is chosen on the grid.
        skuAdapter.setOnItemClickListener((item, position) -> {
            if (item.isSelected()) {
                skuId = item.getId();
            } else if (item.getId().equalsIgnoreCase(skuId)) {
                skuId = null;
            }
        });
    }

    private void showAddress(Address address) {
        this.address = address;
        addrNameText.setText(address.getShoujianren());
        addrMobileText.setText(address.getDianhua());
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getSheng(), address.getShi(), address.getQu(), address.getStreetName(), address.getDetailaddr()}) {
            if (!StringUtils.isEmpty(part)) {
                text.append(part);
            }
        }
        addressText.setText(text);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit_button:
                submit();
                break;
            case R.id.address_edit_btn:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("isChoose", true);
                intent.putExtra("haitao_address", crossBorder == 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.cross_protocol_ll:
                cross_protocol_choose.setSelected(!cross_protocol_choose.isSelected());
                break;
            case R.id.ll_remark:
                MyDialogUtils.showRemarkDialog(this, tvRemarkContent.getText().toString().trim(), remark -> {
                    tvRemarkTitle.setText(StringUtils.isEmpty(remark) ? "添加备注" : "备注：");
                    tvRemarkContent.setText(remark);
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100 && data != null && data.getSerializableExtra("address") != null) {
            showAddress((Address) data.getSerializableExtra("address"));
        }
    }

    /** Orders the chosen size to the shown address; a cross-border product needs its protocol agreed. */
    private void submit() {
        if (product == null) {
            return;
        }
        if (StringUtils.isEmpty(skuId)) {
            ToastUtils.getInstance().showShort("请选择规格");
            return;
        }
        if (address == null) {
            ToastUtils.getInstance().showShort("请选择收货地址");
            return;
        }
        if (crossBorder == 1 && !cross_protocol_choose.isSelected()) {
            ToastUtils.getInstance().showShort("请先同意跨境协议");
            return;
        }
        showProgress("");
        String remark = tvRemarkContent.getText().toString();
        CartModel.Companion.getInstance().directBuy(product.getLiveid(), skuId, null, remark, liveId == null ? "" : liveId,
                address.getAddrid()).subscribe(new AKCNetObserver<CartSplitOrder>(this) {
            @Override
            public void onSuccess(@Nullable CartSplitOrder splitOrder) {
                cancelProgress();
                // The split order goes on to payment, as the virtual purchase hands it on.
                ArrayList<String> liveIds = new ArrayList<>();
                liveIds.add(product.getLiveid());
                ArrayList<String> skuIds = new ArrayList<>();
                skuIds.add(skuId);
                Intent intent = new Intent(DirectBuyActivity.this, PayOrderActivity.class);
                intent.putExtra("pay_order_model", splitOrder);
                intent.putStringArrayListExtra("BUNDLE_KEY_ORDER_LIVE_LIST", liveIds);
                intent.putExtra("BUNDLE_KEY_CURRENT_ACTIVITY", "直购模式");
                intent.putExtra("pay_order_source", 3);
                intent.putExtra("pay_product_ids", skuIds);
                intent.putExtra("pay_freight_insurance_live_ids", liveIds);
                intent.putExtra("pay_address_id", address.getAddrid());
                intent.putExtra("pay_direct_remark", remark);
                intent.putExtra("pay_direct_message", tvMessageContent.getText().toString());
                intent.putExtra("key_direct_bug_live_id", liveId);
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
                finish();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }
}
