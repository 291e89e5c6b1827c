/*
 * Builds routes to the path AKCWebFragment is registered under. Typed setters store each argument
 * under the key AKCWebFragmentBinder reads back.
 */
package com.prirofen.lib.hybrid;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class AKCWebFragmentRouter {

  public static AKCWebFragmentRouter.Builder newBuilder() {
    return new AKCWebFragmentRouter.Builder();
  }

  public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    /**
     * Package-private, so outside code starts from newBuilder.
     */
    Builder() {
      super("/hybrid/fragment");
    }

    public Builder url(String arg_url) {
      super.putExtra("arg_url", arg_url);
      return this;
    }

    public Builder title(String title) {
      super.putExtra("title", title);
      return this;
    }

    /**
     * Stored as a boolean, matching the getBoolean call in the binder.
     */
    public Builder showLoading(boolean showLoading) {
      super.putExtra("arg_show_loading", showLoading);
      return this;
    }

    public Builder hideTitle(boolean hideTitle) {
      super.putExtra("ARG_HIDE_TITLE", hideTitle);
      return this;
    }
  }

}
