/*
 * Serializable bean with an id, a labels string and a list of MaterialList entries, each of which
 * holds its own list of ContentList items.
 */
package com.prirofen.akapp.api.entity.material;

import java.io.Serializable;
import java.util.List;

public class Material implements Serializable {

    private String id;
    /**
     * Null until set, so callers iterating it must check first.
     */
    private List<MaterialList> packageList;
    private String labels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MaterialList> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<MaterialList> packageList) {
        this.packageList = packageList;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
