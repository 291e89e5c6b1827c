/*
 * Fills one grid page of "more" widgets. Each cell shows an icon, a title and a click target that
 * passes the widget to IMoreOnClickListener. A non-empty icon URL is loaded through MXImageLoader;
 * an empty one falls back to a built-in drawable chosen by type. Cells reuse their views through a
 * ViewHolder kept in the view tag.
 */
package com.welrerio.im.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.ArrayList;

/**
 * 更多界面展示Adapter
 */
public class MoreGridAdapter extends BaseAdapter {

    private static final String TAG = "MoreGridAdapter";
    private ArrayList<Widgets> arrays;
    private LayoutInflater _inflater;

    private IMoreOnClickListener mIMoreOnClickListener;

    public MoreGridAdapter(Context ctx, ArrayList<Widgets> widgetsList, IMoreOnClickListener mIMoreOnClickListener) {
        arrays = widgetsList;
        _inflater = LayoutInflater.from(ctx);
        this.mIMoreOnClickListener = mIMoreOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no cells, but getView itself reads the list without a null check.
        return arrays == null ? 0 : arrays.size();
    }

    @Override
    public Widgets getItem(int position) {
        return arrays == null ? null : arrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.layout_chat_item_more, parent,
                    false);
            viewHolder.type_btn = convertView.findViewById(R.id.type_btn);
            viewHolder.type_name = convertView.findViewById(R.id.type_name);
            // The holder is stored so recycled cells skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Empty icon: types 1 to 4 map to the picture, album, video and order drawables, and any
        // other type gets the no-result drawable.
        if (TextUtils.isEmpty(arrays.get(position).icon)) {
            if (arrays.get(position).type == 1) {
                viewHolder.type_btn.setImageResource(R.drawable.cs_more_pic);
            } else if (arrays.get(position).type == 2) {
                viewHolder.type_btn.setImageResource(R.drawable.cs_more_album);
            } else if (arrays.get(position).type == 3) {
                viewHolder.type_btn.setImageResource(R.drawable.cs_more_video);
            } else if (arrays.get(position).type == 4) {
                viewHolder.type_btn.setImageResource(R.drawable.cs_more_order);
            } else {
                viewHolder.type_btn.setImageResource(R.drawable.cs_more_no_result);
            }
        } else {
            MXImageLoader.get().with(convertView.getContext()).load(arrays.get(position).icon).into(viewHolder.type_btn);
        }

        viewHolder.type_name.setText(arrays.get(position).title);
        // A hidden widget's cell is set to GONE, but it still occupies a position in the grid's
        // count.
        convertView.setVisibility(arrays.get(position).visibility ? View.VISIBLE : View.GONE);
        // A new handler is attached on every bind. It looks up the widget by the position captured
        // for this bind, so a recycled cell always reports its current widget.
        RxViewUtils.clicks(viewHolder.type_btn, (v) -> {
            mIMoreOnClickListener.onMoreClick(arrays.get(position));
        });

        return convertView;
    }


    /**
     * Caches the icon and title views of one cell.
     */
    static class ViewHolder {
        private ImageView type_btn;
        private TextView type_name;
    }

}
