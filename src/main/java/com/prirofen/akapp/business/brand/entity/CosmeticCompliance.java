/*
 * @Keep data holder pairing a cosmetic attention text with a nested FreightResult. It has no
 * logic, and both fields stay null until their setters are called.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

@Keep
public class CosmeticCompliance {
    private String cosmeticAttention;
    private FreightResult freightResult;

    public String getCosmeticAttention() {
        return cosmeticAttention;
    }

    public void setCosmeticAttention(String cosmeticAttention) {
        this.cosmeticAttention = cosmeticAttention;
    }

    public FreightResult getFreightResult() {
        return freightResult;
    }

    public void setFreightResult(FreightResult freightResult) {
        this.freightResult = freightResult;
    }
}
