/*
 * One page of search results: total as a count and data as the product list, each with its own
 * setter, so total is not taken from the list's size.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class CaptureSearchResult implements Serializable {

    private int total;
    private List<Product> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }
}
