/*
 * Gives EventBus a precomputed table of subscriber methods for two activity classes. For each
 * class the table records an onEvent method, the event type it takes and that it is delivered on
 * the main thread. The table is built once during class initialization and only read by
 * getSubscriberInfo.
 */
package com.lorranor.foundation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class FoundationEventBusIndex implements org.greenrobot.eventbus.meta.SubscriberInfoIndex {
  private static final Map<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo>();

    putIndex(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.lorranor.foundation.hybrid.webview.BaseWebViewActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
        new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEvent", com.lorranor.foundation.hybrid.javascript.interactive.HybridObserverEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(com.lorranor.foundation.base.BaseActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
        new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEvent", com.lorranor.foundation.base.BaseActivity.AllFinishEvent.class, ThreadMode.MAIN),
    }));

  }

  private static void putIndex(org.greenrobot.eventbus.meta.SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  /**
   * The HashMap lookup matches only the exact class, so any other class gets null, including
   * subclasses of the two listed.
   */
  @Override
  public org.greenrobot.eventbus.meta.SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    org.greenrobot.eventbus.meta.SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
