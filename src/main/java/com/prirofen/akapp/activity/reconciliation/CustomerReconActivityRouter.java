/*
 * Builder whose constructor fixes the route path to "/toolrecord"; the constructor is
 * package-private, so only code in this package can create one.
 */
package com.prirofen.akapp.activity.reconciliation;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CustomerReconActivityRouter {
  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/toolrecord");
    }
  }
}
