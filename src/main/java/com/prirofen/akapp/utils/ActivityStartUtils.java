/*
 * Opens the brand center only when a context is given, member info exists and its getQingtuiStatus
 * value is anything other than 2.
 */
package com.prirofen.akapp.utils;

import android.content.Context;

import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.bridalix.akc.protocol.AKCPage;

public class ActivityStartUtils {

    public static void startBrandIndex(Context context){
        if(context==null){
            return;
        }
        MemberUserInfo info = App.getAppConfig().getMemberUserInfo();
        if(info!=null && info.getQingtuiStatus() != 2){
            AKCPage.BrandCenter.buildStart(context);
        }

    }

}
