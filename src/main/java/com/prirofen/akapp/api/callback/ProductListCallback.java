package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.Product;

import java.util.List;

import okhttp3.Call;

/** Callback of a request whose reply's data is a list of products. */
public abstract class ProductListCallback extends ListDataCallback<Product> {

    /** A page of a longer list, with the count of all its products. */
    public void onPageSuccess(List<Product> list, int countTotal, Call call) {
    }
}
