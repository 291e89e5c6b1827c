/*
 * Route builder fixed to the /live_feed_pre path, with a package-private constructor.
 */
package com.lorranor.business.live.audience.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveFeedPreActivityRouter {
  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/live_feed_pre");
    }
  }
}
