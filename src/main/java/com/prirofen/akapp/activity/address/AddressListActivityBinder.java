/*
 * Copies launch extras into the matching fields of an AddressListActivity passed in as a plain
 * Object. Each key string equals the name of the field it fills. A field is written only when its
 * key is present, so absent keys leave the activity's own initial values in place. A null bundle
 * changes nothing.
 */
package com.prirofen.akapp.activity.address;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AddressListActivityBinder implements IRouteBinder {
    /**
     * Each key constant has the same name as its field, so changing one string breaks the link to
     * callers that put extras under the old key.
     */
    private static final String isChoose = "isChoose";
    private static final String mOrderId = "mOrderId";
    private static final String mLiveId = "mLiveId";
    private static final String orderGroupNo = "orderGroupNo";
    private static final String mOrderStatus = "mOrderStatus";
    private static final String isHaiTao = "isHaiTao";
    private static final String haitao = "haitao";
    private static final String chooseMode = "chooseMode";
    private static final String orderId = "orderId";
    private static final String liveId = "liveId";
    private static final String orderStatus = "orderStatus";
    private static final String type = "type";
    private static final String pageSource = "pageSource";
    private static final String selectedAddressId = "selectedAddressId";
    private static final String from = "from";
    private static final String isSelectDefaultAddress = "isSelectDefaultAddress";

    @Override
    public void bind(Object object, Bundle extras) {
        // The cast fails with a ClassCastException if the route target is any other class.
        AddressListActivity mapping = (AddressListActivity) object;
        if (extras != null) {
            // The containsKey guards matter for primitives: without them, a missing boolean or int
            // key would overwrite the field with false or 0.
            if (extras.containsKey(isChoose)) {
                mapping.isChoose = extras.getBoolean(isChoose);
            }
            if (extras.containsKey(mOrderId)) {
                mapping.mOrderId = extras.getString(mOrderId);
            }
            if (extras.containsKey(mLiveId)) {
                mapping.mLiveId = extras.getString(mLiveId);
            }
            if (extras.containsKey(orderGroupNo)) {
                mapping.orderGroupNo = extras.getString(orderGroupNo);
            }
            if (extras.containsKey(mOrderStatus)) {
                mapping.mOrderStatus = extras.getString(mOrderStatus);
            }
            // isHaiTao and haitao are separate keys of different types, boolean and String, and
            // each is read independently of the other.
            if (extras.containsKey(isHaiTao)) {
                mapping.isHaiTao = extras.getBoolean(isHaiTao);
            }
            if (extras.containsKey(haitao)) {
                mapping.haitao = extras.getString(haitao);
            }
            if (extras.containsKey(chooseMode)) {
                mapping.chooseMode = extras.getString(chooseMode);
            }
            if (extras.containsKey(orderId)) {
                mapping.orderId = extras.getString(orderId);
            }
            if (extras.containsKey(liveId)) {
                mapping.liveId = extras.getString(liveId);
            }
            if (extras.containsKey(orderStatus)) {
                mapping.orderStatus = extras.getString(orderStatus);
            }
            // type and pageSource are read as ints, and the router's setters store int values
            // under these same keys.
            if (extras.containsKey(type)) {
                mapping.type = extras.getInt(type);
            }
            if (extras.containsKey(pageSource)) {
                mapping.pageSource = extras.getInt(pageSource);
            }
            if (extras.containsKey(selectedAddressId)) {
                mapping.selectedAddressId = extras.getString(selectedAddressId);
            }
            if (extras.containsKey(from)) {
                mapping.from = extras.getString(from);
            }
            if (extras.containsKey(isSelectDefaultAddress)) {
                mapping.isSelectDefaultAddress = extras.getBoolean(isSelectDefaultAddress);
            }
        }
    }
}
