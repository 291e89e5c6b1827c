/*
 * Binds brand search results into a grid of selectable items, each showing a brand name and a
 * circular logo, and shows at most nine of them however many are stored. Taps on the name label go
 * through the adapter's child-click mechanism, and each item's selected flag is mirrored onto its
 * root layout on every bind.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.SearchBrandBean;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandAdapter extends BaseQuickAdapter<SearchBrandBean, BaseViewHolder> {

    private Context context;
    public SearchBrandAdapter(Context context) {
        this(R.layout.item_search_screen_layout, new ArrayList<>());
        this.context = context;
    }

    public SearchBrandAdapter(int layoutResId, @Nullable List<SearchBrandBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // Only the first nine entries are shown. With fifteen stored this returns 9, and fewer
        // than nine are shown in full.
        return Math.min(super.getItemCount(), 9);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBrandBean item) {
        helper.addOnClickListener(R.id.brand_item_label);
        helper.setText(R.id.brand_item_label, item.getBrandName());
        ((LinearLayout) helper.getView(R.id.ll_brand_select_root)).setSelected(item.isSelect());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_brand_logo);
        MXImageLoader.with(context).loadCropped(item.getBrandLogo(),150).transform(new CircleCrop()).into(imageView);
    }
}
