/*
 * Binds each Product into a batch-forward list row, filling its text, prices, badges, markup line,
 * selection icon and head image. The adapter is built with a Context and a source type.
 * setShowChoose and setForwardMode only change fields that are read during binding, so they affect
 * rows bound after the call. The library calls convert for each row, which hands off to
 * convertProduct. That method reads the markup settings from App on every bind and, when the item
 * has images, attaches a click listener carrying its images plus an optional video as PageData
 * pages.
 */
package com.prirofen.akapp.minishopfunctions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.Product;
import com.bridalix.arch.utils.DisplayUtils;
import com.welrerio.common.App;
import com.welrerio.common.utils.StringUtils;
import com.welrerio.lib.pagescroller.PageData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class BatchForwardAdapter3 extends BaseQuickAdapter<Product, BaseViewHolder> {
    Context context;
    /**
     * Source type: 1 shows the size row and 2 allows the out-of-stock badge; any other value hides
     * both.
     */
    private int sourceType;
    private boolean showChoose = false;
    /**
     * A mode of 1 or 2 switches the markup line to the item's own shop markup and hides the
     * last-added-price line; any other value uses the global markup settings.
     */
    private int forwardMode;

    public BatchForwardAdapter3(Context context, int source) {
        // Starts from the fixed row layout and an empty, mutable list that is filled later.
        this(R.layout.adapter_batch_forward_item3,new ArrayList<>());
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context=context;
        this.sourceType=source;
    }

    public BatchForwardAdapter3(int layoutResId, List<Product> data) {
        super(layoutResId, data);
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public void setShowChoose(boolean showChoose) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.showChoose = showChoose;
    }

    public void setForwardMode(int forwardMode) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.forwardMode = forwardMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        // Row binding is delegated entirely to convertProduct.
        convertProduct(holder, item);
    }

    protected void convertProduct(BaseViewHolder holder, Product item) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ImageView ivHead = (ImageView) holder.getView(R.id.headImage);
        // Registers the forward button as a child view click, so it goes to the adapter's
        // child-click listener instead of the row click.
        holder.addOnClickListener(R.id.batch_forward);
        // setGone(id, true) makes a view visible, so the choose icon shows only while showChoose
        // is true; its drawable is picked further down from isSelected().
        holder.setGone(R.id.image_choose, showChoose);
        holder.setText(R.id.tv_title, item.getTitleDesc());
        holder.setText(R.id.tv_size, item.getSkuString());
        holder.setText(R.id.tv_section_number, item.getKuanshiDesc());
        holder.setGone(R.id.tv_size, !(sourceType == 1));
        // Prices are held in hundredths and divided by 100 as float before formatting, e.g. 1990
        // becomes 19.9.
        holder.setText(R.id.sell_money, "¥" + StringUtils.formatPrice((float) item.getJiesuanjia() / 100));
        holder.setText(R.id.province_money, "¥" + StringUtils.formatPrice((float) item.getDaigoufei() / 100));
        // setGone returns the holder, so the chained setText fills the label even while it is
        // hidden; the label shows only for counts above 1.
        holder.setGone(R.id.combine_num, item.getCombinationNum() > 1).setText(R.id.combine_num, item.getCombinationNum() + "件一组");
        ForwardRecord forwardRecord = item.getForwardRecord();

        // The last-added-price line shows only when there is a forward record, the mode is not 1
        // or 2, and the common text is non-empty. Its text is set whenever a record exists, even
        // if the line stays hidden.
        boolean lastAdd = (forwardRecord != null && (forwardMode != 1 && forwardMode != 2) && !StringUtils.isEmpty(forwardRecord.getCommonText()));
        if (forwardRecord != null) {
            holder.setText(R.id.last_add_price, forwardRecord.getCommonText());
        }
        holder.setGone(R.id.last_add_price, lastAdd);
        holder.setGone(R.id.has_forward, item.getForwardFlag() == 1);
        String currentAddPriceStr;
        int priceRule = App.getInstance().getInt("key_markup_type", 0);   //加价方式
        int currentAddPrice = App.getInstance().getInt("key_markup_price", 0);    //当前的加价金额

        if (forwardMode == 1 || forwardMode == 2) {
            currentAddPriceStr = item.getShopAddPrice() + "元";
            int version = App.getInstance().getAccountType();
            // Only with the shop enabled and account type 1 or 2 is the unit taken from the item's
            // price type: 0 gives 元 and anything else gives %. A null shop price counts as 0 here,
            // e.g. null with type 1 gives "0%".
            if (App.getInstance().isShopEnabled() && (version == 1 || version == 2)) {
                int shopAddPrice;
                if (item.getShopAddPrice() == null) {
                    shopAddPrice = 0;
                } else {
                    shopAddPrice = item.getShopAddPrice();
                }
                if (item.getShopAddPriceType() == 0) {
                    currentAddPriceStr = shopAddPrice + "元";
                } else {
                    currentAddPriceStr = shopAddPrice + "%";
                }
            }
        } else {
            // Global rule 0 gives a fixed amount in 元 and any other rule a percentage, e.g. rule 1
            // with 15 gives "15%".
            if (priceRule == 0) {
                currentAddPriceStr = currentAddPrice + "元";
            } else {
                currentAddPriceStr = currentAddPrice + "%";
            }
        }

        holder.setText(R.id.current_add_price, new StringBuilder().append(context.getResources().getString((forwardMode == 1 || forwardMode == 2) ? R.string.shop_add_price : R.string.current_add_price)).append(currentAddPriceStr).toString());

        // The markup line hides only when the global markup is 0 outside modes 1 and 2; in those
        // modes it shows even for a zero shop price.
        boolean currentAdd = (currentAddPrice != 0 || forwardMode == 1 || forwardMode == 2);
        holder.setGone(R.id.current_add_price, currentAdd);
        holder.setGone(R.id.quehuoRl, item.isQuehuo() && sourceType == 2);
        holder.setImageResource(R.id.image_choose, item.isSelected() ? R.drawable.batch_choose : R.drawable.batch_no_choose);
        List<String> imgUrls = Product.getImageUrls(item);

        if (imgUrls != null && imgUrls.size() > 0) {
            GlideExt.loadImage(holder.itemView.getContext(), imgUrls.get(0), (ImageView) holder.getView(R.id.headImage), DisplayUtils.dp2px(AppContext.getContext(), 40F));
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous product's
            // picture.
            ivHead.setImageDrawable(null);
        }
        // This check must run after the markup line's visibility is set above, because it reads
        // that view's current state. Any one of the four conditions shows the label strip and its
        // divider.
        if (item.getForwardFlag() == 1 || item.getCombinationNum() > 1 || holder.getView(R.id.current_add_price).getVisibility() == View.VISIBLE || (forwardRecord != null && !StringUtils.isEmpty(forwardRecord.getText()))) {
            holder.setGone(R.id.label_ll, true);
            holder.setGone(R.id.line_iv, true);
        } else {
            holder.setGone(R.id.label_ll, false);
            holder.setGone(R.id.line_iv, false);
        }
        boolean hasVideo = !item.isVideoEmpty();
        if (imgUrls != null && imgUrls.size() > 0) {
            List<PageData> data = new ArrayList<>();
            // Every image becomes a type 1 page, in its original order.
            for (int i = 0; i < imgUrls.size(); i++) {
                data.add(new PageData(1, imgUrls.get(i)));
            }
            // The video is placed after the first two images, or at the end when there are fewer.
            if (hasVideo && !StringUtils.isEmpty(item.getVideoInfo().getVideoUrl())) {
                data.add(Math.min(2, data.size()), new PageData(2, item.getVideoInfo().getVideoUrl(), item.getVideoInfo().getCoverUrl()));
            }
            // The listener receives the built pages and the item. Rows without images get a null
            // listener, so a recycled row drops the old one.
            ivHead.setOnClickListener(new BatchForwardAdapter3$1(this, data, item));
        } else {
            ivHead.setOnClickListener(null);
        }
    }
}
