/*
 * Runs BaiduLoacationUtil callbacks on the Looper of the thread that created it, chosen by the
 * message code.
 */
package com.pelvalor.android.weight.utils.baidumap;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;

class LocationHandler extends Handler{
    BaiduLoacationUtil util;

    LocationHandler(BaiduLoacationUtil util) {
        this.util = util;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 carries a BDLocation in obj, code 2 means failure, code 3 asks for another fix;
        // other codes are ignored.
        switch(msg.what){
            case 0:
                if(util.getLocationListener!=null){
                    util.getLocationListener.onSuccess((BDLocation)msg.obj);
                }
                break;
            case 2:
                if(util.getLocationListener!=null){
                    util.getLocationListener.onFail();
                }
                break;
            case 3:
                util.getLoaction();
                break;
        }
    }
}
