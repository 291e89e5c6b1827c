/*
 * Supplies an ActivityRouter builder whose route path is fixed to "/bonus", created through
 * newBuilder.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AccountActivityRouter {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/bonus");
    }
  }
}
