/*
 * Route binder for DBService: bind only casts the target, throwing ClassCastException for any
 * other type, and reads nothing from the bundle.
 */
package com.welrerio.im.akc.db;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class DBServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        DBService service = (DBService)target;
    }
}
