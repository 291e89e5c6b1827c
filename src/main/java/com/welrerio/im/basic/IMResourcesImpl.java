/*
 * Serves the IM parts' string resources through the router by resolving each resource id against
 * the Android context that IMContext holds.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IResources;
import com.welrerio.im.basic.protocol.router.IMContext;

/**
 * The IM parts' resources, read from the context IMContext holds.
 */
@Route("/im/resource")
@Export
public class IMResourcesImpl implements IResources {

    @Override
    public String getString(int resId) {
        // Fetches the context on every call instead of caching it, so each call uses whatever
        // context IMContext holds at that moment.
        return IMContext.get().getContext().getString(resId);
    }

    @Override
    public void init(Bundle bundle) {

    }
}
