/*
 * Getters for a product's name, price, URL, specification and brand, all returned as strings.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

public interface IProduct {
    String getProductName();

    String getProductPrice();

    String getProductUrl();

    String getSpecification();

    String getBrandName();

    String getBrandUrl();
}
