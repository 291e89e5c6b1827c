/*
 * Obtains an IChatMsgHandler through ServiceRouter under the path
 * "/im/chat/handler/chatmsghandler". newInstance executes a default Builder, and builder() allows
 * configuring the lookup first.
 */
package com.welrerio.im.chat.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

public class IMChatMsgHandlerRouter {

  public static com.welrerio.im.chat.protocol.IChatMsgHandler newInstance() {

    return builder().build().execute();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends ServiceRouter.Builder<Builder, com.welrerio.im.chat.protocol.IChatMsgHandler> {
    Builder() {
      super("/im/chat/handler/chatmsghandler");
    }
  }
}
