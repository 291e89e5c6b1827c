package com.prirofen.akapp.api.response;

import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.OrderModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResp implements Serializable {

    private OrderModel order;
    private String logistics;
    private String payment;
    private List<CartProduct> products;

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartProduct> products) {
        this.products = products;
    }
}
