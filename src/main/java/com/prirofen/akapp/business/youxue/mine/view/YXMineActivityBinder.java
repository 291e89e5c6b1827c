/*
 * Route binder for YXMineActivity; bind casts the component and reads nothing from the bundle.
 */
package com.prirofen.akapp.business.youxue.mine.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class YXMineActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object component, Bundle bundle) {

        // The cast throws if the component is not a YXMineActivity.
        YXMineActivity activity = (YXMineActivity) component;
    }
}
