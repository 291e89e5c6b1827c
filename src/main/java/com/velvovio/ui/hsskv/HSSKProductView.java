/*
 * Product tile that inflates its own layout, a two-sided tag, a price label and an image, and
 * fills them from an IHSSKProduct. Image loading goes to an optional OnImageLoader so a parent
 * view can control it. Without one, Glide loads the image directly.
 */
package com.velvovio.ui.hsskv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvovio.ui.tagv.LRTagView;

public class HSSKProductView extends RelativeLayout {
    private LRTagView tagView;
    private TextView priceView;
    private ImageView productImage;
    private OnImageLoader imageLoader;

    public HSSKProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSSKProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.hsskv_product, this);
        tagView = view.findViewById(R.id.szjmView);
        priceView = view.findViewById(R.id.tvPrice);
        productImage = view.findViewById(R.id.ivProduct);
    }

    public LRTagView getTagView() {
        return tagView;
    }

    public void setOnImageLoader(OnImageLoader loader) {
        this.imageLoader = loader;
    }

    /**
     * Needs a non-null product. The loader is checked on every call, so setOnImageLoader must come
     * before setProduct to take effect.
     */
    public void setProduct(IHSSKProduct product) {
        tagView.setLeftText(product.getProvincePriceText());
        tagView.setRightText(product.getHighLowPriceText());
        priceView.setText(product.getPriceText());
        if (imageLoader != null) {
            // Every product image is requested with isRect set to true.
            imageLoader.loadImage(productImage, product.getImageUrl(), true);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(product.getImageUrl());
            // SIZE_ORIGINAL asks Glide for the image at its source dimensions rather than the
            // ImageView's measured size.
            requestBuilder.apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
            requestBuilder.into(productImage);
        }
    }

}
