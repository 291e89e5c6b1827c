package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {

    private List docs;

    public List getDocs() {
        return docs;
    }

    public void setDocs(List docs) {
        this.docs = docs;
    }

    public boolean hasMore() {
        return docs != null && !docs.isEmpty();
    }
}
