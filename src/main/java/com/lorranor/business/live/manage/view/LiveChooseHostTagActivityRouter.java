/*
 * Builder fixed to the tag screen's route path. Its constructor is package-private, so only code
 * in this package can create it.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveChooseHostTagActivityRouter {

  public static class Builder extends ActivityRouter.Builder<Builder> {

    Builder() {
      super("/live_choose_host_search_tag");
    }

  }
}
