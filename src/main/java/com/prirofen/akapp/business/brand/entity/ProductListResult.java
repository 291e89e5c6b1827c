/*
 * Data holder for a product list reply: a merchant code, two int flags, a boolean flag and a list
 * of Product items, each read and written through plain getters and setters. @Keep keeps these
 * members and their names through code shrinking.
 */
package com.prirofen.akapp.business.brand.entity;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.entity.Product;

import java.util.List;

@Keep
public class ProductListResult {
    private String merchantCode;
    private int deliveryCycleType;
    private boolean showCustomerBtnFlag;
    /**
     * Unlike showCustomerBtnFlag this flag is an int, so it reads 0 when unset rather than false.
     */
    private int isMerchantDirectCustomers;
    private List<Product> productList;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }


    public int getDeliveryCycleType() {
        return deliveryCycleType;
    }

    public void setDeliveryCycleType(int deliveryCycleType) {
        this.deliveryCycleType = deliveryCycleType;
    }

    public boolean isShowCustomerBtnFlag() {
        return showCustomerBtnFlag;
    }

    public void setShowCustomerBtnFlag(boolean showCustomerBtnFlag) {
        this.showCustomerBtnFlag = showCustomerBtnFlag;
    }

    public int getIsMerchantDirectCustomers() {
        return isMerchantDirectCustomers;
    }

    public void setIsMerchantDirectCustomers(int isMerchantDirectCustomers) {
        this.isMerchantDirectCustomers = isMerchantDirectCustomers;
    }

    /**
     * Returns the stored reference as is; it stays null until a setter or a mapper fills it.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
