/*
 * Implements the router's bind step for MXChannelService. It only casts the target to that type
 * and reads nothing from params.
 */
package com.bridalix.arch.channel;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXChannelServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle params) {
        MXChannelService mxChannelService = (MXChannelService) target;
    }
}
