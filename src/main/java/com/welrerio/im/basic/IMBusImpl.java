/*
 * Wraps a private EventBus behind the IBus contract under the "/im/bus" route, logging each
 * register, unregister and post. Subscribers only receive events posted to the same instance, so
 * callers must share one IMBusImpl, as IMBus.get does.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IBus;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;

import org.greenrobot.eventbus.EventBus;

@Route("/im/bus")
@Export
public class IMBusImpl implements IBus {

    private static final String TAG = "IMPush";
    private EventBus eventBus;

    public IMBusImpl() {
        // With inheritance off, a subscriber receives only events of the exact class it subscribes
        // to, and no NoSubscriberEvent is sent when an event has no receiver.
        eventBus = EventBus.builder()
                .eventInheritance(false)
                .logNoSubscriberMessages(true)
                .sendNoSubscriberEvent(false)
                .build();
    }
    @Override
    public void init(Bundle params) {

    }

    @Override
    public void register(Object target) {
        IMLogger.i(TAG, "register:" + target.getClass());
        eventBus.register(target);
    }

    @Override
    public void unregister(Object target) {
        IMLogger.d(TAG, "unregister:" + target.getClass());
        eventBus.unregister(target);
    }

    @Override
    public IBus post(IEvent event) {
        IMLogger.d(TAG, "post:" + event.getClass());
        eventBus.post(event);
        return this;
    }

    @Override
    public IBus postSticky(IEvent event) {
        IMLogger.d(TAG, "postSticky:" + event.getClass());
        // EventBus keeps the last sticky event of each class, so later registrants receive it when
        // they register.
        eventBus.postSticky(event);
        return this;
    }
}
