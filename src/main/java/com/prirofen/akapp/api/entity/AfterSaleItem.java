/*
 * Holds an after-sale's chulizhuangtai as an int and nests an enum that names one of its values.
 */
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

    /** 处理状态 (chulizhuangtai) of an after-sale; the cancelled one's index is inferred. */
    public enum eASaleStatus {
        ASaleStatusHasCancel(3);

        /**
         * getIndex() gives the int to compare with chulizhuangtai; no method here maps an int back
         * to a constant.
         */
        private final int index;

        eASaleStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
