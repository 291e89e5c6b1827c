/*
 * Supplies one grid cell per JsModalBottomSheet entry. Each cell shows the entry's icon, loaded by
 * URL through MXImageLoader, and the entry's title. Views are recycled: a newly inflated view gets
 * a BottomDialogHolder stored in its tag, and later calls reuse that holder instead of looking up
 * its children again.
 */
package com.bridalix.arch.hybrid.jsbridge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheet;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.List;

public class BottomDialogAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; getCount calls size() on it, so a null list fails on first
     * use.
     */
    private List<JsModalBottomSheet> list;
    private Context mContext;

    public BottomDialogAdapter(Context context, List<JsModalBottomSheet> list) {

        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry keeps its id only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomDialogHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.akc_hybrid_item_bottom_dialog_layout, null);
            holder = new BottomDialogHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BottomDialogHolder) convertView.getTag();
        }
        JsModalBottomSheet dialog = list.get(position);
        // Icon and title are set on every call, whether the view is new or recycled, so a reused
        // cell is overwritten with the entry at this position.
        MXImageLoader.get().with(mContext).load(dialog.iconUrl).into(holder.bottomImage);
        holder.bottomText.setText(dialog.title);
        return convertView;
    }

    public static class BottomDialogHolder {

        public ImageView bottomImage;

        public TextView bottomText;

        public BottomDialogHolder(View view) {
            this.bottomImage = (ImageView) view.findViewById(R.id.bottom_image);
            this.bottomText = (TextView) view.findViewById(R.id.bottom_text);
        }
    }
}
