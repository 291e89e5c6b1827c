/*
 * Adds callbacks for login success and for a login needing user-info refresh.
 */
package com.github.galnobex.appcompatservice;

import android.content.Context;

public interface ISYAppCompatService extends IAppCompatService {

    void onLoginNeedUserInfoRefresh(Context context, int requestCode);

    void onLoginSuccess(Context context);

}
