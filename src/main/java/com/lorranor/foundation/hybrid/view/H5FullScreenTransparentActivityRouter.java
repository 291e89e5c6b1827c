/*
 * Starts the transparent H5 screen through the router by route path; the path must match the
 * @Route value on the activity.
 */
package com.lorranor.foundation.hybrid.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class H5FullScreenTransparentActivityRouter {
  public static H5FullScreenTransparentActivityRouter.Builder builder() {
    return new H5FullScreenTransparentActivityRouter.Builder();
  }

  public static class Builder extends ActivityRouter.Builder<H5FullScreenTransparentActivityRouter.Builder> {
    Builder() {
      super("/html5_full_transparent");
    }
  }
}
