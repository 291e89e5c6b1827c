/*
 * Gson maps the JSON keys "1" to "6" onto the fields one to six through SerializedName; a key that
 * is missing leaves its field null.
 */
package com.lorranor.live.sdk.business.entity;

import com.google.gson.annotations.SerializedName;

public class LiveShopVipPriceMap {
    @SerializedName("1") public LiveShopVipPriceMap.Daigou one;
    @SerializedName("2") public LiveShopVipPriceMap.Daigou two;
    @SerializedName("3") public LiveShopVipPriceMap.Daigou three;
    @SerializedName("4") public LiveShopVipPriceMap.Daigou four;
    @SerializedName("5") public LiveShopVipPriceMap.Daigou five;
    @SerializedName("6") public LiveShopVipPriceMap.Daigou six;

    /**
     * Daigou declares no fields, so each price entry becomes an empty object.
     */
    public static class Daigou {
    }
}
