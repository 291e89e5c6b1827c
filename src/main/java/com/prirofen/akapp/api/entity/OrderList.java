/*
 * Wraps a list of AfterSaleItem docs and tells from it whether paging should go on.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/** A page of the user's after-sales (AfterSaleApiManager.getAfterSaleList). */
public class OrderList implements Serializable {

    private List<AfterSaleItem> docs;

    public List<AfterSaleItem> getDocs() {
        return docs;
    }

    public void setDocs(List<AfterSaleItem> docs) {
        this.docs = docs;
    }

    /**
     * A null or empty docs list reads as the end, and any non-empty page reports more, even if it
     * is short.
     */
    public boolean hasMore() {
        return docs != null && !docs.isEmpty();
    }
}
