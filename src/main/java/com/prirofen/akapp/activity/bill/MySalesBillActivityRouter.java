/*
 * Builds router requests for one fixed path: builder() returns a new Builder, and its constructor
 * passes "/com.prirofen.akapp.activity.bill.mysalesbillactivity" to ActivityRouter.Builder.
 */
package com.prirofen.akapp.activity.bill;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MySalesBillActivityRouter {
  public static MySalesBillActivityRouter.Builder builder() {
      return new MySalesBillActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<MySalesBillActivityRouter.Builder> {
      Builder() {
          super("/com.prirofen.akapp.activity.bill.mysalesbillactivity");
      }
  }
}
