/*
 * Lists IncomeEntity records, each in a RealAwardViewHolder. The RecyclerArrayAdapter base handles
 * the data and binding, so this class only supplies the holder.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.RealAwardViewHolder;
import com.prirofen.akapp.entity.IncomeEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RealAwardAdapter extends RecyclerArrayAdapter<IncomeEntity> {

    public RealAwardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RealAwardViewHolder(parent);
    }
}
