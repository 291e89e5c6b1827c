/*
 * Serializable bean bundling an order's parts: the OrderModel, its Logistics, its OrderPaymentInfo
 * and a list of CartProduct items, each exposed through a getter and setter.
 */
package com.prirofen.akapp.api.response;

import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.entity.Logistics;
import com.prirofen.akapp.api.entity.OrderPaymentInfo;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResp implements Serializable {

    /**
     * Each nested part stays null until its setter runs.
     */
    private OrderModel order;
    private Logistics logistics;
    private OrderPaymentInfo payment;
    /**
     * Typed list of CartProduct that is null until set, so callers must check it before iterating
     * or reading its size.
     */
    private List<CartProduct> products;

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public OrderPaymentInfo getPayment() {
        return payment;
    }

    public void setPayment(OrderPaymentInfo payment) {
        this.payment = payment;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartProduct> products) {
        this.products = products;
    }
}
