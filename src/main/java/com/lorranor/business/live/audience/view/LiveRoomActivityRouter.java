package com.lorranor.business.live.audience.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * Route builder fixed to the /live_room path; builder() is the public way to obtain one.
 */
public class LiveRoomActivityRouter {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/live_room");
    }
  }
}
