/*
 * Gives callers a builder for the "/live_manage_end" route through builder(), as the Builder
 * constructor is package-private.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveManageEndActivityRouter {

  public static LiveManageEndActivityRouter.Builder builder() {
    return new LiveManageEndActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<LiveManageEndActivityRouter.Builder> {
    Builder() {
      super("/live_manage_end");
    }
  }
}
