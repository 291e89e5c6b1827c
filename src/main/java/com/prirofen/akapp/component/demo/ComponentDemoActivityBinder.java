/*
 * Route binder for the component demo screen; it casts the target but reads nothing from the
 * Bundle.
 */
package com.prirofen.akapp.component.demo;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ComponentDemoActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle data) {
        ComponentDemoActivity activity = (ComponentDemoActivity) target;
    }

}
