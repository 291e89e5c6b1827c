/*
 * Starts the balance screen through the router; newBuilder returns a builder preset with the
 * screen's route path.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class BalanceActivityRouter {
  public static Builder newBuilder() {
    return new BalanceActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<BalanceActivityRouter.Builder> {
    Builder() {
      super("/walletbalance");
    }
  }
}
