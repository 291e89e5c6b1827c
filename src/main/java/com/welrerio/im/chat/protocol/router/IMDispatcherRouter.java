/*
 * Obtains an IDispatcher through ServiceRouter under the path "/im/chat/dispatcher". newInstance
 * executes a default Builder, and builder() allows configuring the lookup first.
 */
package com.welrerio.im.chat.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

public class IMDispatcherRouter {

  public static com.welrerio.im.chat.protocol.IDispatcher newInstance() {

    return builder().build().execute();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ServiceRouter.Builder<Builder, com.welrerio.im.chat.protocol.IDispatcher> {
    Builder() {
      super("/im/chat/dispatcher");
    }
  }
}
