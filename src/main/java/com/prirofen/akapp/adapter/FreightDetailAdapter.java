/*
 * Feeds a RecyclerView with one row per freight detail entry; each row shows the activity name and
 * the freight amount formatted as a price. mContext and mFreightDetails are read without being set
 * in this class, so mContext must be assigned before any row is created.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class FreightDetailAdapter extends RecyclerView.Adapter {
     List<CartSplitOrder.FreightDetails> mFreightDetails;
     Context mContext;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout's own layout params are not
        // applied.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_freightdetail,null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Only MyViewHolder instances come from onCreateViewHolder, so this cast always
                // holds.
                MyViewHolder myViewHolder=(MyViewHolder)holder;
                myViewHolder.freightactivity.setText(mFreightDetails.get(position).activityName);
                // StringUtils.getPriceString turns the raw freight value into the displayed price
                // text.
                myViewHolder.freightprice.setText(StringUtils.getPriceString(mFreightDetails.get(position).freight));
    }

    @Override
    public int getItemCount() {
             // A list that was never set counts as empty, so the RecyclerView shows no rows
             // instead of failing.
             if (mFreightDetails == null) {
                 return 0;
             }
             return mFreightDetails.size();
    }



        class MyViewHolder extends RecyclerView.ViewHolder {
                  TextView freightactivity,freightprice;
                   public MyViewHolder(@NonNull View itemView) {
                           super(itemView);
                           freightactivity=(TextView)itemView.findViewById(R.id.freight_activity);
                           freightprice=itemView.findViewById(R.id.freight_price);
                   }
       }

}
