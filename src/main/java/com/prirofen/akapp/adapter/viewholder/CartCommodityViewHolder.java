/*
 * Binds one product row of the cart from a ShoppingCart wrapping a CartProduct: background for the
 * last row, selection circle, image, name, style text, group quantity, price, label chips,
 * remarks, out-of-stock coloring, commission view, low-price tip and no-delivery notice. The
 * constructor saves each recolorable text view's default ColorStateList so that setData can
 * restore it after an out-of-stock row painted it in the accent color. Shipping eligibility uses
 * the same canShip and CartBrandFragment.isPlatformFreightDisabled() rule as the brand header. The
 * position given at construction, together with isLast, decides whether the message-to-seller row
 * shows.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.ProductLabel;
import com.prirofen.akapp.api.entity.ShoppingCart;
import com.prirofen.akapp.fragment.CartBrandFragment;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.widget.SZJMView;
import com.prirofen.akapp.widget.flowlayout.ProductLabelFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;

public class CartCommodityViewHolder extends BaseViewHolder<ShoppingCart> {

    private TextView nameTv;
    private TextView contentTv;
    private TextView skuTv;
    private TextView amountTv;
    public ImageView productImage;
    public ImageButton deleteBtn;
    public ImageView chooseIv;
    private Button reBuyBtn;
    private TextView shortageTv;
    private TextView portfolioDesTv;
    private View viewLine, viewLine2;
    public LinearLayout remarkLayout;
    public TextView remarkTv;
    public LinearLayout productInfoLayout, commodityInfoLayout, commodityImgLayout;
    public TextView cosmeticsTv;
    private ProductLabelFlowLayout labelContainer;
    private SZJMView szjmView;
    private TextView miaoshaDescTv;
    private LinearLayout noDeliverLayout;
    private TextView noDeliverDescTv;
    public LinearLayout messageToSellerLayout;
    public TextView messageTv;
    /**
     * Fixed when the holder is built from the constructor argument; setData never updates it.
     */
    private int position = 0;
    /**
     * Captured before any color is changed, so these hold the layout's own colors.
     */
    private final ColorStateList contentDefaultColors, skuDefaultColors, amountDefaultColors, remarkDefaultColors;

    public CartCommodityViewHolder(ViewGroup parent, int pos) {
        super(parent, R.layout.adapter_cart_item);
        position = pos;
        nameTv = $(R.id.tv_name);
        contentTv = $(R.id.contentTv);
        skuTv = $(R.id.skuTv);
        amountTv = $(R.id.amountTv);
        productImage = $(R.id.productImage);
        deleteBtn = $(R.id.deleteBtn);
        chooseIv = $(R.id.image_choose);
        reBuyBtn = $(R.id.reBuyBtn);
        shortageTv = $(R.id.quehuoTv);
        portfolioDesTv = $(R.id.portfolio_des);
        viewLine = $(R.id.view_line);
        viewLine2 = $(R.id.view_line2);
        remarkLayout = $(R.id.ll_remake);
        remarkTv = $(R.id.tv_remake);
        productInfoLayout = $(R.id.ll_product_info);
        commodityInfoLayout = $(R.id.ll_commodity_info);
        commodityImgLayout = $(R.id.ll_commodity_img);
        cosmeticsTv = $(R.id.cosmetics_text);
        labelContainer = $(R.id.fl_label_container);
        szjmView = $(R.id.szjm);
        miaoshaDescTv = $(R.id.tv_miaosha_desc);
        noDeliverLayout = $(R.id.ll_no_deliver);
        noDeliverDescTv = $(R.id.tv_no_deliver_desc);
        messageToSellerLayout = $(R.id.ll_message_to_seller);
        messageTv = $(R.id.tv_message);
        // Read right after the views are found, before setData recolors anything.
        contentDefaultColors = contentTv.getTextColors();
        skuDefaultColors = skuTv.getTextColors();
        amountDefaultColors = amountTv.getTextColors();
        remarkDefaultColors = remarkTv.getTextColors();
        amountTv.setTypeface(TextStyleUtils.DINAlternateBold(getContext()));
    }

    private void addProductLabels(CartProduct data) {
        // The container is cleared first because a recycled holder would otherwise keep the
        // previous product's chips.
        labelContainer.clear();
        // Chips are added in a fixed order: hot product (id 1002) for hot values 1 or 2, seller
        // freight insurance (id 1001) when its name is non-empty and its tips are non-null, then
        // seven-day exchange (id 1000) when its description is non-empty.
        if (data.getHotProduct() == 1 || data.getHotProduct() == 2) {
            ProductLabel productHotLabel = new ProductLabel();
            productHotLabel.setId(1002);
            productHotLabel.setHotProduct(data.getHotProduct());
            labelContainer.addLabel(productHotLabel);
        }
        if (!StringUtils.isEmpty(data.getSellerFreightInsurance()) && data.getSellerFreightInsuranceTips() != null) {
            ProductLabel labelSellerFreightInsurance = new ProductLabel();
            labelSellerFreightInsurance.setId(1001);
            labelSellerFreightInsurance.setName(data.getSellerFreightInsurance());
            labelSellerFreightInsurance.setExtraDesc(data.getSellerFreightInsuranceTips());
            labelSellerFreightInsurance.setImageFlag(R.drawable.ic_freight_flag1);
            labelContainer.addLabel(labelSellerFreightInsurance);
        }
        if (!StringUtils.isEmpty(data.getSevenExchangeDesc())) {
            ProductLabel labelSevenExchangeDesc = new ProductLabel();
            labelSevenExchangeDesc.setId(1000);
            labelSevenExchangeDesc.setName(data.getSevenExchangeDesc());
            labelContainer.addLabel(labelSevenExchangeDesc);
        }
        // Only the freight-insurance chip reacts to taps, opening the seller policy link from the
        // global config when both the config and the link exist.
        labelContainer.setFlowTabClickListener((view, label) -> {
            if (label.getId() == 1001) {
                GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
                if (globalConfig != null && !StringUtils.isEmpty(globalConfig.getSellerPolicyServiceLink())) {
                    RouterUtilKt.startUri(getContext(), globalConfig.getSellerPolicyServiceLink());
                }
            }
        });
    }

    /**
     * 商品是否显示为不可选：有不可发货提示，或 {@link CartBrandFragment#isPlatformFreightDisabled()} 为 true
     *
     * @param data 购物车商品
     */
    public boolean isCannotShip(CartProduct data) {
        // A non-empty canShip message or the platform flag marks the product as not selectable.
        return !StringUtils.isEmpty(data.getCanShip()) || CartBrandFragment.isPlatformFreightDisabled();
    }

    @Override
    public void setData(ShoppingCart data) {
        super.setData(data);

        final CartProduct cartProduct = data.getProduct();

        // Without a product the method stops here and leaves every view as the previous binding
        // set it.
        if (cartProduct == null) {
            return;
        }

        //最后一个商品背景设置圆角
        if (data.isLast()) {
            // Only the last row gets the rounded bottom background, and only it can show the
            // cosmetics message with its divider, and then only when that message is non-empty.
            productInfoLayout.setBackgroundResource(R.drawable.shape_white_bottom_fillet);
            if (data.getCosmeticsMessage() != null && !data.getCosmeticsMessage().equals("")) {
                viewLine2.setVisibility(View.VISIBLE);
                cosmeticsTv.setVisibility(View.VISIBLE);
                cosmeticsTv.setText(data.getCosmeticsMessage());
            } else {
                viewLine2.setVisibility(View.GONE);
                cosmeticsTv.setVisibility(View.GONE);
            }

        } else {
            productInfoLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            viewLine2.setVisibility(View.GONE);
            cosmeticsTv.setVisibility(View.GONE);
        }

        // The seller-message row needs both the last row and a constructor position of 0.
        if (data.isLast() && position == 0) {
            messageToSellerLayout.setVisibility(View.VISIBLE);
        } else {
            messageToSellerLayout.setVisibility(View.GONE);
        }

        // As in the brand header, a selected product with an empty canShip shows the check mark
        // even when the platform flag is on; otherwise isCannotShip decides between the
        // cannot-select and empty circles.
        if (cartProduct.isSelected() && StringUtils.isEmpty(cartProduct.getCanShip())) {
            chooseIv.setImageResource(R.drawable.right);
        } else if (isCannotShip(cartProduct)) {
            chooseIv.setImageResource(R.drawable.ic_circle_cannot_select);
        } else {
            chooseIv.setImageResource(R.drawable.ic_circle_unselect);
        }

        MXImageLoader.with(productImage.getContext()).load(cartProduct.getImageUrl()).diskCacheAll().error(R.color.color_bg_image).intoView(productImage);
        nameTv.setText(cartProduct.getProductNameDesc());
        // Style and section number go on two lines of the same text view.
        contentTv.setText(String.format("%s\n%s", cartProduct.getStyleDesc(), cartProduct.getSectionNumberDesc()));

        // A quantity above 1 means the product is sold as a set; for example 3 shows 此商品3件一组 and
        // the size followed by x1组, while 1 or less hides the note and shows x1.
        if (cartProduct.getShuliang() > 1) {
            portfolioDesTv.setVisibility(View.VISIBLE);
            portfolioDesTv.setText("此商品" + cartProduct.getShuliang() + "件一组");
            skuTv.setText(cartProduct.getChima() + "  x1组");
        } else {
            portfolioDesTv.setVisibility(View.GONE);
            skuTv.setText(cartProduct.getChima() + "  x1");
        }

        amountTv.setText(StringUtils.getPriceString(cartProduct.getJiesuanjia()));
        addProductLabels(cartProduct);

        // The seller message reads the cart-level remark, while the product remark below comes
        // from the CartProduct.
        if (!TextUtils.isEmpty(data.getRemark())) {
            messageTv.setText("给卖家留言：" + data.getRemark());
        } else {
            messageTv.setText("给卖家留言");
        }

        if (!TextUtils.isEmpty(cartProduct.getRemark())) {
            remarkTv.setText("备注：" + cartProduct.getRemark());
        } else {
            remarkTv.setText("添加备注");
        }
        // Out-of-stock rows paint content, SKU, price and remark in the accent color and show the
        // shortage label; the else branch puts back the saved default colors, since a recycled row
        // would otherwise stay in the accent color.
        if (cartProduct.isQueHuo()) {
            //设置商品缺货下的颜色和样式
            int color = getContext().getResources().getColor(R.color.color_accent);
            contentTv.setTextColor(color);
            skuTv.setTextColor(color);
            amountTv.setTextColor(color);
            remarkTv.setTextColor(color);
            shortageTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setTextColor(contentDefaultColors);
            skuTv.setTextColor(skuDefaultColors);
            amountTv.setTextColor(amountDefaultColors);
            remarkTv.setTextColor(remarkDefaultColors);
            shortageTv.setVisibility(View.GONE);
        }

        // Each commission string is parsed only when StringUtils.isNumeric accepts it and
        // otherwise counts as 0; for example "150" and "abc" give setPrice(150, 0).
        szjmView.setPrice(StringUtils.isNumeric(data.getProduct().getHighCommission()) ? Integer.parseInt(data.getProduct().getHighCommission()) : 0, StringUtils.isNumeric(data.getProduct().getCommission()) ? Integer.parseInt(data.getProduct().getCommission()) : 0);

        // The low-price tip shows only when its text is non-empty.
        if (!StringUtils.isEmpty(cartProduct.getLowPriceTip())) {
            miaoshaDescTv.setVisibility(View.VISIBLE);
            miaoshaDescTv.setText(cartProduct.getLowPriceTip());
        } else {
            miaoshaDescTv.setVisibility(View.GONE);
        }

        // While the platform flag is on, the per-product no-delivery notice stays hidden whatever
        // canShip holds, even though the selection circle above still shows the product as not
        // selectable.
        if (CartBrandFragment.isPlatformFreightDisabled()) {
            noDeliverLayout.setVisibility(View.GONE);
        } else {
            // With the flag off, the notice appears exactly when canShip is non-empty, and it
            // shows that same text.
            if (StringUtils.isEmpty(cartProduct.getCanShip())) {
                noDeliverLayout.setVisibility(View.GONE);
            } else {
                noDeliverLayout.setVisibility(View.VISIBLE);
                noDeliverDescTv.setText(cartProduct.getCanShip());
            }
        }

    }

}
