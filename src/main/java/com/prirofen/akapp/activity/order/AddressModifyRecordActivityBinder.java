/*
 * Copies the adorderId string from a launch Bundle into AddressModifyRecordActivity. A null bundle
 * or a missing key leaves the field unchanged.
 */
package com.prirofen.akapp.activity.order;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AddressModifyRecordActivityBinder implements IRouteBinder {

  private static final String adorderId = "adorderId";

  @Override
  public void bind(Object target, Bundle extras) {
    AddressModifyRecordActivity activity = (AddressModifyRecordActivity) target;

    if (extras != null){

      if (extras.containsKey(adorderId)) {
        activity.adorderId = extras.getString(adorderId);
      }
    }
  }
}
