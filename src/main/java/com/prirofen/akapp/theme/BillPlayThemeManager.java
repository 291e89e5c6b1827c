/*
 * Fetches the bill-play skin asynchronously from the live API and stores it in the app config,
 * where getSkinInfo reads it. Until a call succeeds, readers see whatever value was stored before.
 * A null response, a parse error or an API failure leaves the stored skin unchanged.
 */
package com.prirofen.akapp.theme;

import android.content.Context;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.entity.BillPlaySkinInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

public class BillPlayThemeManager {
    private static BillPlayThemeManager instance;

    private BillPlayThemeManager() {
    }

    public synchronized static BillPlayThemeManager getInstance() {
        if (instance == null) {
            instance = new BillPlayThemeManager();
        }

        return instance;
    }

    /** The skin the last getBillPlayThemSkin stored, or null. */
    public BillPlaySkinInfo getSkinInfo() {
        return App.getAppConfig().getBillPlaySkinInfo();
    }

    // 获取账单皮肤
    public void getBillPlayThemSkin(final Context context) {
        AKLog.i("BillPlayThemeManager", "getBillPlayThemSkin");
        LiveApiManager.getBillPlayThemeSkin(context, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                if (response == null) {
                    return;
                }
                try {
                    // The response is serialized back to a string and parsed as the skin type. If
                    // that throws, the error is logged and nothing is stored.
                    BillPlaySkinInfo skinInfo = JSON.parseObject(response.toJSONString(), BillPlaySkinInfo.class);
                    App.getAppConfig().setBillPlaySkinInfo(skinInfo);
                    AKLog.i("BillPlayThemeManager", "getBillPlayThemSkin,succeed!");
                } catch (Exception e) {
                    AKLog.e("BillPlayThemeManager", "getBillPlayThemSkin,error!", e);
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                // Failures are only logged. No retry is attempted here.
                AKLog.e("BillPlayThemeManager", "getBillPlayThemSkin,failed! code:" + code + ",message:" + message);
            }
        });
    }

}
