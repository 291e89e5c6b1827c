/*
 * Binds each saved address to an AddressDialogViewHolder and turns taps on the row, on its edit
 * button and on the long-press menu into numbered events for one listener. The listener gets the
 * event, the address and its list position. isChooose is set from outside and is read when a row
 * is tapped, which decides what that tap reports.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.viewholder.AddressDialogViewHolder;
import com.prirofen.akapp.api.entity.Address;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The user's saved addresses. Events: 10 delete, 11 edit, 12 make default, 13 choose. The edit
 * button edits; a tap chooses while isChooose, and edits otherwise; a long press offers
 * "make default" and "delete".
 */
public class AddressListAdapter extends RecyclerArrayAdapter<Address> {
    /**
     * Read inside the click lambda, not at bind time, so changing it takes effect on the next tap
     * without rebinding.
     */
    public boolean isChooose;
    private OnItemEventListener onItemEventListener;

    public AddressListAdapter(Context context) {
        super(context);
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressDialogViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        final Address address = getItem(position);
        AddressDialogViewHolder addressHolder = (AddressDialogViewHolder) holder;
        addressHolder.address_edit_btn.setOnClickListener(v -> onEvent(11, address, position));
        addressHolder.itemView.setOnClickListener(v -> onEvent(isChooose ? 13 : 11, address, position));
        addressHolder.itemView.setOnLongClickListener(v -> {
            // The dialog items are "make default" then "delete", so which 0 maps to 12 and which 1
            // maps to 10; returning true consumes the long press, so no tap event follows it.
            new AlertDialog.Builder(getContext())
                    .setItems(new CharSequence[]{getContext().getString(R.string.address_set_default), getContext().getString(R.string.address_delete)},
                            (dialog, which) -> onEvent(which == 0 ? 12 : 10, address, position))
                    .show();
            return true;
        });
    }

    /**
     * With no listener set, the event is dropped.
     */
    private void onEvent(int event, Address address, int position) {
        if (onItemEventListener != null) {
            onItemEventListener.onEvent(event, address, position);
        }
    }

    public interface OnItemEventListener {
        void onEvent(int event, Address address, int position);
    }
}
