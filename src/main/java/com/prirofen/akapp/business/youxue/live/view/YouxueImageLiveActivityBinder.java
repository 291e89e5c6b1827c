/*
 * Route binder for the image-live screen; bind casts the target to the activity and copies no
 * extras.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class YouxueImageLiveActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        YouxueImageLiveActivity activity = (YouxueImageLiveActivity) target;

    }
}
