/*
 * Binds each Product into a batch-forward list row, filling its title, size, prices, combination
 * count, forward and stock labels, selection icon and thumbnail. The mode passed at construction
 * decides whether the size row and the out-of-stock overlay appear. Tapping the thumbnail opens a
 * pager over all product images, with the video inserted when one exists. Rows are recycled, so
 * each view is set on every call and both branches of each condition are written.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Product;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.welrerio.lib.pagescroller.PageData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BatchForwardAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    private int mode;
    Context context;

    /**
     * This constructor always starts with an empty list and the batch-forward row layout; mode is
     * stored after the delegate constructor returns.
     */
    public BatchForwardAdapter(Context context, int mode) {
        this(R.layout.adapter_batch_forward_item, new ArrayList<Product>());
        this.context = context;
        this.mode = mode;
    }

    public BatchForwardAdapter(int layoutResId,  List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Product product) {
        ImageView headImage = holder.getView(R.id.headImage);
        // Taps on batch_forward go to the adapter's item-child click listener, not to the row's
        // item click.
        holder.addOnClickListener(
                R.id.batch_forward);
        holder.setText(
                pub.doric.devkit.R.id.tv_title,
                product.getTitleDesc());
        holder.setText(
                R.id.tv_size,
                product.getSkuString());
        holder.setText(
                R.id.tv_section_number,
                product.getKuanshiDesc());
        // The size text depends only on mode being other than 1, not on the product.
        holder.setGone(
                R.id.tv_size,
                mode != 1
        );
        // Amounts are divided by 100 before formatting, e.g. 1999 gives "19.99", shown
        // after a yen sign.
        holder.setText(
                R.id.sell_money,
                "\u00A5" + StringUtils.getNum2Decimal(product.getJiesuanjia() / 100f));
        holder.setText(
                R.id.province_money,
                "\u00A5" + StringUtils.getNum2Decimal(product.getDaigoufei() / 100f));
        // The count is prefixed to a fixed suffix, and the view's visibility depends on the count
        // exceeding 1.
        holder.setGone(
                R.id.combine_num,
                product.getCombinationNum() > 1)
                .setText(R.id.combine_num, product.getCombinationNum() + "\u4EF6\u4E00\u7EC4");
        holder.setGone(
                R.id.has_forward,
                product.getForwardFlag() == 1);
        // The stock overlay depends on both the product lacking stock and mode 2.
        holder.setGone(
                R.id.quehuoRl,
                product.isQuehuo() && mode == 2
        );
        holder.setImageResource(
                R.id.image_choose,
                (product.isSelected() ? R.drawable.batch_choose : R.drawable.batch_no_choose)
        );
        List<String> images = Product.getImageUrls(product);
        // A null or empty image list clears both the thumbnail and the click listener below.
        if (images != null && images.size() > 0) {
            // The thumbnail is sized to 40 dp, converted to pixels with the application context.
            GlideExt.loadInto(
                    holder.itemView.getContext(),
                    images.get(0),
                    (ImageView) holder.getView(R.id.headImage),
                    DisplayUtils.dpToPx(AppContext.getInstance(), 40f)
            );
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous product's
            // image.
            headImage.setImageDrawable(null);
        }

        // label_ll and line_iv always switch together, on either a forward flag of 1 or a
        // combination count above 1.
        if (product.getForwardFlag() == 1 || product.getCombinationNum() > 1) {
            holder.setGone(R.id.label_ll, true);
            holder.setGone(R.id.line_iv, true);
        } else {
            holder.setGone(R.id.label_ll, false);
            holder.setGone(R.id.line_iv, false);
        }
        boolean hasVideo = !product.isVideoEmpty();
        if (images != null && images.size() > 0) {
            List<PageData> pageDataList = new ArrayList<>();

            // Each image becomes a page with first argument 1, in list order.
            for (int i = 0; i < images.size(); ++i) {
                pageDataList.add(new PageData(1, images.get(i)));
            }

            // The video needs both a non-empty video flag and a non-empty URL; with images [a, b,
            // c] the pages become a, b, video, c, and with [a] they become a, video.
            if (hasVideo && !StringUtils.isEmpty(product.getVideoInfo().getVideoUrl())) {
                // the video goes after the second image, or at the end of a shorter list
                pageDataList.add(Math.min(2, pageDataList.size()), new PageData(2, product.getVideoInfo().getVideoUrl(), product.getVideoInfo().getCoverUrl()));
            }

            headImage.setOnClickListener(new BatchForwardPictureClickListener(this, pageDataList, product));
        } else {
            // Removing the listener stops a recycled row from opening the previous product's
            // pictures.
            headImage.setOnClickListener(null);
        }
    }
}
