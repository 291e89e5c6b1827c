/*
 * Builds a launch request for the address-change record screen, putting the order id under the key
 * adorderId that the binder reads back.
 */
package com.prirofen.akapp.activity.order;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AddressModifyRecordActivityRouter {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {

    Builder() {
      super("/ordercenter/addressmodifyrecord");
    }

    public Builder adorderId(String adorderId) {
      super.putExtra("adorderId", adorderId);
      return this;
    }

  }
}
