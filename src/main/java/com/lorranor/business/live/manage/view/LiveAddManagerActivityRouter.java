/*
 * Builds router requests for "/live_create_manager"; LiveAddManagerActivity.open uses it with its
 * extras bundle.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveAddManagerActivityRouter {

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {

    /**
     * Instantiates a new Builder.
     */
    Builder() {
      super("/live_create_manager");
    }
  }
}
