/*
 * Panel with a frame image, a logo, a subtitle and up to two product tiles. It is configured from
 * XML attributes at construction and afterwards through chained setters that return this. It
 * registers itself as both tiles' image loader, so every product image passes through its
 * loadImage, which defers to an external OnImageLoader when set. setProducts binds the first two
 * list entries, and a tile click reports the panel, index and product to the listener.
 */
package com.velvovio.ui.hsskv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class HSSKSingleView extends LinearLayout implements OnImageLoader {

    private ImageView frameView;
    private ImageView logoView;
    private TextView subtitleView;
    private HSSKProductView item1View;
    private HSSKProductView item2View;
    private Drawable backDrawable;
    private Drawable logoDrawable;
    private String subtitle;
    /**
     * Default tag background color; it is used when the XML attribute is absent and is applied to
     * both tiles' right tags during initView.
     */
    private int tagBackColor = 0xFFFF3518;

    private OnHSSKProductClickListener clickListener;
    private OnImageLoader imageLoader;

    public HSSKSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public HSSKSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before initView because initView uses backDrawable, logoDrawable,
        // subtitle and tagBackColor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HSSKView, defStyle, 0);
        backDrawable = ta.getDrawable(R.styleable.HSSKView_hsskv_back);
        logoDrawable = ta.getDrawable(R.styleable.HSSKView_hsskv_logo);
        subtitle = ta.getString(R.styleable.HSSKView_hsskv_subtitle);
        tagBackColor = ta.getColor(R.styleable.HSSKView_hsskv_text_backcolor, tagBackColor);
        ta.recycle();

        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.hsskv_single_view, this);
        frameView = view.findViewById(R.id.iv_frame);
        logoView = view.findViewById(R.id.iv_logo);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        item1View = view.findViewById(R.id.hpv_item1);
        item2View = view.findViewById(R.id.hpv_item2);

        // Item images now always go through loadImage below. When imageLoader is null, their
        // images are loaded with Glide.
        item1View.setOnImageLoader(this);
        item2View.setOnImageLoader(this);
        if (backDrawable != null) frameView.setImageDrawable(backDrawable);
        if (logoDrawable != null) logoView.setImageDrawable(logoDrawable);
        if (!TextUtils.isEmpty(subtitle)) subtitleView.setText(subtitle);
        // The tiles exist only after inflation, so the color can first be applied here.
        setTagBackColor(tagBackColor);

    }

    /**
     * Hides productView when products is null or has no entry at index, so a one-item list shows
     * item1 and hides item2. Otherwise it shows the tile, shows the right tag only when the
     * high-low price text is non-empty, and installs a click handler.
     */
    private void bindProduct(HSSKProductView productView, List<IHSSKProduct> products, int index) {
        if (products == null || products.size() <= index) {
            productView.setVisibility(GONE);
        } else {
            final IHSSKProduct product = products.get(index);
            productView.setProduct(product);
            if (TextUtils.isEmpty(product.getHighLowPriceText())) {
                productView.getTagView().setRightVisible(false);
            } else {
                productView.getTagView().setRightVisible(true);
            }
            productView.setVisibility(VISIBLE);
            productView.setOnClickListener(v -> {
                // The listener is read at click time, so one set after setProducts still receives
                // clicks.
                if (clickListener != null) {
                    clickListener.onProductClick(HSSKSingleView.this, index, product);
                }
            });
        }
    }

    @Override
    public void loadImage(ImageView imageView, String url, boolean isRect) {
        if (imageLoader != null) {
            imageLoader.loadImage(imageView, url, isRect);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public HSSKSingleView setFrameImage(String image) {
        if (!TextUtils.isEmpty(image))
            Glide.with(this).load(image).into(frameView);
        return this;
    }

    public HSSKSingleView setLogoImage(String image) {
        if (!TextUtils.isEmpty(image))
            Glide.with(this).load(image).into(logoView);
        return this;
    }

    public HSSKSingleView setOnProductClickListener(OnHSSKProductClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public HSSKSingleView setImageLoader(OnImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * List entries beyond index 1 are ignored.
     */
    public HSSKSingleView setProducts(List<IHSSKProduct> products) {
        bindProduct(item1View, products, 0);
        bindProduct(item2View, products, 1);
        return this;
    }

    public HSSKSingleView setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    public HSSKSingleView setTagBackColor(int color) {
        tagBackColor = color;
        item1View.getTagView().setRightBackColor(tagBackColor);
        item2View.getTagView().setRightBackColor(tagBackColor);
        return this;
    }

    public interface OnHSSKProductClickListener {
        void onProductClick(HSSKSingleView sview, int index, IHSSKProduct product);
    }

}
