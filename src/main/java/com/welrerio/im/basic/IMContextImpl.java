/*
 * Holds the application context for the IM modules under the "/im/context" route; getContext
 * returns null until setContext runs.
 */
package com.welrerio.im.basic;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IContext;

@Route("/im/context")
@Export
public class IMContextImpl implements IContext {
    Application application;
    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public void setContext(Context context) {
        // Keeps the application context instead of the passed one; a null argument throws
        // NullPointerException.
        application = (Application) context.getApplicationContext();
    }

    @Override
    public void init(Bundle params) {

    }
}
