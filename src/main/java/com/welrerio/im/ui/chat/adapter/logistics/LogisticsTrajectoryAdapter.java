/*
 * Feeds a list view with logistics trace entries, giving the first row a top layout, the last row
 * a bottom layout and every other row a middle layout. getItemViewType and getLayoutId apply the
 * same position rule, so the list only hands back a recycled row for a position of the same kind.
 * Each row's views are wrapped once in a LogisticsTrajectoryHolder kept in the view tag, and every
 * bind writes the entry's content and time through it.
 */
package com.welrerio.im.ui.chat.adapter.logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.ui.R;

import java.util.List;

public class LogisticsTrajectoryAdapter extends BaseAdapter {

    /**
     * May be null, and getCount then reports zero rows; getItem and getView index it without a
     * null check.
     */
    private List<BizLogisticsBody.Trace> items;

    public LogisticsTrajectoryAdapter(List<BizLogisticsBody.Trace> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items == null? 0: this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A single entry sits at position 0 and so gets the top type, not the bottom one; with two
        // entries, position 1 is the bottom.
        if(position == 0) {
            return 0;
        }
        if(position == (getCount() - 1)) {
            return 2;
        }
        return 1;
    }

    private int getLayoutId(int pos) {
        if(pos == 0) {
            return R.layout.item_msg_smart_received_logistics_trajectory_top;
        }
        if(pos == (getCount() - 1)) {
            return R.layout.item_msg_smart_received_logistics_trajectory_bottom;
        }
        return R.layout.item_msg_smart_received_logistics_trajectory_middle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ILogisticsTrajectoryHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(position), parent, false);
            holder = new LogisticsTrajectoryHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ILogisticsTrajectoryHolder) convertView.getTag();
        }
        if(holder == null) return convertView;
        holder.setContent(items.get(position).content);
        holder.setTime(items.get(position).time);
        return convertView;
    }
}
