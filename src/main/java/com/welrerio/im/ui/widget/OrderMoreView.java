/*
 * Renders a multi-item order as brand logo and name, item count, price, a source badge and a row
 * of product thumbnails. init inflates the layout once and caches its views; setBody fills them
 * and rebuilds the thumbnail row from the order's image list on each call.
 */
package com.welrerio.im.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.List;

/**
 * 多商品
 */
public class OrderMoreView extends FrameLayout {

    private ImageView iv_order_shop_logo;
    private TextView tv_order_shop_name;
    private TextView tv_order_shop_size;
    private TextView tv_order_shop_price;
    private ImageView icon_source;
    /**
     * Holds one generated thumbnail per image URL and is rebuilt on every setBody.
     */
    private LinearLayout ll_container;

    public OrderMoreView(Context context) {
        this(context, null);
    }

    public OrderMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        View.inflate(context, R.layout.item_msg_smart_received_order_more, this);

        iv_order_shop_logo = findViewById(R.id.iv_order_shop_logo);
        tv_order_shop_name = findViewById(R.id.tv_order_shop_name);
        tv_order_shop_size = findViewById(R.id.tv_order_shop_size);
        tv_order_shop_price = findViewById(R.id.tv_order_shop_price);
        icon_source = findViewById(R.id.icon_source);
        ll_container = findViewById(R.id.ll_container);
    }

    @SuppressLint("SetTextI18n")
    public void setBody(IOrder body) {
        MXImageLoader.get().with(getContext()).load(body.getBrandUrl()).into(iv_order_shop_logo);
        tv_order_shop_name.setText(body.getBrandName());
        // The count is wrapped in fixed text before and after it, and the price gets a currency
        // sign and a space in front.
        tv_order_shop_size.setText("共" + body.getCount() + "件");
        tv_order_shop_price.setText("¥ " + body.getPrice());
        // Source value 3 is the only one that shows the badge.
        icon_source.setVisibility(body.getOrderSource() == 3 ? View.VISIBLE : View.GONE);

        showImages(body.getMoreImages(), ll_container);
    }

    private void showImages(List<String> imgUrls, LinearLayout ll_container) {
        // Clearing first keeps a rebind from adding thumbnails to the old ones; a null list leaves
        // the row empty.
        ll_container.removeAllViews();
        if (imgUrls == null) return;
        for (String url : imgUrls) {
            ImageView imageView = new ImageView(getContext());
            // Each thumbnail is 60 dp square, while the 4 in the right margin is raw pixels, not
            // converted like the size.
            LayoutParams layoutParams = new LayoutParams(PxUtils.dp2px(getContext(), 60), PxUtils.dp2px(getContext(), 60));
            layoutParams.setMargins(0, 0, 4, 0);

            imageView.setLayoutParams(layoutParams);

            // Center-cropped with 4 dp rounded corners; the default avatar shows while loading and
            // when loading fails.
            MXImageLoader.get()
                    .with(getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .roundedCorners(PxUtils.dp2px(getContext(), 4))
                    .into(imageView);

            ll_container.addView(imageView);
        }
    }
}
