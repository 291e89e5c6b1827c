/*
 * Backs an adapter view of emoji entries, each shown as an image on a background that is tinted
 * while the entry is selected. setSelectedItem marks the entries whose id matches, clears the rest
 * and redraws, so the selection lives in the shared entity list rather than in the adapter. A tap
 * on a row hands its entity to the IOnItemClick callback given at construction.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrerio.im.ui.R;

import java.util.ArrayList;

public class BottomEmojiAdapter1 extends BaseAdapter {
    private ArrayList<CheckEmojiEntity> arrayList;
    private Context mContext;
    private IOnItemClick mIOnItemClick;
    /**
     * Compares ids, not positions: an id of 3 selects every entry carrying id 3, and if no entry
     * has that id, all of them end up unselected.
     */
    public void setSelectedItem(int posId) {
        if (arrayList == null) return;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).id == posId) {
                arrayList.get(i).isSelected = true;
            } else {
                arrayList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public BottomEmojiAdapter1(Context context, ArrayList<CheckEmojiEntity> arrayList, IOnItemClick iOnItemClick){
        this.arrayList = arrayList;
        this.mContext = context;
        this.mIOnItemClick = iOnItemClick;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList == null ? null : arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BottomEmojiViewHodler hodler ;
        View view = convertView;
        if(view == null){
            hodler = new BottomEmojiViewHodler();
            // Inflated without a parent, so layout parameters on the item layout's root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_item_bottom_emoji,null);
            hodler.bg_layout = (RelativeLayout) view.findViewById(R.id.bg_layout);
            hodler.imageView = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(hodler);
        }else{
            hodler = (BottomEmojiViewHodler) view.getTag();
        }
        // An entry whose id and resourceId are both -1 and whose resourceName is empty has no
        // image of its own, so a fixed drawable is shown in its place.
        if(arrayList.get(position).id == -1 && arrayList.get(position).resourceId == -1 && TextUtils.isEmpty(arrayList.get(position).resourceName)){
            hodler.imageView.setImageResource(R.drawable.kwe);
        }else {
            hodler.imageView.setImageResource(arrayList.get(position).resourceId);
        }
        if(arrayList.get(position).isSelected){
            hodler.bg_layout.setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg));
        }else{
            hodler.bg_layout.setBackgroundColor(Color.WHITE);
        }
        // A new listener is set on every bind, so a recycled view reports the entry at the
        // position it now shows, not the one it was first built for.
        hodler.bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnItemClick != null && arrayList != null && arrayList.size() > 0){
                    mIOnItemClick.onItemClick(arrayList.get(position));
                }
            }
        });
        return view;
    }
    public interface  IOnItemClick{
        public abstract  void onItemClick(CheckEmojiEntity audioRecorderEntity);
    }
    class BottomEmojiViewHodler{
        private RelativeLayout bg_layout;
        private ImageView imageView;
    }
}
