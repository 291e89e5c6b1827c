/*
 * A plain list adapter over StandTypeEntity items that renders each one as a text label and
 * highlights the entry whose id matches the selected type. setSelectTransactionType stores the
 * selection and calls notifyDataSetChanged, so every visible row is redrawn with the new
 * highlight. The list passed to the constructor is held by reference.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.entity.StandTypeEntity;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class TransactionTypeAdapter extends android.widget.BaseAdapter {
    private List<StandTypeEntity> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * A null selection means no row is highlighted, so every row uses the normal style.
     */
    private StandTypeEntity selectTransactionType;

    public TransactionTypeAdapter(List<StandTypeEntity> list, Context context) {
        mList = list;
        mContext = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public void setSelectTransactionType(StandTypeEntity selectTransactionType) {
        this.selectTransactionType = selectTransactionType;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, and only a null convertView is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transaction_type_item, null);
        }
        TextView text=(TextView)convertView.findViewById(R.id.transaction_type_tv);
        StandTypeEntity typeEntity= mList.get(position);
        // A name that StringUtils reports as empty still gets an explicit empty string, so a
        // recycled row never keeps the previous item's text.
        if (!StringUtils.isEmpty(typeEntity.getName()))
            text.setText(typeEntity.getName());
        else text.setText("");

        // For example, a selection with id 3 turns the row with entity id 3 white on red, and
        // every other row gets the normal color on white. Both branches set the color and the
        // background, so a recycled view never keeps a stale highlight.
        if (selectTransactionType!=null&& selectTransactionType.getId()==typeEntity.getId()){
            text.setTextColor(mContext.getResources().getColor(R.color.white));
            text.setBackgroundResource(R.drawable.btn_bg_red);
        }else {
            text.setTextColor(mContext.getResources().getColor(R.color.transaction_type));
            text.setBackgroundResource(R.drawable.btn_bg_white);
        }
        return convertView;
    }
}
