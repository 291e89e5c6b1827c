/*
 * Supplies a ListView of search criteria shown as a single-choice list. Each row shows a
 * criterion's name, and the row whose name equals the stored selection gets the filled circle and
 * accent color. setSelectType swaps the selection and redraws every row.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class AddressSearchTypeAdapter extends android.widget.BaseAdapter {

    private List<OrderSearchCriteria> mList;
    private LayoutInflater inflater;
    /**
     * Compared with each criterion name by exact string equality, so only a row with this very
     * name is marked at first.
     */
    private String select = "按收货人";
    private Context mContext;

    public AddressSearchTypeAdapter(List<OrderSearchCriteria> mList,Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses recycled rows, keeping their ViewHolder in the view tag so findViewById runs only
        // once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_order_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderSearchCriteria criteria = mList.get(position);
        holder.content.setText(criteria.getName());
        // Both branches set the icon and the color, so a recycled row never keeps the previous
        // row's checked look. A null or empty selection marks no row.
        if(!StringUtils.isEmpty(select) && select.equals(criteria.getName())){
            holder.check.setImageResource(R.drawable.circle_select);
            holder.content.setTextColor(mContext.getResources().getColor(R.color.color_accent));
        }else{
            holder.check.setImageResource(R.drawable.circle_unselect);
            holder.content.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }
        return convertView;
    }

    /**
     * Passing null or an empty string clears the mark from every row.
     */
    public void setSelectType(String s){
        select = s;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView check;
        private TextView content;
        public ViewHolder(View view) {
            check = (ImageView) view.findViewById(R.id.item_my_order_check);
            content = (TextView) view.findViewById(R.id.item_my_order_content);
        }
    }
}
