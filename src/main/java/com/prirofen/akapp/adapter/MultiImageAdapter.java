/*
 * Binds image entries into a BaseQuickAdapter list using the festival image row layout. Each row
 * loads the main image through GlideExt, with a 40 dp value converted to pixels. When the entry
 * has a subscript URL, a badge image is loaded on top as well. Taps on the main image go to the
 * adapter's child-click listener.
 */
package com.prirofen.akapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.MultiImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class MultiImageAdapter extends BaseQuickAdapter<MultiImage, BaseViewHolder> {
    public MultiImageAdapter(@Nullable List<MultiImage> data) {
        super(R.layout.item_festival_img_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiImage item) {
        helper.addOnClickListener(R.id.product_image);
        ImageView imageView = helper.getView(R.id.festival_iv);
        // Visibility is set on every bind, so a recycled row whose new entry has no subscript URL
        // hides the old badge instead of showing it.
        imageView.setVisibility(StringUtils.isEmpty(item.getProductSubscriptUrl()) ? View.GONE : View.VISIBLE);
        GlideExt.loadInto(helper.itemView.getContext(),
                item.getImageUrl(),
                helper.getView(R.id.product_image), DisplayUtils.dp2px(AppContext.getContext(), 40.0F));

        if (!StringUtils.isEmpty(item.getProductSubscriptUrl())) {
            MXImageLoader.with(helper.itemView.getContext())
                    .load(item.getProductSubscriptUrl())
                    .dontAnimate(true)
                    .into(imageView);
        }
    }
}
