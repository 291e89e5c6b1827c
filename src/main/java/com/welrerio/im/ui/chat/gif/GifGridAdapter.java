/*
 * Grid adapter for one page of GIF covers. getView reuses item views through a ViewHolder and
 * picks each cell's image from the cover's name: an add icon for the add entry, and a raw resource
 * of that name for built-in covers.
 */
package com.welrerio.im.ui.chat.gif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrerio.im.ui.R;

/**
 * Gif GridAdapter
 *
 */

public class GifGridAdapter extends BaseAdapter {
    private ViewGifCover[] gifViews;

    private LayoutInflater _inflater;

    public GifGridAdapter(Context context, ViewGifCover[] gifViews) {
        this.gifViews = gifViews;
        this._inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gifViews == null ? 0 : gifViews.length;
    }

    @Override
    public ViewGifCover getItem(int position) {
        // A null array gives null; a position beyond the array throws.
        return gifViews == null ? null : gifViews[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.layout_gif_item, parent,false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gif_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(position < gifViews.length) {
            ViewGifCover em = gifViews[position];
            // Names containing "expression" get no image set here, names starting with loac_add
            // get the add icon, and any other name is looked up as a raw resource.
            if(em.gifName.indexOf("expression") > -1 || em.gifName.startsWith("loac_add")){
                if(em.gifName.indexOf("expression") <= -1) {
                    viewHolder.imageView.setImageResource(R.drawable.icon_add_more_gray);
                }
            } else {
                int resId = getResourceId(parent.getContext(), em.gifName);
                viewHolder.imageView.setImageResource(resId);
            }
        }
        return convertView;
    }

    private int getResourceId(Context context ,String name) {
        // getIdentifier returns 0 when no raw resource with that name exists in the app package.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    private void setImageview(ImageView iv, String expressionPath) {

    }


    class ViewHolder {
        ImageView imageView;
    }
}
