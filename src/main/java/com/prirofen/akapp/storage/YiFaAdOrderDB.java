/*
 * Carries a row's values as getter and setter pairs with no checks; setting a field does not write
 * anything to the table.
 */
package com.prirofen.akapp.storage;

/** One row of the shipped order lines table (MyYFHSqliteHelper). */
public class YiFaAdOrderDB {

    /**
     * Matches the _id column, which SQLite assigns itself on insert.
     */
    private int id;
    /**
     * Matches the adorderid column, which is UNIQUE, so saving values with an existing adorderid
     * replaces that row.
     */
    private String adorderid;
    private long ctimestamp;
    /**
     * Stored in the column adorderstring, all lower case, the name the helper's getAdOrderString
     * reads.
     */
    private String adOrderString;
    private String productid;
    private String cartproductid;
    private String barcode;
    private String name;
    private String remark;
    /**
     * Matches the integer peihuo column; it is an int, not a boolean, so any integer the table
     * holds comes through unchanged.
     */
    private int isPeiHuo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public long getCtimestamp() {
        return ctimestamp;
    }

    public void setCtimestamp(long ctimestamp) {
        this.ctimestamp = ctimestamp;
    }

    public String getAdOrderString() {
        return adOrderString;
    }

    public void setAdOrderString(String adOrderString) {
        this.adOrderString = adOrderString;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCartproductid() {
        return cartproductid;
    }

    public void setCartproductid(String cartproductid) {
        this.cartproductid = cartproductid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsPeiHuo() {
        return isPeiHuo;
    }

    public void setIsPeiHuo(int isPeiHuo) {
        this.isPeiHuo = isPeiHuo;
    }
}
