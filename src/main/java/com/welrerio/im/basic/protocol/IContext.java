package com.welrerio.im.basic.protocol;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteService;

/**
 * The application context the IM parts run in.
 */
public interface IContext extends IRouteService {
    Context getContext();

    void setContext(Context context);
}
