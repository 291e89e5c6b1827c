/*
 * Decides whether the current user is a risk user by calling the member-VIP endpoint and using
 * only the outcome. Success reports false, a failure with status 601 reports true, and any other
 * failure reports false. The listener is dereferenced without a check, so it must be non-null.
 */
package com.prirofen.akapp.utils;

import android.content.Context;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

public class RiskUsersUtils {

    public static void getRiskUsers(Context context, RiskUsersListener riskUsersListener){

        UsersApiManager.getMemberVIP(context, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                riskUsersListener.riskUsers(false);
            }

            @Override
            public void onApiFailed(String msg, int statusCode) {
                // Only status 601 runs the base class's failure handling; any other failure skips
                // it and is reported as not risky.
                if (statusCode == 601){
                    super.onApiFailed(msg, statusCode);
                    riskUsersListener.riskUsers(true);
                }else {
                    riskUsersListener.riskUsers(false);
                }
            }
        });
    }

    public interface RiskUsersListener {
        void riskUsers(boolean riskUsers);
    }
}
