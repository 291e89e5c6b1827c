/*
 * BaseAdapter over a list of albums. Each album renders as a stock one-line text row showing its
 * name with its count in full-width brackets, and a tap passes that album to the registered
 * listener. setData swaps in a new list and refreshes the view.
 */
package com.welrerio.im.ui.chat.media.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the photo albums, one row each with its name and photo count; a tap picks the album.
 */
public class PhotoAibumAdapter extends BaseAdapter {

    public interface OnItemClickListener2 {
        void onItemClickListener(PhotoAibum aibum);
    }

    private List<PhotoAibum> aibumList;
    private OnItemClickListener2 onItemClickListener;

    /**
     * context is accepted but not kept; rows inflate from the parent's context.
     */
    public PhotoAibumAdapter(List<PhotoAibum> aibumList, android.content.Context context) {
        this.aibumList = aibumList;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<PhotoAibum> aibumList) {
        this.aibumList = aibumList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty one.
        return aibumList == null ? 0 : aibumList.size();
    }

    @Override
    public PhotoAibum getItem(int position) {
        return aibumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row the list passes back is reused; only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        PhotoAibum aibum = getItem(position);
        ((TextView) convertView).setText(aibum.getName() + "（" + aibum.getCount() + "）");
        // A new click listener is set on every bind, so a reused row reports the album now at its
        // position. The adapter's listener is read at tap time, so one set later still applies.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(aibum);
            }
        });
        return convertView;
    }
}
