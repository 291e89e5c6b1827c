/*
 * Holds wuliuhao, wuliugongsi, buyerNick, deliverMessage and merchantNo as strings, plus two
 * lists: products of CartProduct and orders of GoodsItem. Plain accessors only.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Serializable {

    private String wuliuhao;
    private String wuliugongsi;
    private String buyerNick;
    private String deliverMessage;
    /**
     * Declared as List, so any List implementation can be set; it stays null until set.
     */
    private List<CartProduct> products;
    private String merchantNo;
    /**
     * Declared as ArrayList, unlike products, so setOrders takes only an ArrayList. getOrders
     * hands back the stored list itself, so changes made through it change this detail.
     */
    private ArrayList<GoodsItem> orders;

    public String getWuliuhao() {
        return wuliuhao;
    }

    public void setWuliuhao(String wuliuhao) {
        this.wuliuhao = wuliuhao;
    }

    public String getWuliugongsi() {
        return wuliugongsi;
    }

    public void setWuliugongsi(String wuliugongsi) {
        this.wuliugongsi = wuliugongsi;
    }

    public String getBuyerNick() {
        return buyerNick;
    }

    public void setBuyerNick(String buyerNick) {
        this.buyerNick = buyerNick;
    }

    public String getDeliverMessage() {
        return deliverMessage;
    }

    public void setDeliverMessage(String deliverMessage) {
        this.deliverMessage = deliverMessage;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartProduct> products) {
        this.products = products;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public ArrayList<GoodsItem> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<GoodsItem> orders) {
        this.orders = orders;
    }
}
