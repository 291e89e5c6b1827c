/*
 * Dismisses the clicked dialog, then calls the Baidu navigation helper with a Context taken from
 * that dialog.
 */
package com.pelvalor.android.weight.utils.baidumap;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class NavigationDialogListener implements DialogInterface.OnClickListener {
    
    private Context mContext;
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context is cached from the first Dialog clicked; mContext stays null when the dialog
        // is not a Dialog.
        if (mContext == null && dialog instanceof Dialog) {
            mContext = ((Dialog) dialog).getContext();
        }
        dialog.dismiss();
        BaiduMapNavigation.getLatestBaiduMapApp(mContext);
    }
}
