/*
 * Route binder for MyTeamActivity1 that casts the target and reads no extras.
 */
package com.prirofen.akapp.activity.team;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MyTeamActivity1Binder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
        MyTeamActivity1 activity = (MyTeamActivity1) target;
    }

}
