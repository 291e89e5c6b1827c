/*
 * Shows an array of Emoji as image cells in an adapter view, reusing each inflated cell through a
 * ViewHolder kept in its tag.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrerio.im.ui.R;

public class EmojiGridAdapter  extends BaseAdapter {
    /**
     * Must not be null, because getCount reads its length without a check.
     */
    private Emoji[] emojis;
    private LayoutInflater _inflater;

    public EmojiGridAdapter(Context context, Emoji[] emojis) {
        this.emojis = emojis;
        this._inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Emoji getItem(int position) {
        // Narrows the return type to Emoji, so callers need no cast.
        return emojis[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            view = _inflater.inflate(R.layout.item_emoji_view,parent, false);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.emoji_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }
        // Each bind sets the image from resourceId, so a recycled cell never keeps the previous
        // emoji's picture.
        viewHolder.imageView.setImageResource(emojis[position].resourceId);
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
