/*
 * Exposes user-address calls as RxJava Observables through one lazily built shared instance. Each
 * call puts its action name into a query map, passes it through IMApiWrapper.buildRequestParams,
 * then sends the request on the io scheduler. HttpResponseMapFunction unwraps the HttpResponse,
 * and results arrive on the Android main thread.
 */
package com.prirofen.akapp.api.apimanager.wrapper;

import com.prirofen.akapp.api.apimanager.UserApi;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.im.api.IMApiWrapper;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.http.HttpResponseMapFunction;
import com.welrerio.common.http.RetrofitHelper;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserWrapper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile UserWrapper instance;
    private UserApi api;

    UserWrapper() {
        // The base URL is read once, when the singleton is built, and a trailing slash is added
        // because Retrofit needs base URLs to end in one; later environment changes are not picked
        // up.
        this.api = RetrofitHelper.forBaseUrl(EnvConfig.getBaseUrl() + "/").create(UserApi.class);
    }

    public static UserWrapper getInstance() {
        if (instance == null) {
            synchronized(UserWrapper.class) {
                if (instance == null) {
                    instance = new UserWrapper();
                }
            }
        }

        return instance;
    }

    public Observable<Address> getDefaultAddress() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("action", "getdefaultaddress");
        Map<String,String> params = IMApiWrapper.buildRequestParams(commonParams);
        // The map step sits after subscribeOn, so unwrapping also runs off the main thread.
        return this.api.getDefaultAddress(params).subscribeOn(Schedulers.io()).map(new HttpResponseMapFunction()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every argument travels in the body as a string, e.g. type 1 and pageNo 3 become "1" and "3".
     */
    public Observable<JSONObject> searchAddress(String userid, String addr, int type, int pageNo) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("action", "searchAddr");
        Map params = new HashMap();
        params.put("userid", userid);
        params.put("params", addr);
        params.put("type", "" + type);
        params.put("pageno", "" + pageNo);
        // The page size is fixed at 20, so callers page only by pageNo.
        params.put("pagesize", "20");

        Map<String, String> reqParams = IMApiWrapper.buildRequestParams(commonParams);
        return this.api.searchAddress(reqParams, params).subscribeOn(Schedulers.io()).map(new HttpResponseMapFunction()).observeOn(AndroidSchedulers.mainThread());
    }
}
