package com.prirofen.akapp.api.entity.material;

import java.io.Serializable;
import java.util.List;

public class Material implements Serializable {

    private String id;
    private String packageList;
    private String labels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageList() {
        return packageList;
    }

    public void setPackageList(String packageList) {
        this.packageList = packageList;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
