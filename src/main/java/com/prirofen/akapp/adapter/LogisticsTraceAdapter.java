/*
 * Lists logistics trace entries in an EasyRecyclerView list, with every row, whatever its view
 * type, built by LogisticsTraceViewHolder; the adapter adds no click handling or listener.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.LogisticsTraceViewHolder;
import com.prirofen.akapp.api.entity.Trace;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LogisticsTraceAdapter extends RecyclerArrayAdapter<Trace> {

    public LogisticsTraceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsTraceViewHolder(parent);
    }
}
