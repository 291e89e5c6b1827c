/*
 * Contract for registering receivers and posting events, plain or sticky, with each post returning
 * the bus for chaining.
 */
package com.welrerio.im.basic.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * The IM parts' event bus.
 */
public interface IBus extends IRouteService {
    void register(Object target);

    void unregister(Object target);

    IBus post(IEvent event);

    IBus postSticky(IEvent event);
}
