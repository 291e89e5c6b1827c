/*
 * Holds one page of distributors: the list, whether more pages follow, and the row count as text.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;
import java.util.List;

public class Distributors implements Serializable {

    /**
     * This is a raw List, so its element type is not checked, and callers must cast what they read
     * out of it.
     */
    private List list;
    private boolean hasNextPage;
    private String rowCount;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
