/*
 * A generic RecyclerArrayAdapter subclass that supplies no view holder of its own and hands a null
 * context to its superclass, so subclasses must provide their own rows.
 */
package com.prirofen.akapp.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CarProductAdapter<T> extends RecyclerArrayAdapter<T> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Protected, so it can only be created from this package or through a subclass.
     */
    protected CarProductAdapter() {
        super(null);
    }
}
