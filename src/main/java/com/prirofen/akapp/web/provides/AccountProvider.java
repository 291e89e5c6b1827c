/*
 * Answers web-page requests for account, device, distributor and address data on top of the base
 * info provider. account gathers login, member, shop and tracking values from the app config and
 * other singletons into one map, and getDevice extends the parent's device map. Address picking
 * has two paths. address keeps the callback in a field and waits for onActivityResult with request
 * code 99. chooseAddress instead registers a handler for that request alone through
 * newRequestCode. Distributor lookups call the users API and reshape the response for the page.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.activity.address.AddressListActivityRouter;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.entity.Distributors;
import com.prirofen.akapp.entity.DistributorsBean;
import com.prirofen.akapp.entity.DistributorsInfo;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.web.provides.model.JsDistributor;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.ShopBean;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.akc.common.AkcLoginExpiredActivityRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.jsbridge.MXInfoProvider_;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.StringUtils;
import com.reyun.solar.engine.SolarEngineManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AccountProvider extends MXInfoProvider_ {

    @Override
    protected void account(JSCallback callback) {
        Map<String, Object> data = new HashMap<>();
        String userId = App.getAppConfig().getUserId();
        data.put("token", App.getAppConfig().getToken());
        data.put("userID", userId);
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (memberUserInfo != null) {
            data.put("subLevel", memberUserInfo.getUserSubLevel());
            data.put("level", memberUserInfo.getMemberLevel());
        }
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        String subUserId = App.getAppConfig().getSubUserId();
        if (!StringUtils.isEmpty(subUserId)) {
            data.put("subuserid", subUserId);
        }
        String mDid = HttpConfig.getDid();
        if (!StringUtils.isEmpty(mDid)) {
            data.put("did", mDid);
        }
        if (userInfo != null) {
            data.put("usercode", userInfo.getYonghubianhao());
            data.put("nickname", userInfo.getName());
        }
        // The user id is prefixed and Base64-encoded without line breaks, e.g. userId "42" gives
        // "userid=42" and then "dXNlcmlkPTQy".
        if (!TextUtils.isEmpty(userId)) {
            String userCode = "userid=" + userId;
            String userIDbase64 = Base64.encodeToString(userCode.getBytes(), Base64.NO_WRAP);
            data.put("userIDbase64", userIDbase64);
        }

        String channel = DeviceUtils.INSTANCE.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            data.put("channel", channel);
        }

        // 埋点sessionId
        if (sessionId == null) {
            // The session id is looked up once and cached in the sessionId field for later calls;
            // a null lookup is tried again on the next call.
            sessionId = Mark.get().getPresetProperties(AppContext.getContext(), "$session_id");
        }
        if (sessionId != null) {
            data.put("trackSessionId", sessionId.toString());
        }
        ShopBean shopBean = App.getAppConfig().getShopBean();
        if (shopBean != null) {
            data.put("shopId", shopBean.getShopId());
            data.put("shopLogoUrl", shopBean.getShopLogoUrl());
            // URL encoding turns e.g. "A B" into "A+B"; an encoding failure only drops shopName,
            // since shopId and shopLogoUrl are already in the map.
            try {
                data.put("shopName", URLEncoder.encode(shopBean.getShopName(), "utf-8"));
            } catch (Exception e) {
                AKLog.e("AccountProvider", e);
            }
        }
        data.put("userChannel", AkcSettingsRouter.get().getUserChannel());
        data.put("liveToken", SSLiveUserUtils.INSTANCE.getLiveSDKToken());
        callback.onSucceed(data);
    }

    /**
     * Callback of the most recent address call, answered in onActivityResult. Each address call
     * replaces it and nothing clears it, so a later matching result reaches the latest stored
     * request.
     */
    JSCallback mCallback;

    /**
     * The login-expired screen is started from the application context, and success is reported at
     * once without waiting for that screen.
     */
    public void tokenExpired(JSCallback callback) {
        AkcLoginExpiredActivityRouter.builder().build()
                .start(MXApp.context);
        callback.onSucceed();
    }

    /**
     * Cached tracking session id, filled lazily by account.
     */
    private Object sessionId = null;


    @Override
    protected Map<String, Object> getDevice() {
        try {
            Map<String, Object> envInfo = super.getDevice();
            // SolarEngine 设备ID
            String ryDeviceId = SolarEngineManager.getInstance().getDistinctId();
            envInfo.put("ryDeviceId", ryDeviceId);
            return envInfo;
        } catch (Exception e) {
            MXLog.e("AccountProvider", e);
        }
        return new HashMap<>();
    }

    public void distributors(JsDistributor param, JSCallback callback) {
        getDistributorsInfo(param, callback);
    }

    /**
     * 获取分销员信息
     */
    private void getDistributorsInfo(JsDistributor param, JSCallback callback) {
        // pageNum, pageSize and keyword are passed through unchanged, and the base callback's
        // onApiSuccess runs before the response is reshaped.
        UsersApiManager.getDistributorsInfo(param.getPageNum(), param.getPageSize(), param.getKeyword(), new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                try {
                    List<DistributorsInfo> resultList = new ArrayList<>();
                    // The data is serialised again and parsed into Distributors; a reply is sent
                    // only when this gives a non-null object and no later step throws.
                    Distributors distributors = JSON.parseObject(data.toJSONString(), Distributors.class);
                    if (distributors != null) {
                        List<DistributorsBean> beanList = distributors.getList();
                        if (beanList != null && beanList.size() > 0) {

                            for (int i = 0; i < beanList.size(); i++) {
                                DistributorsBean distributorsBean = beanList.get(i);
                                DistributorsInfo distributorsInfo = new DistributorsInfo();

                                // Names are URL-encoded as UTF-8 and set only when non-empty, so a
                                // blank name stays unset on its entry; the id and head picture are
                                // copied as they are.
                                if (!StringUtils.isEmpty(distributorsBean.getNickName())) {
                                    distributorsInfo.setDistributorName(URLEncoder.encode(distributorsBean.getNickName(), "utf-8"));
                                }
                                if (!StringUtils.isEmpty(distributorsBean.getName())) {
                                    distributorsInfo.setRealName(URLEncoder.encode(distributorsBean.getName(), "utf-8"));
                                }
                                distributorsInfo.setDistributorId(distributorsBean.getDistributorId());
                                distributorsInfo.setDistributorLogo(distributorsBean.getHeadPic());
                                resultList.add(distributorsInfo);
                            }
                        }


                        // The reply keeps the server's paging flag and row count and always
                        // carries a distributors list, empty when the server list is null or
                        // empty.
                        JSONObject resultObj = new JSONObject();
                        resultObj.put("hasNextPage", distributors.isHasNextPage());
                        resultObj.put("distributors", resultList);
                        resultObj.put("rowCount", distributors.getRowCount());
                        callback.onSucceed(resultObj);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void address(JSCallback callback) {
        try {
            // Stored before the activity starts so onActivityResult can answer it; the address
            // list opens in choose mode with request code 99.
            mCallback = callback;
            AddressListActivityRouter.builder()
                    .isChoose(true)
                    .build()
                    .startForResult((Activity) getContext(), 99);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void chooseAddress(JSCallback callback) {
        try {
            // newRequestCode ties this request's own handler to the code, so chooseAddress does
            // not use the shared mCallback field; only the chosen address's addressId is returned,
            // and nothing is sent when the result has no address.
            int requestCode = newRequestCode((code, data) -> {
                if (data != null) {
                    Address address = (Address) data.getSerializableExtra("address");
                    if (address != null) {
                        Map<String, Object> data_ = new HashMap<>();
                        data_.put("addressId", address.getAddrid());
                        callback.onSucceed(data_);
                    }
                }
            });
            AddressListActivityRouter.builder()
                    .isChoose(true)
                    .pageSource(2)
                    .type(1)
                    .build()
                    .startForResult((Activity) getContext(), requestCode);
        } catch (Exception e) {
            AKLog.e("AccountProvider", "chooseAddress, failed!", e);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 99 together with result code 100 is answered; the whole Address object
        // goes back under "address", sent through onSucceedV1 with the key "data".
        if (requestCode == 99 && resultCode == 100) {
            Address address = (Address) data.getSerializableExtra("address");

            // 将地址选择结果返回给H5
            if (mCallback != null) {
                Map<String, Object> data_ = new HashMap<>();
                data_.put("address", address);
                mCallback.onSucceedV1("data", data_);
            }
        }
    }
}
