/*
 * Shows SalesListBean items through RecyclerArrayAdapter, giving every row a MyBillViewHolder
 * built with the unit value passed to the constructor.
 */
package com.prirofen.akapp.activity.bill;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.activity.bean.SalesListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MySalesBillAdapter extends RecyclerArrayAdapter<SalesListBean> {

    private Context mContext;
    /**
     * Never changed after construction, so every view holder created by this adapter gets the same
     * value.
     */
    private double unit;

    public MySalesBillAdapter(Context context,double unit) {
        super(context);
        mContext = context;
        this.unit = unit;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBillViewHolder(parent,unit);
    }

}
