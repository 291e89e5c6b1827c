/*
 * Data a product tile shows: image URL and three display texts.
 */
package com.velvovio.ui.hsskv;

public interface IHSSKProduct {
    String getImageUrl();
    String getProvincePriceText();
    String getPriceText();
    String getHighLowPriceText();
}
