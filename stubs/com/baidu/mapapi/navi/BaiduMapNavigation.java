// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. Navigation hands over to the Baidu map app, which isn't here: nothing opens.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void getLatestBaiduMapApp(Context context) {
    }
}
