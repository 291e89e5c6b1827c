/*
 * Binds one CartProduct into a row of the order-product list. The row shows three description
 * lines, the size with a fixed quantity, two prices, the remark, the barcode, the image, a scan
 * highlight, and extra info for virtual items. The constructor looks up every child view once. The
 * adapter calls setData on each bind, and because rows are reused, setData sets visible state on
 * both sides of each condition. adOrderId is a public field that the adapter fills right after
 * building the holder.
 */
package com.prirofen.akapp.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.bridalix.arch.utils.RSAUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

public class ImChooseOrderProdViewHolder extends BaseViewHolder<CartProduct> {


    /**
     * Copied in once by the adapter when the holder is created, so a later change to the adapter's
     * id does not reach holders that already exist.
     */
    public String adOrderId;
    public TextView contentText;
    public TextView skuText;
    public TextView amountText;
    public TextView sendButton;
    public ImageView productImage;
    public TextView remarkText;
    public TextView barcodeText;
    public TextView copyButton;
    public TextView extraInfoText;
    public RelativeLayout extraInfoLayout;
    public TextView productTimeText;
    public TextView hasScanText;
    public LinearLayout remarkLayout;
    private TextView sellingPriceText;


    /**
     * Inflates the row layout into parent and caches each child view, so setData does no lookups
     * by id.
     */
    public ImChooseOrderProdViewHolder(ViewGroup parent, long sourceId) {
        super(parent, R.layout.im_choose_adapter_order_product);
        contentText = (TextView) $(R.id.contentTv);
        skuText = (TextView) $(R.id.skuTv);
        amountText = (TextView) $(R.id.amountTv);
        sendButton = (TextView) $(R.id.send_btn);
        productImage = (ImageView) $(R.id.productImage);
        remarkText = (TextView) $(R.id.txt_remark);
        barcodeText = (TextView) $(R.id.barcode_tv);
        copyButton = (TextView) $(R.id.copy_btn);
        extraInfoText = (TextView) $(R.id.extrainfo_text);
        extraInfoLayout = (RelativeLayout) $(R.id.extrainfo_layout);
        productTimeText = (TextView) $(R.id.product_time);
        hasScanText = (TextView) $(R.id.has_scan);
        remarkLayout = (LinearLayout) $(R.id.remark_linearlayout);
        sellingPriceText = (TextView) $(R.id.tv_selling_price);

    }



    @Override
    public void setData(CartProduct data) {
        // Joins the name, style and section-number descriptions with newlines, giving three lines
        // in the row. A null part prints as the text "null".
        String content = String.format("%s\n%s\n%s", data.getProductNameDesc(),
                data.getStyleDesc(), data.getSectionNumberDesc());
        contentText.setText(content);
        // The quantity suffix is fixed at x1 whatever the product.
        skuText.setText(data.getSku().getChima() + "  x1");
        amountText.setText("结算价：" + StringUtils.getPriceString(data.getRealpay()));
        sellingPriceText.setText("售价：" + StringUtils.getPriceString(data.getJiesuanjia()));

        // The remark is cleared explicitly when empty so that a recycled row does not keep the
        // remark of the product it showed before.
        if (TextUtils.isEmpty(data.getRemark())) {
            remarkText.setText("");
        } else {
            remarkText.setText(data.getRemark());//备注的添加
        }

        data.getShangpinzhuangtai();
        barcodeText.setText("条码 " + data.getSku().getBarcode());

        MXImageLoader.with(productImage.getContext())
                .load(data.getImageUrl())
                .centerCrop()
                .placeholder(R.color.color_bg_image)
                .into(productImage);

        String ss = adOrderId + data.getCartproductid();
        RSAUtils.md5String(ss);

        int scanstatu = data.scanstatu;
        // Scan status 1 highlights the row. Any other status restores the default text colors and
        // hides the scanned marker.
        int defaultColor = getContext().getResources().getColor(R.color.black);
        // 1 = scanned: highlight the item and show the scanned marker
        if (scanstatu == 1) {
            defaultColor = getContext().getResources().getColor(R.color.green1);
            contentText.setTextColor(defaultColor);
            skuText.setTextColor(defaultColor);
            amountText.setTextColor(defaultColor);
            remarkText.setTextColor(defaultColor);
            barcodeText.setTextColor(defaultColor);
            hasScanText.setVisibility(View.VISIBLE);
        } else {
            // Any status other than 1 restores black text, so a reused row that was highlighted
            // earlier loses its green.
            contentText.setTextColor(defaultColor);
            skuText.setTextColor(defaultColor);
            amountText.setTextColor(defaultColor);
            remarkText.setTextColor(defaultColor);
            barcodeText.setTextColor(defaultColor);
            hasScanText.setVisibility(View.GONE);
        }

        // Extra info shows only when isvirtual is 1 and the text is non-empty. A virtual item with
        // empty text ends up hidden, as do all non-virtual items.
        if (data.getIsvirtual() == 1) {
            extraInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getExtrainfo())) {
                extraInfoText.setText(data.getExtrainfo());
            } else {
                extraInfoLayout.setVisibility(View.GONE);
            }
        } else {
            extraInfoLayout.setVisibility(View.GONE);
        }

    }
}
