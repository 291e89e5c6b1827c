package com.pelvalor.android.weight.utils.baidumap;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class NavigationDialogListener implements DialogInterface.OnClickListener {
    
    private Context mContext;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaiduMapNavigation.getLatestBaiduMapApp(mContext);
    }
}
