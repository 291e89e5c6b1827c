/*
 * Gives action handlers a name contract and a default that forwards each received action body onto
 * the IM event bus.
 */
package com.welrerio.im.akc.sdk.runnable.action.handler;

import com.welrerio.im.akc.db.protocol.action.body.Action;
import com.welrerio.im.basic.protocol.router.IMBus;

/**
 * IM操作消息处理
 */
public abstract class AbsActionHandler {

  public abstract String getName();

  public void notifyReceivedBody(Action actionBody){
      IMBus.get().post(actionBody);
  }
}
