/*
 * Fetches the villages of a district: builds the address URL on the MXGatewayRouter zuul host,
 * passes districtId to HttpConfig.httpParamsUrl with no action, and sends an OkGo GET whose reply
 * goes to the given callback.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.HashMap;
import java.util.Map;

public class AddressApiManager {


    public static void getVillagesList(Activity activity, String districtId, AbsCallback callback) {

        String url = MXGatewayRouter.get().getZuul()+"/akucun-base-data-new/base/address/getVillagesList";
        Map<String, String> map = new HashMap<>();
        map.put("districtId", districtId);
        url = HttpConfig.httpParamsUrl(url, null, map);
        // The activity tag lets all requests started for it be cancelled together through OkGo's
        // cancelTag.
        OkGo.<String>get(url).tag(activity).execute(callback);
        AKLog.v("AddressApiManager", "HTTP - GET : " + url);

    }

}
