/*
 * Shows cart products in manually sortable rows built by ManualSortingHolder. The only event this
 * adapter reports is a tap on a row's rlDone view. That tap is sent to the event listener, when
 * one is set, as mode 1 together with the row's product and position.
 */
package com.prirofen.akapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.ManualSortingHolder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManualSortingAdapter extends RecyclerArrayAdapter<CartProduct> {

    private Activity activity;
    private OnItemEventListener onItemEventListener;

    public ManualSortingAdapter(Activity context) {
        super(context);
        // The activity is kept because ManualSortingHolder is built with it as well as with the
        // parent.
        activity = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManualSortingHolder(activity, parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // The product is read at bind time, so the click reports the item this row held when it
        // was last bound.
        final CartProduct product = getItem(position);

        ((ManualSortingHolder) holder).rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemEventListener != null) {
                    // 1 is the only clickMode this adapter sends.
                    onItemEventListener.onEvent(1, product, position);
                }
            }
        });
    }


    public void setOnItemEventListener(OnItemEventListener listener) {
        this.onItemEventListener = listener;
    }

    public interface OnItemEventListener {
        void onEvent(int clickMode, CartProduct item, int position);
    }
}
