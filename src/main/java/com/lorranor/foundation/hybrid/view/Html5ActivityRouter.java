/*
 * Starts the main H5 screen by route path /html5, which has to match the activity's @Route value.
 */
package com.lorranor.foundation.hybrid.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class Html5ActivityRouter {
  public static Html5ActivityRouter.Builder builder() {
    return new Html5ActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Html5ActivityRouter.Builder> {
    Builder() {
      super("/html5");
    }
  }
}
