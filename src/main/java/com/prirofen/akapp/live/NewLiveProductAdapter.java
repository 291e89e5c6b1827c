/*
 * Binds live-room product rows of several item types into a RecyclerView list. The constructor
 * maps each NewLiveProduct type to a layout. convert casts each item to ProductList and, by type,
 * calls a subset of the private bind helpers for image, price, stock, tags and live animations.
 * bindProductImage also stores the ProductList as a view tag, so the attach callback can reload
 * the picture after the detach callback has cleared it. Live rows have their SVGA animation
 * stopped on detach and paused on recycle, and every row uses the one SVGAParser created in the
 * constructor.
 */
package com.prirofen.akapp.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.api.entity.NewLiveProduct;
import com.prirofen.akapp.api.entity.ProductList;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.SZJMView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewLiveProductAdapter extends BaseMultiItemQuickAdapter<NewLiveProduct, BaseViewHolder> {
    private Object extraData;
    /**
     * Created once in the constructor and reused by bindLiveVideo for every TYPE_NEW_LIVE row that
     * is bound.
     */
    private SVGAParser svgaParser;

    public NewLiveProductAdapter(List<NewLiveProduct> data, @NonNull Context context) {
        super(data);

        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        // 按条目类型注册布局
        addItemType(NewLiveProduct.TYPE_NORMAL, R.layout.item_layout_new_live_product);
        addItemType(NewLiveProduct.TYPE_NORMAL_VIDEO, R.layout.item_layout_new_live_video);
        // TYPE_HERALD inflates the same layout as TYPE_NORMAL, which is why convert can run the
        // same bind helpers on both.
        addItemType(NewLiveProduct.TYPE_HERALD, R.layout.item_layout_new_live_product);
        addItemType(NewLiveProduct.TYPE_HERALD_VIDEO, R.layout.item_layout_new_heard_video);
        addItemType(NewLiveProduct.TYPE_MORE, R.layout.item_layout_new_live_more);
        addItemType(NewLiveProduct.TYPE_NEW_LIVE, R.layout.item_new_live_layout);
        addItemType(NewLiveProduct.TYPE_NEW_LIVE_NOTICE, R.layout.item_new_live_notice_layout);

    }

    /**
     * 低价区域绑定逻辑
     *
     * @param helper      ViewHolder实例
     * @param productList 商品数据对象
     */
    private void bindLowPriceSection(BaseViewHolder helper, ProductList productList) {
        // 设置商品库存提示文本
        helper.setText(R.id.new_live_product, productList.getStockText());

        // 售罄状态控制
        helper.setGone(R.id.new_live_sell_out, productList.isSellOut());

        // SZJMView 逻辑
        SZJMView szjmView = helper.getView(R.id.szjm);
        // The stock-text check below reads szjmView's visibility after this call, so setPrice must
        // stay ahead of it.
        szjmView.setPrice(productList.getHighLowPrice(), productList.getProvincePrice());

        // 库存提示显示逻辑
        if (szjmView.getVisibility() == View.GONE && !TextUtils.isEmpty(productList.getStockText())) {
            // BaseViewHolder.setGone takes a visible flag, so true shows the view. The stock text
            // and its background appear only when the price view is hidden and there is text. For
            // example, a hidden price view with stock text shows both, and a visible price view
            // hides both.
            helper.setGone(R.id.new_live_product, true);
            helper.setGone(R.id.new_live_product_bg, true);
        } else {
            helper.setGone(R.id.new_live_product, false);
            helper.setGone(R.id.new_live_product_bg, false);
        }

        // 限时活动图标逻辑
        ImageView miaoshaIcon = helper.getView(R.id.iv_miaosha_icon);
        // The loader is called even when the URL is empty, so visibility alone decides whether the
        // icon is seen.
        miaoshaIcon.setVisibility(!StringUtils.isEmpty(productList.getLowPriceUrl()) ? View.VISIBLE : View.GONE);
        MXImageLoader
                .with(mContext)
                .load(productList.getLowPriceUrl())
                .setFlag(true)
                .into(miaoshaIcon);
    }

    /**
     * 绘制爆品标签
     *
     * @param helper      ViewHolder实例
     * @param productList 商品数据对象
     * @param isShow      控制是否显示标签
     */
    private void bindHotProductTag(BaseViewHolder helper, ProductList productList, boolean isShow) {
        // 先判空，防止NPE
        if (productList == null) return;

        ImageView tagView = helper.getView(R.id.explosive_products);

        // The tag shows only when the caller allows it and hotProduct is 1 or 2. Any other value,
        // or isShow false, hides it.
        helper.setGone(
                R.id.explosive_products,
                isShow && (productList.getHotProduct() == 1 || productList.getHotProduct() == 2)
        );

        // 根据爆品类型设置图片
        if (productList.getHotProduct() == 1) {
            // For values other than 1 or 2 the image keeps whatever the reused view last had, but
            // the view is hidden above in that case.
            tagView.setImageResource(R.drawable.live_explose_products);
        } else if (productList.getHotProduct() == 2) {
            tagView.setImageResource(R.drawable.live_supper_expose_products);
        }
    }

    /**
     * 角标图标绑定逻辑
     *
     * @param helper      ViewHolder实例
     * @param productList 商品数据对象
     */
    private void bindSubscriptIcon(BaseViewHolder helper, ProductList productList) {
        ImageView festivalIconView = helper.getView(R.id.festival_iv);
        // The subscript icon yields to the low-price icon. It shows only when its own URL is
        // present and the low-price URL is empty, so with both URLs set it stays hidden.
        helper.setGone(
                R.id.festival_iv,
                !StringUtils.isEmpty(productList.getProductSubscriptUrl()) && StringUtils.isEmpty(productList.getLowPriceUrl())
        );
        MXImageLoader
                .with(mContext)
                .load(productList.getProductSubscriptUrl())
                .setFlag(true)
                .into(festivalIconView);
    }

    /**
     * 商品图片与底部标签绑定逻辑
     *
     * @param helper      ViewHolder实例
     * @param productList 商品数据对象
     */
    private void bindProductImage(BaseViewHolder helper, ProductList productList) {
        try {
            // Storing the ProductList on this view lets onViewAttachedToWindow reload the picture
            // after onViewDetachedFromWindow has cleared it.
            helper.setTag(R.id.new_product_tag, productList);
            // dip2px converts 40 dp to pixels for the current screen density before the value is
            // passed to GlideExt.
            GlideExt.loadInto(helper.itemView.getContext(),
                    productList.getPic(),
                    helper.getView(R.id.product_image),
                    DisplayUtils.dip2px(AppContext.getContext(), 40));
            ImageView imgFestivalLabelview = helper.getView(R.id.festival_label);
            // 底部标签显示逻辑
            imgFestivalLabelview.setVisibility(!StringUtils.isEmpty(productList.getFestivalLabel()) ? View.VISIBLE : View.GONE);
            MXImageLoader
                .with(mContext)
                .load(productList.getFestivalLabel())
                .setFlag(true)
                .into(imgFestivalLabelview);
        } catch (Exception e) {
            // Any exception here is printed and swallowed, so convert still runs the remaining
            // bind calls for the row.
            e.printStackTrace();
        }
    }

    private void bindLiveVideo(BaseViewHolder helper, ProductList productList) {
        // Requires a non-null LiveProductVO. Unlike bindProductImage, nothing here catches the
        // resulting exception.
        LiveProductVO liveProductVO = productList.getLiveProductVO();
        GlideExt.loadInto(helper.itemView.getContext(),
                liveProductVO.getCoverUrl(),
                helper.getView(R.id.product_image),
                DisplayUtils.dip2px(AppContext.getContext(), 40));

        // The cast assumes iv_live_flag holds an AnimationDrawable; any other drawable throws
        // ClassCastException here.
        AnimationDrawable mAnimation = (AnimationDrawable) ((ImageView) helper.getView(R.id.iv_live_flag)).getDrawable();
        mAnimation.start();

        SVGAImageView likeView = helper.getView(R.id.like_view);
        // The asset is decoded through the shared parser on every bind. On success the callback
        // attaches the result to this row's like_view and starts it; on error it stops the view.
        // The detach and recycle callbacks stop or pause the same view.
        svgaParser.decodeFromAssets("live_list_item_atomsphere.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                if (likeView != null) {
                    likeView.stopAnimation();
                    AKLog.i("NewLiveProductAdapter", "svgaParser-onError() -------------------- stopAnimation ----------------- ");
                }
            }

            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                if (likeView != null) {
                    likeView.setVideoItem(svgaVideoEntity);
                    likeView.startAnimation();
                    AKLog.i("NewLiveProductAdapter", "svgaParser -------------------- startAnimation ----------------- ");
                }
            }
        });

    }

    //直播预告
    private void bindReplayCover(BaseViewHolder helper, ProductList productList) {
        // Notice rows take both the cover URL and planBeginTime from LiveProductVO, which must be
        // non-null.
        LiveProductVO liveProductVO = productList.getLiveProductVO();
        GlideExt.loadInto(helper.itemView.getContext(),
                liveProductVO.getCoverUrl(),
                helper.getView(R.id.product_image),
                DisplayUtils.dip2px(AppContext.getContext(), 40));
        helper.setText(R.id.tv_play_time, DateUtils.liveTime2(liveProductVO.getPlanBeginTime()));
    }

    private void bindNxDiscountTag(BaseViewHolder helper, ProductList productList,
                                   boolean isShow) {
        if (productList == null) return;

        TextView tv_nx_discount_view = helper.getView(R.id.tv_nx_discount_tag);

        // Visible only when isShow is true and nxDiscount has text. The text is still written when
        // isShow is false, so the hidden view holds the current value.
        helper.setGone(R.id.tv_nx_discount_tag, isShow && (!StringUtils.isEmpty(productList.getNxDiscount())));
        if (!StringUtils.isEmpty(productList.getNxDiscount())) {
            tv_nx_discount_view.setText(productList.getNxDiscount());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLiveProduct item) {
        // Every item must be a ProductList; any other NewLiveProduct subclass throws
        // ClassCastException before the switch.
        ProductList productList = (ProductList) item;
        AKLog.d(BaseQuickAdapter.TAG, "convert,info:" +
                productList.getItemType() + ",info:" + productList.toString());
        // Types not listed here, such as TYPE_MORE, are inflated but get no data bound.
        switch (item.getItemType()) {
            case NewLiveProduct.TYPE_NEW_LIVE:
                bindLiveVideo(helper, productList);
                // Live and notice rows pass false, so the hot-product and discount tags stay
                // hidden on these rows.
                bindHotProductTag(helper, productList, false);
                bindNxDiscountTag(helper, productList, false);
                break;
            case NewLiveProduct.TYPE_NEW_LIVE_NOTICE:
                bindReplayCover(helper, productList);
                bindHotProductTag(helper, productList, false);
                bindNxDiscountTag(helper, productList, false);
                break;
            // Normal and herald rows run the same helpers. They are the only types that bind the
            // subscript icon and the low-price section and that can show the hot-product and
            // discount tags.
            case NewLiveProduct.TYPE_NORMAL:
                bindSubscriptIcon(helper, productList);
                bindProductImage(helper, productList);
                bindLowPriceSection(helper, productList);
                bindHotProductTag(helper, productList, true);
                bindNxDiscountTag(helper, productList, true);
                break;
            case NewLiveProduct.TYPE_HERALD:
                bindSubscriptIcon(helper, productList);
                bindLowPriceSection(helper, productList);
                bindProductImage(helper, productList);
                bindHotProductTag(helper, productList, true);
                bindNxDiscountTag(helper, productList, true);
                break;

            case NewLiveProduct.TYPE_NORMAL_VIDEO:
                bindProductImage(helper, productList);
                // Replay rows show the review count followed by "观看", so 120 becomes "120观看".
                helper.setText(R.id.watch_number, productList.getReplayReviewNum() + "观看");
                bindHotProductTag(helper, productList, false);
                bindNxDiscountTag(helper, productList, false);
                break;
            case NewLiveProduct.TYPE_HERALD_VIDEO:
                bindProductImage(helper, productList);
                // Herald video rows reuse watch_number to show the formatted start time instead of
                // a count.
                helper.setText(R.id.watch_number, DateUtils.transformTime1(productList.getStartTimes()));
                bindHotProductTag(helper, productList, false);
                bindNxDiscountTag(helper, productList, false);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {

            // Stops the like animation on any row whose layout has like_view. getView returns null
            // for layouts without it, and the check skips those.
            SVGAImageView likeView = holder.getView(R.id.like_view);
            if (likeView != null) {
                likeView.stopAnimation();
                AKLog.i("NewLiveProductAdapter", "svgaParser--onViewDetachedFromWindow() -------------------- stopAnimation ----------------- ");
            }
            switch (holder.getItemViewType()) {
                case NewLiveProduct.TYPE_NORMAL:
                case NewLiveProduct.TYPE_HERALD:
                case NewLiveProduct.TYPE_NORMAL_VIDEO:
                case NewLiveProduct.TYPE_HERALD_VIDEO:
                    // These four types load product_image through bindProductImage, so their image
                    // is cleared when the row leaves the window and onViewAttachedToWindow loads
                    // it again.
                    View productImageView = holder.getView(R.id.product_image);
                    if (productImageView != null) {
                        MXImageLoader
                            .with(mContext)
                            .clear(productImageView);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            switch (holder.getItemViewType()) {
                case NewLiveProduct.TYPE_NEW_LIVE:
                    SVGAImageView likeView = holder.getView(R.id.like_view);
                    if (likeView != null) {
                        // Recycling only pauses live rows. The next bindLiveVideo call sets a new
                        // video item and starts it again.
                        likeView.pauseAnimation();
                        AKLog.i("NewLiveProductAdapter", "svgaParser--onViewRecycled() -------------------- pauseAnimation ----------------- ");
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            switch (holder.getItemViewType()) {
                case NewLiveProduct.TYPE_NORMAL:
                case NewLiveProduct.TYPE_HERALD:
                case NewLiveProduct.TYPE_NORMAL_VIDEO:
                case NewLiveProduct.TYPE_HERALD_VIDEO:
                    // Reads back the ProductList stored by bindProductImage. If the tag is null,
                    // the getPic call throws and the catch prints and swallows the exception.
                    View tag = holder.getView(R.id.new_product_tag);
                    ProductList productList = (ProductList) tag.getTag();
                    GlideExt.loadInto(holder.itemView.getContext(), productList.getPic(),
                            holder.getView(R.id.product_image),
                            DisplayUtils.dip2px(AppContext.getContext(), 40));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
