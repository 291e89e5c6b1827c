/*
 * Holds a name and id pair as two String properties, both null until set; nothing checks or links
 * them.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class AddressVillageInfo implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
