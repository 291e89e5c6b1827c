/*
 * Copies launch extras from a Bundle into fields of an AddressEditActivity, one key per field,
 * with each key string equal to the name of the field it fills. Strings and the boolean are read
 * directly, while the address, orders and order details are read as Serializable values and cast
 * to their entity types. A key missing from the bundle leaves that field as it was.
 */
package com.prirofen.akapp.activity.address;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.api.response.UnpayOrderDetailResp;

public class AddressEditActivityBinder implements IRouteBinder {

  private static final String orderId = "orderId";

  private static final String liveId = "liveId";

  private static final String currentSelectedAddress = "currentSelectedAddress";

  private static final String adOrder = "adOrder";

  private static final String orderDetailResp = "orderDetailResp";

  private static final String unpayOrderDetailResp = "unpayOrderDetailResp";

  private static final String mADorderIds = "mADorderIds";

  private static final String addr = "addr";

  private static final String fromNative = "fromNative";

  @Override
  public void bind(Object activity, Bundle bundle) {
    // The cast runs before the null check, so passing any other activity type fails with
    // ClassCastException even when the bundle is null.
    AddressEditActivity address_edit_activity = ((AddressEditActivity) activity);

    if (bundle == null) return;

    // The containsKey guard tests only presence: a key stored with a null value still overwrites
    // the field with null.
    if (bundle.containsKey(orderId)) {
      address_edit_activity.orderId = bundle.getString(orderId);
    }

    if (bundle.containsKey(liveId)) {
      address_edit_activity.liveId = bundle.getString(liveId);
    }

    if (bundle.containsKey(currentSelectedAddress)) {
      // A value of another Serializable type under this key fails the cast with
      // ClassCastException.
      address_edit_activity.currentSelectedAddress = (Address) bundle.getSerializable(currentSelectedAddress);
    }

    if (bundle.containsKey(adOrder)) {
      address_edit_activity.adOrder = (AdOrder) bundle.getSerializable(adOrder);
    }

    if (bundle.containsKey(orderDetailResp)) {
      address_edit_activity.orderDetailResp = (OrderDetailResp) bundle.getSerializable(orderDetailResp);
    }

    if (bundle.containsKey(unpayOrderDetailResp)) {
      address_edit_activity.unpayOrderDetailResp = (UnpayOrderDetailResp) bundle.getSerializable(unpayOrderDetailResp);
    }

    if (bundle.containsKey(mADorderIds)) {
      address_edit_activity.mADorderIds = (ADorderIds) bundle.getSerializable(mADorderIds);
    }

    if (bundle.containsKey(addr)) {
      address_edit_activity.addr = bundle.getString(addr);
    }

    if (bundle.containsKey(fromNative)) {
      address_edit_activity.fromNative = bundle.getBoolean(fromNative);
    }
  }
}
