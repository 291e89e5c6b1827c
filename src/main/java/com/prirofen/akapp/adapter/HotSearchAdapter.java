/*
 * ListView adapter for hot-search brands that shows each brand's logo and name. It keeps the given
 * list reference and an inflater made from the constructor context. Rows are recycled through a
 * ViewHolder stored as the view tag, and logos are loaded with MXImageLoader using the same
 * context.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.HotSearchBrand;
import com.bridalix.arch.imageloader.MXImageLoader;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    private List<HotSearchBrand> brands;
    private LayoutInflater inflater;

    private Context context;

    public HotSearchAdapter(List<HotSearchBrand> brands, Context context) {
        this.brands = brands;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null){
            // The row is inflated without a parent, so layout parameters on the root of
            // item_hot_search_live_layout are not applied.
            convertView = inflater.inflate(R.layout.item_hot_search_live_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotSearchBrand item = (HotSearchBrand) getItem(i);
        // The logo load is started on every bind, including for recycled rows, so the image view
        // is pointed at the current brand.
        MXImageLoader.with(context).loadUrl(item.getBrandLogo()).applyDefaults().into(viewHolder.logoView);
        viewHolder.nameView.setText(item.getBrandName());
        return convertView;
    }

    /**
     * Caches the logo and name views, so they are looked up only once per inflated row.
     */
    private static class ViewHolder{
        private ImageView logoView;
        private TextView  nameView;

        public ViewHolder(View itemView) {
            logoView = itemView.findViewById(R.id.item_hot_search_icon);
            nameView = itemView.findViewById(R.id.item_hot_search_name);
        }
    }
}
