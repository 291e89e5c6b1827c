/*
 * Builds router requests for "/live_choose_host", the path LiveChooseHostActivity declares in its
 * Route annotation, so callers can open that screen.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveChooseHostActivityRouter {

  /**
   * get router builder
   */
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {

    /**
     * Instantiates a new Builder.
     */
    Builder() {
      super("/live_choose_host");
    }
  }
}
