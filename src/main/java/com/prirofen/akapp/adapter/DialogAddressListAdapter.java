/*
 * Shows Address entries in a dialog's list and reports taps to one optional listener. After the
 * base class binds a row, two click listeners are attached to it. The edit button reports event
 * code 11, and a tap anywhere else on the row reports code 10, each with that row's Address and
 * position.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.AddressDialogViewHolder;
import com.prirofen.akapp.api.entity.Address;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DialogAddressListAdapter extends RecyclerArrayAdapter<Address> {
    private OnItemEventListener onItemEventListener;

    public DialogAddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressDialogViewHolder(parent);
    }

    @Override public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Runs the base binding before the click listeners are attached.
        super.OnBindViewHolder(holder, position);
        final Address address = getItem(position);
        // Captured at bind time, so the reported position is the one the row had when it was last
        // bound.
        final int pos = position;

        AddressDialogViewHolder addressViewHolder = (AddressDialogViewHolder) holder;
        addressViewHolder.address_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after binding still receives
                // events, and taps are ignored while it is null.
                if (onItemEventListener != null) {
                    onItemEventListener.onEvent(11, address, pos);
                }
            }
        });

        addressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemEventListener != null) {
                    onItemEventListener.onEvent(10, address, pos);
                }
            }
        });

    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public interface OnItemEventListener {
        public void onEvent(int code, Address info, int position);
    }
}
