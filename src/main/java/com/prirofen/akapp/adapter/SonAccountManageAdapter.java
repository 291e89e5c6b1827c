/*
 * Lists SubUserInfo sub-accounts in SonAccountManageHolder rows. A tap on a row's delete control
 * is forwarded to the OnItemEventListener with the tapped view, the account and its position. The
 * listener must be registered with setOnItemEventListener before any delete tap, because the click
 * handler calls it without a null check.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.SonAccountManageHolder;
import com.welrerio.common.entity.SubUserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SonAccountManageAdapter extends RecyclerArrayAdapter<SubUserInfo> {
    private OnItemEventListener onItemEventListener;
    private Context context;

    public SonAccountManageAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SonAccountManageHolder(parent);

    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
          // The item and position are captured as finals, so a tap reports the values from this
          // bind. Binding the holder again replaces the listener.
          final SubUserInfo subUserInfo=getItem(position);
        SonAccountManageHolder sonAccountManageHolder= (SonAccountManageHolder) holder;

        sonAccountManageHolder. sonAccountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemEventListener.onClick(v,subUserInfo,position);
            }
        });
    }
    public void setOnItemEventListener(
            SonAccountManageAdapter.OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }



    public interface OnItemEventListener {
        /**
         * view is the delete control that received the tap.
         */
        void onClick(View view,SubUserInfo subUserInfo, int position);
    }
}
