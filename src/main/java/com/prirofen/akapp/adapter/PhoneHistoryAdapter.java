/*
 * Lists previously used phone numbers and reports taps back through a PhoneHistoryClickEvent. Each
 * bind sets the row's text, formatted when type is 1, and shows the delete layout only on the last
 * row. It also attaches click listeners that call onClearAll, or onPhoneClick with the stored
 * number.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;

import java.util.List;

public class PhoneHistoryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * A value of 1 selects the grouped 3-4-4 display; any other value shows the number as stored.
     */
    int type;
    /**
     * Passed in the constructor and called without a null check, so it must be non-null before any
     * row is tapped.
     */
    PhoneHistoryAdapter.PhoneHistoryClickEvent clickEvent;
    List<String> phones;
    public interface PhoneHistoryClickEvent{
        void onClearAll();
        void onPhoneClick(String phone);
    }
    public PhoneHistoryAdapter(Context context, int type, List<String> phones, PhoneHistoryAdapter.PhoneHistoryClickEvent clickEvent) {
        this.context=context;
        this.phones=phones;
        this.type=type;
        this.clickEvent=clickEvent;
    }

    @Override
    public int getItemCount() {
        return phones==null?0:phones.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        if (type==1){
            String phone=this.phones.get(position);
            // group the number as 3-4-4
            phone=phone.replaceAll("(\\w{3})(\\w{4})(\\w{4})","$1 $2 $3");
            // The pattern works on runs of word characters: 12345678901 becomes 123 4567 8901,
            // while a string shorter than 11 such characters is left unchanged.
            myViewHolder.phoneText.setText(phone);
        }else {
            myViewHolder.phoneText.setText(this.phones.get(position));
        }
        // Only the last row carries the clear-all control, so it appears once at the end of the
        // list; an empty list shows none.
        if (position==phones.size()-1){
            myViewHolder.deleteLayout.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.deleteLayout.setVisibility(View.GONE);
        }
        myViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent.onClearAll();
            }
        });
        myViewHolder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the stored number rather than the spaced text, read at the
                // position captured when the row was bound.
                clickEvent.onPhoneClick(phones.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params declared on the XML root are not
        // applied.
        View view=LayoutInflater.from(context).inflate(R.layout.item_phone_history,null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView phoneText;
        LinearLayout deleteLayout;
        public MyViewHolder(@NonNull View view) {
            super(view);
            phoneText=view.findViewById(R.id.history_tv);
            deleteLayout=view.findViewById(R.id.delect_linear);
        }
    }


}
