package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;

/**
 * A product row of the older cart list (CartProductAdapter): the product's picture and remark, its
 * delete and re-purchase buttons.
 */
public class CartViewHolder extends BaseViewHolder<CartProduct> {
    public ImageView productImage;
    public ImageButton deleteBtn;
    public TextView remarkTv;
    public View rePurchaseBtn;

    public CartViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_cart_item);
        productImage = $(R.id.productImage);
        deleteBtn = $(R.id.deleteBtn);
        remarkTv = $(R.id.tv_remake);
        rePurchaseBtn = $(R.id.reBuyBtn);
    }

    @Override
    public void setData(CartProduct product) {
        super.setData(product);
        MXImageLoader.with(productImage.getContext()).load(product.getImageUrl()).intoView(productImage);
        remarkTv.setText(product.getRemark());
    }

    /** In the edit mode the row offers its delete button. */
    public void showEditState(CartProduct product, View itemView) {
        deleteBtn.setVisibility(View.VISIBLE);
    }
}
