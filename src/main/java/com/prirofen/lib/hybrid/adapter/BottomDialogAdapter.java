/*
 * Adapter for list-style views that renders each JsModalBottomSheet entry as an icon, loaded by
 * Glide from iconUrl, plus its title. Row views are reused through a BottomDialogHolder kept in
 * the view tag.
 */
package com.prirofen.lib.hybrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.lib.hybrid.R;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheet;
import com.bumptech.glide.Glide;

import java.util.List;

public class BottomDialogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<JsModalBottomSheet> sheets;

    public BottomDialogAdapter(Context context, List<JsModalBottomSheet> sheets) {
        inflater = LayoutInflater.from(context);
        this.sheets = sheets;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sheets.size();
    }

    @Override
    public Object getItem(int position) {
        return sheets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomDialogHolder holder;
        // A row is inflated only when no recycled view is offered, and its holder is cached as the
        // tag. A recycled row skips findViewById and only rebinds the icon and title. Inflating
        // with a null parent means the row root's layout params are not resolved against the list.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.akc_hybrid_item_bottom_dialog_layout, null);
            holder = new BottomDialogHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BottomDialogHolder) convertView.getTag();
        }
        JsModalBottomSheet resultBean = sheets.get(position);
        Glide.with(context)
                .load(resultBean.iconUrl)
                .into(holder.icon);
        holder.text.setText(resultBean.title);
        return convertView;
    }

    public static class BottomDialogHolder {
        public ImageView icon;
        public TextView text;

        public BottomDialogHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.bottom_image);
            text = (TextView) view.findViewById(R.id.bottom_text);
        }
    }
}
