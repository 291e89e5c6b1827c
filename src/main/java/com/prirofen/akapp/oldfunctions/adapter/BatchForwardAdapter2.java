/*
 * Binds each Product into a row of a batch-forward list, showing title, SKU, style, settlement and
 * purchase-fee prices, group size, forward badge, markup label, out-of-stock marker, selection
 * icon and thumbnail. setChooseMode and setPriceType only change fields that convert reads, so
 * their effect appears when rows are next bound. In priceType 1 or 2 the markup label comes from
 * the product's own shop markup, otherwise from app-wide markup settings. Tapping the thumbnail
 * hands a combined image and video page list to a click listener.
 */
package com.prirofen.akapp.oldfunctions.adapter;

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

public class BatchForwardAdapter2 extends BaseQuickAdapter<Product, BaseViewHolder> {
    private boolean chooseMode = false; // 是否处于批量
    Context context;
    /**
     * Read in convert: 1 shows the size text, 2 lets the out-of-stock marker appear.
     */
    private int type;
    /**
     * Values 1 and 2 switch the markup label and common-text rules to the shop markup mode.
     */
    private int priceType;

    /**
     * Returns the context from the two-argument constructor; it stays null when the layout/data
     * constructor is used directly.
     */
    static Context getContext(BatchForwardAdapter2 adapter) {
        Exist.started();
        return adapter.context;
    }

    public BatchForwardAdapter2(int layoutResId, List data) {
        super(layoutResId, data);
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public BatchForwardAdapter2(Context context, int type) {
        // Starts with an empty mutable list, so rows exist only after data is supplied to the
        // adapter.
        this(R.layout.adapter_batch_forward_item2, new ArrayList<>());
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context;
        this.type = type;
    }

    public void setChooseMode(boolean chooseMode) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.chooseMode = chooseMode;
    }

    public void setPriceType(int priceType) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.priceType = priceType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product p) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ImageView thumb = holder.getView(R.id.headImage);
        holder.addOnClickListener(R.id.batch_forward);
        // setGone shows the view when the flag is true, so the choose icon is visible only in
        // choose mode.
        holder.setGone(R.id.image_choose, chooseMode);

        holder.setText(R.id.tv_title, p.getTitleDesc());
        holder.setText(R.id.tv_size, p.getSkuString());
        holder.setText(R.id.tv_section_number, p.getKuanshiDesc());//款式

        holder.setGone(R.id.tv_size, type != 1);

        // Prices are stored in hundredths and divided as floats, e.g. 12345 becomes 123.45 before
        // formatting.
        holder.setText(R.id.sell_money, "¥" + StringUtils.formatPrice((float) p.getJiesuanjia() / 100));
        holder.setText(R.id.province_money, "¥" + StringUtils.formatPrice((float) p.getDaigoufei() / 100));
        // The group label shows only above one item, e.g. 3 gives "3件一组".
        holder.setGone(R.id.combine_num, p.getCombinationNum() > 1)
                .setText(R.id.combine_num, p.getCombinationNum() + "件一组");

        ForwardRecord record = p.getForwardRecord();
        // Common forward text is displayed only outside shop markup mode and only when it is
        // non-empty.
        boolean text = record != null && this.priceType != 1 && this.priceType != 2
                && !StringUtils.isEmpty(record.getCommonText());

        if (record != null) {
            holder.setText(R.id.last_add_price, record.getCommonText());
        }
        holder.setGone(R.id.last_add_price, text);

        holder.setGone(R.id.has_forward, p.getForwardFlag() == 1);

        String addPicPrice = "";
        // Type 0 means a fixed yuan amount, any other value a percentage.
        int picPrice = App.getInstance().getInt("key_markup_type", 0);
        int price = App.getInstance().getInt("key_markup_price", 0);

        if (this.priceType == 1 || this.priceType == 2) {
            addPicPrice = p.getShopAddPrice() + "元";

            int rule = App.getInstance().getMarkupRule();
            boolean enable = App.getInstance().isMarkupRuleEnabled();
            // With an enabled rule 1 or 2, the unit follows the product: type 0 gives yuan,
            // otherwise percent, and a null markup counts as 0.
            if(enable) {
                if (rule == 1 || rule == 2) {
                    int markupPrice = p.getShopAddPrice() == null ? 0 : p.getShopAddPrice();
                    int markPriceType = p.getShopAddPriceType();
                    addPicPrice = markPriceType == 0 ? markupPrice + "元" : markupPrice + "%";
                }
            }
        } else {
            if (picPrice == 0) {
                addPicPrice = price + "元";
            } else {
                addPicPrice = price + "%";
            }
        }
        String pre = context.getResources().getString(this.priceType != 1 && this.priceType != 2 ? R.string.current_add_price : R.string.shop_add_price);
        holder.setText(R.id.current_add_price, (new StringBuilder()).append(pre).append(addPicPrice).toString());
        // Outside shop mode a global price of 0 hides the label, even though "0元" text was set.
        boolean enable = price != 0 || this.priceType == 1 || this.priceType == 2;
        holder.setGone(R.id.current_add_price, enable);

        holder.setGone(R.id.quehuoRl, p.isQuehuo() && type == 2);

        int n = p.isSelected() ? R.drawable.batch_choose : R.drawable.batch_no_choose;
        holder.setImageResource(R.id.image_choose, n);

        List<String> imageList = Product.getImageUrls(p);
        if (imageList != null && imageList.size() > 0) {
            // Loads only the first image; the else branch clears the drawable so a recycled row
            // does not keep an earlier picture.
            GlideExt.loadImage(holder.itemView.getContext(), imageList.get(0), holder.getView(R.id.headImage), DisplayUtils.dip2px(AppContext.getInstance(), 40.0f));
        } else {
            thumb.setImageDrawable(null);
        }

        // Must run after the markup label visibility is set above; the label strip and divider
        // hide only when no badge, group label, markup label or common text is shown.
        if (p.getForwardFlag() != 1
                && p.getCombinationNum() <= 1
                && holder.getView(R.id.current_add_price).getVisibility() != View.VISIBLE
                && !text) {
            holder.setGone(R.id.label_ll, false);
            holder.setGone(R.id.line_iv, false);
        } else {
            holder.setGone(R.id.label_ll, true);
            holder.setGone(R.id.line_iv, true);
        }

        boolean videoEnable = !p.isVideoEmpty();
        if (imageList != null && imageList.size() > 0) {
            List<PageData> list = new ArrayList<>();//图片视频合为一个集合
            for (int i = 0; i < imageList.size(); i++) {
                PageData data = new PageData(1, imageList.get(i));
                list.add(data);
            }

            if (videoEnable && !StringUtils.isEmpty(p.getVideoInfo().getVideoUrl())) {
                PageData data = new PageData(2, p.getVideoInfo().getVideoUrl(), p.getVideoInfo().getCoverUrl());
                // The video goes in at index min(2, size): with five images it becomes third, with
                // one image it follows it.
                list.add(Math.min(2, list.size()), data);
            }

            thumb.setOnClickListener(new BatchForwardAdapter2$1(this, list, p));
        } else {
            thumb.setOnClickListener(null);
        }
    }
}
