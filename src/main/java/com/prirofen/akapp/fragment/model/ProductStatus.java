package com.prirofen.akapp.fragment.model;

import java.io.Serializable;

/**
 * A product status the search filter offers (the search board's "foreCastList"): its name, its
 * type as the search request takes it, and whether it is chosen.
 */
public class ProductStatus implements Serializable {
    private String name;
    private int type;
    private boolean select;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
