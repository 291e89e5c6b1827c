/*
 * Backs a list of payment methods, each row showing a name, a logo and a round selection mark. The
 * selection is kept as a pay-type code rather than a position. setSelectedPayType stores the code
 * and refreshes the list, and getView marks every row whose getPayType() equals it. Rows are
 * reused through a holder kept in the view's tag.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.PayType;

import java.util.List;

public class MyTeamPayAdapter extends BaseAdapter {

    private List<PayType> payTypes;

    private LayoutInflater inflater;

    /**
     * Starts at 0, so on first display only rows whose pay type is 0 are marked.
     */
    private int selectedPayType = 0;

    public MyTeamPayAdapter(List<PayType> payTypes, Context context) {
        this.payTypes = payTypes;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPayType(int selectedPayType) {
        this.selectedPayType = selectedPayType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Reuses a recycled row when one is given, reading its holder from the tag. Otherwise it
        // inflates a new row and stores a fresh holder on it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_team_pay_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayType payType = payTypes.get(position);

        holder.nameView.setText(payType.getName());
        // Codes 2 and 1 each get their own logo drawable; other codes set no icon here.
        if (payType.getPayType() == 2) {
            holder.iconView.setImageResource(R.drawable.logo_alipay);
        } else if (payType.getPayType() == 1) {
            holder.iconView.setImageResource(R.drawable.logo_wxpay);
        }

        // Example: with the selected code set to 1, a row of pay type 1 gets the blue chosen mark
        // and a row of pay type 2 gets the empty mark.
        if (selectedPayType == payType.getPayType()) {
            holder.chooseView.setImageResource(R.drawable.blue_round_choose);
        } else {
            holder.chooseView.setImageResource(R.drawable.round_no_choose);
        }

        return convertView;
    }

    private static class ViewHolder {

        private TextView nameView;
        private ImageView iconView;
        private ImageView chooseView;

        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.pay_item_name);
            iconView = (ImageView) convertView.findViewById(R.id.pay_item_icon);
            chooseView = (ImageView) convertView.findViewById(R.id.pay_item_choose);
        }
    }
}
