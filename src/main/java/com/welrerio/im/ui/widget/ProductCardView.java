/*
 * Renders a single-product card from either a product or an order: the setBody overloads map each
 * source onto the same setters, which fill a layout inflated once in init. The product overload
 * fixes the source to 1 and clears the tips. The order overload also adjusts the price line's top
 * margin and picks the specification text by order level. The public setters can also be called
 * alone to change one field.
 */
package com.welrerio.im.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

public class ProductCardView extends FrameLayout {

    private ImageView iv_order_shop_logo;
    private TextView tv_order_shop_name;
    private ImageView iv_order_shop_card_image;
    private TextView tv_order_shop_desc;
    private TextView tv_order_shop_size;
    private TextView tv_order_shop_price;
    private TextView tv_product_tips;
    private ImageView icon_source;

    public ProductCardView(Context context) {
        this(context, null);
    }

    public ProductCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View.inflate(context, R.layout.item_msg_smart_received_order_single, this);

        iv_order_shop_logo = findViewById(R.id.iv_order_shop_logo);
        tv_order_shop_name = findViewById(R.id.tv_order_shop_name);
        iv_order_shop_card_image = findViewById(R.id.iv_order_shop_card_image);
        tv_order_shop_desc = findViewById(R.id.tv_order_shop_desc);
        tv_order_shop_size = findViewById(R.id.tv_order_shop_size);
        tv_order_shop_price = findViewById(R.id.tv_order_shop_price);
        icon_source = findViewById(R.id.icon_source);
        tv_product_tips = findViewById(R.id.tv_product_tips);
    }


    @SuppressLint("SetTextI18n")
    public void setBody(IProduct body) {
        setBrandUrl(body.getBrandUrl());
        setBrandName(body.getBrandName());
        setProductName(body.getProductName());
        // Source 1 keeps the badge hidden and the empty tip hides the tips line, so a product card
        // never shows either.
        setProductSource(1);
        setProductPrice(body.getProductPrice());
        setProductUrl(body.getProductUrl());
        setProductSpecification(body.getSpecification());
        setTips("");
    }


    public void setBody(final IOrder body) {
        setBrandUrl(body.getBrandUrl());
        setBrandName(body.getBrandName());
        setProductName(body.getDesc());
        setProductSource(body.getOrderSource());
        setProductPrice(body.getPrice());
        setProductUrl(body.getFirstProductUrl());
        // The price view's parent must be a LinearLayout for this cast; the margins below are
        // changed on this params object in place, keeping start, end and bottom.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_order_shop_price.getLayoutParams();
        // Level 2 shows a count with a 6 dp gap above the price; any other level shows the
        // specification with a 2 dp gap.
        if (body.getLevel() == 2) {
            lp.setMargins(lp.getMarginStart(), PxUtils.dp2px(getContext(), 6), lp.getMarginEnd(), lp.bottomMargin);
            if (body instanceof BizServiceOrderDetailBody) {
                // For this body type the count text goes in as it is; other orders wrap it in
                // fixed text, so a count of 2 becomes 共2件.
                setProductSpecification(body.getCount());
            } else {
                setProductSpecification("共" + body.getCount() + "件");
            }
        } else {
            lp.setMargins(lp.getMarginStart(), PxUtils.dp2px(getContext(), 2), lp.getMarginEnd(), lp.bottomMargin);
            setProductSpecification(body.getSpecification());
        }
        // Null or empty hints hide the tips line.
        setTips(body.getOperateDisableHints());
    }


    public void setBrandUrl(String url) {
        // A null or empty URL hides the logo instead of loading into it.
        if (!TextUtils.isEmpty(url)) {
            iv_order_shop_logo.setVisibility(View.VISIBLE);
            MXImageLoader.get().with(getContext()).load(url).into(iv_order_shop_logo);
        } else {
            iv_order_shop_logo.setVisibility(View.GONE);
        }
    }

    public void setBrandName(String name) {
        tv_order_shop_name.setText(name);
    }

    public void setProductName(String name) {
        tv_order_shop_desc.setText(name);
    }

    public void setProductSpecification(String specification) {
        tv_order_shop_size.setText(specification);
    }

    @SuppressLint("SetTextI18n")
    public void setProductPrice(String price) {
        // The price gets a currency sign and a space in front; a null price appears as the text
        // null after the sign.
        tv_order_shop_price.setText("¥ " + price);
    }

    public void setProductUrl(String url) {
        // Center-cropped with 4 dp rounded corners; the default avatar shows while loading and on
        // failure.
        MXImageLoader
                .get()
                .with(getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .roundedCorners(PxUtils.dp2px(getContext(), 4))
                .into(iv_order_shop_card_image);
    }

    public void setProductSource(@IOrder.OrderSource int source) {
        // Only source 3 shows the badge.
        icon_source.setVisibility(source == 3 ? View.VISIBLE : View.GONE);
    }

    public void setTips(String operateDisableHints) {
        if (!TextUtils.isEmpty(operateDisableHints)) {
            tv_product_tips.setText(operateDisableHints);
            tv_product_tips.setVisibility(View.VISIBLE);
        } else {
            tv_product_tips.setVisibility(View.GONE);
        }
    }
}
