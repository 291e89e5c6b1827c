/*
 * Serializable holder for a single model string, null until setModel runs.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ScreeningDataItem implements Serializable {

    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
