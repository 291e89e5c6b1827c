/*
 * builder() returns an ActivityRouter builder fixed to the path declared in the search activity's
 * @Route.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveChooseHostSearchActivityRouter {

  public static class Builder extends ActivityRouter.Builder<Builder> {

    Builder() {
      super("/live_choose_host_search");
    }

  }

  public static Builder builder() {
    return new Builder();
  }
}
