package com.prirofen.akapp.activity.reconciliation;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.api.entity.CartProduct;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** The products of one live sale that the customer reconciliation lists, a row each. */
public class CustomerLiveProductAdapter extends RecyclerArrayAdapter<CartProduct> {

    private OnItemEventListener onItemEventListener;

    public CustomerLiveProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerProductViewHolder(parent);
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    /** The rows hold no button, so no event is passed on. */
    public interface OnItemEventListener {
    }
}
