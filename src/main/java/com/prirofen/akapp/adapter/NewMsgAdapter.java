/*
 * Assigns each item of a mixed Object list a view type from its runtime class: HelpCenter,
 * MConversation, or anything else as the chat type. OnCreateViewHolder ignores that type and
 * builds a HelpCenterViewHolder for every row.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.entity.HelpCenter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewMsgAdapter extends RecyclerArrayAdapter<Object> {
    private final int CHAT_VIEW_TYPE = 0;
    private final int HELP_CENTER_VIEW_TYPE = 1;
    private final int CUSTOMER_SERVICE = 2;

    public NewMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup p, int viewType){
        return new HelpCenterViewHolder(p);
    }

    @Override
    public int getViewType(int position) {



        Object item = getAllData().get(position);
        // HelpCenter is checked first. Any item that is neither HelpCenter nor MConversation,
        // including null, falls through to CHAT_VIEW_TYPE.
        if (item instanceof HelpCenter) {
            return HELP_CENTER_VIEW_TYPE;
        }else if(item instanceof MConversation){
            return CUSTOMER_SERVICE;
        }else {
            return CHAT_VIEW_TYPE;
        }
    }
}
