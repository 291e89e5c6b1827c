/*
 * Bare data holder: five public fields, no methods, not Serializable.
 */
package com.prirofen.akapp.api.entity;

public class LogisticsProduct {

    public String producturl;
    public String size;
    public int jiesuanjia;
    public String miaoshu;
    public String barcode;



}
