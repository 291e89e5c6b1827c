/*
 * Binds one CartProduct to a row: the description as returned by CartProduct.getDesDeleteSize, the
 * size with a fixed x1, the settlement price, the barcode, the image and a status label picked
 * from the status code. It then colours the text by whether
 * YiFaAdOrderManager.checkYiFaHuoIsPeihuo returns true for a key that is the MD5 of adOrderId
 * joined with the cart product id. adOrderId should be set before setData runs, or the key is
 * built from the text null.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.storage.YiFaAdOrderManager;
import com.welrerio.common.config.AppConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.RSAUtils;
import com.bridalix.arch.utils.StringUtils;

public class CustomerProductViewHolder extends BaseViewHolder<CartProduct> {

	public TextView contentText, skuText, amountText, statusText, barcode_tv;

	public ImageView productImage,order_shop_icon;

	/**
	 * Not set by the constructor; whatever value it holds is joined to the id of each product
	 * bound afterwards.
	 */
	public String adOrderId;

	public CustomerProductViewHolder(ViewGroup parent) {
		super(parent, R.layout.adapter_customer_product);

		contentText = $(R.id.contentTv);
		skuText = $(R.id.skuTv);
		amountText = $(R.id.amountTv);
		statusText = $(R.id.order_product_status);
		productImage = $(R.id.productImage);
		barcode_tv = $(R.id.barcode_tv);
		order_shop_icon = $(R.id.order_shop_icon);
	}

	@Override
	public void setData(CartProduct cartProduct) {
		// The shop icon shows only when the source is non-empty and equals
		// AppConfig.customChannerShop. The emptiness check runs before equals is called on the
		// source.
		order_shop_icon.setVisibility(StringUtils.isEmpty(cartProduct.getSource())||!(cartProduct.getSource().equals(AppConfig.customChannerShop))?View.GONE:View.VISIBLE);
		contentText.setText(CartProduct.getDesDeleteSize(cartProduct.getDesc()));
		skuText.setText(cartProduct.getSku().getChima() + "  x1");
		amountText.setText("结算价：" + StringUtils.getPriceString(cartProduct.getJiesuanjia()));

		cartProduct.getShangpinzhuangtai();
		String shangpinzhuangtai = statusTextValue(cartProduct);
		barcode_tv.setText("条码 " + cartProduct.getSku().getBarcode());
		MXImageLoader.get().with(productImage.getContext()).load(cartProduct.getImageUrl()).cacheAll().placeholder(R.color.color_bg_image).into(productImage);
		statusText.setText(shangpinzhuangtai);
		String cartproductid= cartProduct.getCartproductid();
		// Example: adOrderId A1 and cartproductid P9 hash the text A1P9, so the same product under
		// another order gets a different key.
		String productKey=RSAUtils.md5String(adOrderId+cartproductid);
		boolean isPeideed=YiFaAdOrderManager.getInstance().checkYiFaHuoIsPeihuo(productKey);
		// Black by default, switched to the accent colour only when the key is found.
		int colorId=getContext().getResources().getColor(R.color.black);
		if(isPeideed){
			colorId=getContext().getResources().getColor(R.color.color_accent);
		}
		// Only these three fields change colour; the status and barcode keep the colours from the
		// layout.
		contentText.setTextColor(colorId);
		skuText.setTextColor(colorId);
		amountText.setTextColor(colorId);
	}

	/**
	 * Maps the status code to a Chinese label. Codes with no case, such as 11, 12 or any value
	 * above 20 other than 30, give an empty string.
	 */
	private String statusTextValue(CartProduct cartProduct){
		int status = cartProduct.getShangpinzhuangtai();
		String shangpinzhuangtai = "";
		switch (status){
			case 0:// 未支付
				shangpinzhuangtai = "未支付";
				break;
			case 1:// 未发货
				shangpinzhuangtai = "未发货";
				break;
			case 2:// 已发货
				shangpinzhuangtai = "已发货";
				break;
			case 3:
				shangpinzhuangtai = "发货 处理中";
				break;
			case 4:// 取消（未支付取消）
				shangpinzhuangtai = "已取消（未支付取消）";
				break;
			case 5:// 平台缺货 退款处理中
				shangpinzhuangtai = "平台缺货 退款中";
				break;
			case 6:// 退货已退款
				shangpinzhuangtai = "退货 已退款";
				break;
			case 7:// 退货退款中
				shangpinzhuangtai = "退货退款 处理中";
				break;
			case 8:// 用户取消 退款中
				shangpinzhuangtai = "用户取消 退款中";
				break;
			case 9:// 用户取消 已退款
				shangpinzhuangtai = "用户取消 已退款";
				break;
			case 10:// 平台缺货 已退款
				shangpinzhuangtai = "平台缺货 已退款";
				break;
			case 13:
				shangpinzhuangtai = "售后 已提交 (审核中)";
				break;
			case 14:
				shangpinzhuangtai = "售后 审核不通过";
				break;
			case 15:
				shangpinzhuangtai = "售后 审核通过（售后处理中)";
				break;
			case 16://漏发已补发
				shangpinzhuangtai = "售后 漏发已补发";
				break;
			case 17://漏发已退款
				shangpinzhuangtai = "售后 漏发已退款";
				break;
			case 18://退货已补发
				shangpinzhuangtai = " 售后 退货已补发";
				break;
			case 19://退货已退款
				shangpinzhuangtai = " 售后 退货已退款";
				break;
			case 20:
				shangpinzhuangtai = " 售后 退货处理中";
				break;
			// Code 30 has no fixed label and uses the description carried by the product itself.
			case 30:
				shangpinzhuangtai = cartProduct.getShangpinzhuangtaiDescription();
				break;
		}

		if(status==30){
			shangpinzhuangtai = cartProduct.getShangpinzhuangtaiDescription();
		}
		return shangpinzhuangtai;
	}

}
