/*
 * Route binder for LivePicDetailActivity. bind only casts the component and sets nothing on it;
 * the activity reads liveNo itself in initExtras.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LivePicDetailActivityBinder implements IRouteBinder{


        @Override
        public void bind(Object component, Bundle savedInstanceState) {
        com.lorranor.business.live.manage.view.LivePicDetailActivity activity = (com.lorranor.business.live.manage.view.LivePicDetailActivity) component;
        }
}
