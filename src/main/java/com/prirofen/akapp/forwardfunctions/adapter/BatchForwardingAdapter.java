/*
 * Fills each product row of a batch-forward list with text, prices, markup labels, a selection
 * mark and a thumbnail, and makes the thumbnail open a media preview. Each row depends on
 * forwardMode and choosable, which the owner sets before rebinding, on the source given to the
 * constructor, and on app config flags read at every bind. forwardMode 1 or 2 swaps the configured
 * markup for the product's own shop markup.
 */
package com.prirofen.akapp.forwardfunctions.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.widget.SZJMViewStyle2;
import com.welrerio.common.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchForwardingAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Set only by the context-taking constructor; convert relies on it for strings and for
     * starting the preview.
     */
    private Context context;
    private boolean choosable = false;
    private int forwardMode;
    /**
     * Compared with 1 to decide whether the size line shows, and with 2 to decide whether the
     * out-of-stock block shows.
     */
    private int source;

    public BatchForwardingAdapter(Context context, int source) {
        this(R.layout.adapter_batch_forward_item, new ArrayList<>());
        this.context = context;
        this.source = source;
    }


    public BatchForwardingAdapter(int layoutResId, @Nullable List<Product> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        ImageView iv = holder.getView(R.id.headImage);

        SZJMViewStyle2 viewStyle2 = holder.getView(R.id.szjm);
        holder.addOnClickListener(R.id.batch_forward);
        // setGone shows the view when the flag is true and hides it as GONE otherwise, so the
        // selection mark appears only in choosable mode.
        holder.setGone(R.id.image_choose, choosable);
        holder.setText(com.prirofen.lib.hybrid.R.id.tv_title, item.getTitleDesc());
        holder.setText(R.id.tv_size, item.getSkuString());
        holder.setText(R.id.tv_section_number, item.getKuanshiDesc());
        holder.setGone(R.id.tv_size,source!= 1);
        // The settlement price is divided by 100.0, so a stored 12345 becomes 123.45 before
        // formatting.
        holder.setText(R.id.sell_money, "¥" + StringUtils.formatMoney(item.getJiesuanjia() / 100.0));
        holder.setGone(R.id.combine_num,item.getCombinationNum() > 1);
        holder.setText(R.id.combine_num, item.getCombinationNum() + "件一组");
        viewStyle2.setPrice(item.getHighLowPrice(), item.getDaigoufei());

        ForwardRecord forwardRecord = item.getForwardRecord();
        // The last markup text shows only when all of these hold: a record exists, the mode is not
        // 1 or 2, the text is non-empty, and the config hide flag is not 1.
        boolean showCurrentAddPrice = forwardRecord != null
                && (forwardMode != 1 && forwardMode != 2)
                && !StringUtils.isEmpty(forwardRecord.getCommonText())
                && App.getAppConfig().get("hide_markup_flag", 0) != 1;
        // With no record the old text stays in place, but the line is hidden because
        // showCurrentAddPrice is false.
        if (forwardRecord != null) {
            holder.setText(R.id.last_add_price, forwardRecord.getCommonText());
        }
        holder.setGone(R.id.last_add_price,showCurrentAddPrice);

        holder.setGone(R.id.has_forward, item.getForwardFlag() == 1);

        int markupType = App.getAppConfig().get("key_markup_type", 0);
        int markupPrice = App.getAppConfig().get("key_markup_price", 0);

        String currentPrice;
        // In modes 1 and 2, when the strategy is enabled with type 1 or 2, a null shop markup
        // counts as 0, and type 0 means yuan while any other type means percent, so 5 with type 1
        // reads 5%. In all other modes a configured markup of 10 reads 10元 under markup type 0 and
        // 10% under any other type.
        if (forwardMode == 1 || forwardMode == 2) {
            currentPrice = item.getShopAddPrice() + "元";
            int strateType = App.getAppConfig().get("strategy_type", 0);
            if(App.getAppConfig().get("strategy_enabled", false) && (strateType == 1 || strateType == 2)){
                int shopAddPrice = item.getShopAddPrice() == null ? 0 : item.getShopAddPrice();
                currentPrice =shopAddPrice+ (item.getShopAddPriceType() ==0? "元":"%");
            }
        } else if (markupType == 0) {
            currentPrice = markupPrice + "元";
        } else {
            currentPrice = markupPrice + "%";
        }
        holder.setText(R.id.current_add_price, new StringBuilder().append(context.getResources().getString(forwardMode != 1 && forwardMode != 2?R.string.current_add_price: R.string.shop_add_price)).append(currentPrice).toString());
        // The current markup line appears when the configured markup is non-zero or the mode is 1
        // or 2, unless the hide flag is 1.
        boolean showActivityPrice = (markupPrice != 0 || forwardMode == 1 || forwardMode == 2) && App.getAppConfig().get("hide_markup_flag", 0) != 1;

        holder.setGone(R.id.current_add_price, showActivityPrice);
        holder.setGone(R.id.quehuoRl, item.isQuehuo() && source == 2);
        holder.setImageResource(R.id.image_choose, item.isSelected() ? R.drawable.batch_choose : R.drawable.batch_no_choose);
        List<String> imageUrls = Product.getImageUrls(item);
        if (imageUrls != null && imageUrls.size() > 0) {
            GlideExt.loadRoundedImage(holder.itemView.getContext(), imageUrls.get(0), holder.getView(R.id.headImage), DisplayUtils.dp2px(AppContext.getContext(), 40.0F));
        } else {
            iv.setImageDrawable(null);
        }

        boolean showLabel1;
        // This reads the visibility just set above, so it must stay after every setGone call for
        // those four views. The label row and the divider hide when none of the four views shows.
        if (holder.getView(R.id.has_forward).getVisibility() == View.VISIBLE ||
                holder.getView(R.id.last_add_price).getVisibility() == View.VISIBLE ||
                holder.getView(R.id.current_add_price).getVisibility() == View.VISIBLE ||
                holder.getView(R.id.combine_num).getVisibility() == View.VISIBLE) {
            showLabel1 = true;
        } else {
            showLabel1 = false;
        }
        holder.setGone(R.id.label_ll, showLabel1);
        holder.setGone(R.id.line_iv, showLabel1);
        // Holds the negation of isVideoEmpty(), so true here means a video is present; the URL is
        // still checked before use.
        boolean isVideoEmpty = !item.isVideoEmpty();
        if (imageUrls != null && imageUrls.size() > 0) {
            ArrayList<MediaFile> mediaFiles = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                mediaFiles.add(MediaFile.fromImage(imageUrls.get(i)));
            }
            // the video goes third, or last when there are fewer images
            if (isVideoEmpty && !StringUtils.isEmpty(item.getVideoInfo().getVideoUrl()))
                mediaFiles.add(Math.min(2, mediaFiles.size()), MediaFile.fromVideo(item.getVideoInfo().getVideoUrl(), item.getVideoInfo().getCoverUrl()));


            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (item != null) {
                        bundle.putString("productId", item.getId());
                        bundle.putString("activityId", item.getLiveid());
                    }
                    MediaPreviewActivityRouter.Builder builder = MediaPreviewActivityRouter.builder();
                    builder.files(mediaFiles);
                    builder.position(0);
                    builder.markBundle(bundle);
                    builder.build().start(context);
                }
            });
        } else {
            // Rows are recycled, so without clearing it a row with no images would keep the
            // previous product's preview listener.
            iv.setOnClickListener(null);
        }
    }

    /**
     * Takes effect at the next bind; this setter does not refresh the rows itself.
     */
    public void setForwardMode(int forwardMode) {
        this.forwardMode = forwardMode;
    }

    public void setChoosable(boolean choosable) {
        this.choosable = choosable;
    }
}
