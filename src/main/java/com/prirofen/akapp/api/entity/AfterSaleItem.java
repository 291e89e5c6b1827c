package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class AfterSaleItem implements Serializable {

    private int chulizhuangtai;

    public int getChulizhuangtai() {
        return chulizhuangtai;
    }

    public void setChulizhuangtai(int chulizhuangtai) {
        this.chulizhuangtai = chulizhuangtai;
    }
}
