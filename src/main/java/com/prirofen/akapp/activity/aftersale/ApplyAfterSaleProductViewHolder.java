package com.prirofen.akapp.activity.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * One ordered product of the after-sale screens. Its button's tag is the event the adapter hands
 * on: 1 apply for after-sale, 2 the after-sale list of a combined product, 3 the order is still
 * being handled, 4 the after-sale progress.
 */
public class ApplyAfterSaleProductViewHolder extends BaseViewHolder<CartProduct> {

    public ImageView productImage;
    public TextView apply_after_sale_btn;
    public String adOrderId;
    private final TextView nameText;
    private final TextView specText;
    private final TextView statusText;
    private final boolean expand;

    public ApplyAfterSaleProductViewHolder(ViewGroup parent, boolean expand) {
        super(parent, R.layout.item_apply_after_sale_product);
        this.expand = expand;
        productImage = $(R.id.product_image);
        apply_after_sale_btn = $(R.id.apply_after_sale_btn);
        nameText = $(R.id.product_name_text);
        specText = $(R.id.product_spec_text);
        statusText = $(R.id.product_status_text);
    }

    @Override
    public void setData(CartProduct product) {
        MXImageLoader.get().with(getContext()).load(product.getImageUrl()).cacheAll()
                .placeholder(R.color.color_bg_image).into(productImage);
        nameText.setText(product.getName());
        specText.setText(getSpecDesc(product));
        statusText.setText(product.getAfterSaleDesc());
        boolean combined = product.getMainQueryItem() != null && product.getMainQueryItem() == 1;
        // A combined product's items are listed apart, as the order list opens them; a set of
        // several SKUs is still being handled.
        int listEvent = product.getSkuCount() > 1 ? 3 : 2;
        int event;
        switch (product.getShangpinzhuangtai()) {
            case 0:
            case 1:
            case 3:
                event = 3;
                break;
            case 2:
                event = combined && !expand ? listEvent : 1;
                break;
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 23:
                event = 4;
                break;
            case 10:
                event = combined && !expand ? listEvent : 0;
                break;
            default:
                event = 0;
        }
        apply_after_sale_btn.setVisibility(event == 0 ? View.GONE : View.VISIBLE);
        apply_after_sale_btn.setTag(event);
        apply_after_sale_btn.setText(event == 2 ? "查看售后" : event == 4 ? "售后进度" : "申请售后");
        if (event == 0 && TextUtils.isEmpty(product.getAfterSaleDesc())) {
            statusText.setText(product.getShangpinzhuangtaiDescription());
        }
    }

    /** The product's spec line: its size (of the SKU when there is one) and count, e.g. "Mx1". */
    public static String getSpecDesc(CartProduct product) {
        String size = product.getSku() != null ? product.getSku().getChima() : product.getChima();
        if (StringUtils.isEmpty(size)) {
            size = "";
        }
        if (product.getSkuCount() > 1) {
            return size + "x1组";
        }
        if (product.getMainQueryItem() != null && product.getMainQueryItem() == 1) {
            return size + "x" + (product.getJianshu() == 0 ? 1 : product.getJianshu()) + "组";
        }
        return size + "x1";
    }
}
