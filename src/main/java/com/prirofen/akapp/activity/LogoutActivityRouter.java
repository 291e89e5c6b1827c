/*
 * Provides a route builder preset with one fixed path; callers get it through builder(), since the
 * Builder constructor is package-private.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LogoutActivityRouter {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/com.prirofen.akapp.activity.logoutactivity");
    }

  }
}
