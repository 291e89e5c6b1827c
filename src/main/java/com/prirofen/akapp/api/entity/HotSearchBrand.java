package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** A brand of the hot search list, shown by its logo and name. */
public class HotSearchBrand implements Serializable {
    private String brandName;
    private String brandLogo;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
