/*
 * Gives ActivityRouter a Builder whose route path is fixed to "/toolbill".
 */
package com.prirofen.akapp.activity.bill;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class BillListActivityRouter {

  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/toolbill");
    }
  }
}
