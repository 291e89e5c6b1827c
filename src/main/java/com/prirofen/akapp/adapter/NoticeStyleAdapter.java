/*
 * Lists plain strings in an AdapterView, one item_notice_sytle row per string with the text shown
 * in tv_notice_style. getView reuses a recycled row by reading its ViewHolder from the view tag,
 * and inflates and tags a new row only when none is passed in.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirofen.akapp.R;

import java.util.List;

public class NoticeStyleAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public NoticeStyleAdapter() {
    }

    public NoticeStyleAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_notice_sytle, null);
            holder.textView = view.findViewById(R.id.tv_notice_style);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(items.get(position));
        return view;
    }

    /**
     * Caches the row's text view in the view tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;

    }
}
