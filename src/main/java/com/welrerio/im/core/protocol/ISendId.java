package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Gives a packet and its ack the same id, so the ack finds the packet waiting for it.
 */
public interface ISendId extends IRouteService {
    String getId(int type, GeneratedMessageLite<?, ?> message);
}
