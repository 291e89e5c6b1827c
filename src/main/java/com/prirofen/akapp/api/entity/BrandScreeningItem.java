/*
 * A brand filter item: an id and a choose flag, which stays false until setChoose is called.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class BrandScreeningItem implements Serializable {

    private boolean choose;
    private String id;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
