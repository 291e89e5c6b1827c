/*
 * Creates router builders for NewMySalesBillActivity: each Builder passes "/saleorder", a
 * lowercase form of the activity's "/saleOrder" route annotation, to ActivityRouter.Builder.
 */
package com.prirofen.akapp.activity.bill.refactor;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class NewMySalesBillActivityRouter {
  public static com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivityRouter.Builder builder() {
      return new com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivityRouter.Builder> {
      Builder() {
          super("/saleorder");
      }
  }
}
