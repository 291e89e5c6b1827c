package com.welrerio.im.basic.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * The IM parts' resources.
 */
public interface IResources extends IRouteService {
    String getString(int resId);
}
