package com.github.galnobex.ubt.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridalix.android.library.net.MXNet;
import com.github.galnobex.controller.EnvironmentController;
import com.github.galnobex.net.retrofit.Error_mapperKt;
import com.github.galnobex.ubt.net.IUBTNetService;
import com.github.galnobex.ubt.service.impl.UBTProtocolImpl;
import com.github.galnobex.ubt.util.UBTSPUtil;
import com.github.galnobex.utils.DeviceUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The id the UBT server gives this install. It is asked for once and kept in the preferences and
 * in a file on external storage, so it outlives a reinstall.
 */
public class ClientIdManager {

    private static final String KEY_CLIENT_ID = "ubt_client_id";

    private static final String KEY_USER_ID = "ubt_user_id";

    private static volatile ClientIdManager instance;

    boolean requesting;

    private String clientId;

    public static ClientIdManager getInstance() {
        if (instance == null) {
            synchronized (ClientIdManager.class) {
                if (instance == null) {
                    instance = new ClientIdManager();
                }
            }
        }
        return instance;
    }

    static boolean checkClientIdValid(String clientId) {
        return !TextUtils.isEmpty(clientId);
    }

    /**
     * Asks the server for a client id unless one is kept already or a request is under way.
     */
    public void initClientV2() {
        if (checkClientIdValid(getClientId()) || requesting) {
            return;
        }
        requesting = true;
        Context context = EnvironmentController.getInstance().getAppContext();
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", String.valueOf(DeviceUtils.getDeviceId(context)));
        body.put("packageName", EnvironmentController.getInstance().getPackageName());
        MXNet.getInstance()
                .createService(UBTProtocolImpl.getBasicScheme(), IUBTNetService.class)
                .requestUBTClientId(body)
                .flatMap(Error_mapperKt::observableErrorMapper)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClientIdObserver(this, null));
    }

    public String getClientId() {
        if (clientId == null) {
            clientId = UBTSPUtil.getStringValue(KEY_CLIENT_ID, null);
            if (clientId == null) {
                clientId = UBTSPUtil.getLocalClientId();
            }
        }
        return clientId;
    }

    void saveClientID(String clientId) {
        this.clientId = clientId;
        UBTSPUtil.putStringValue(KEY_CLIENT_ID, clientId);
        UBTSPUtil.saveLocalClientId(clientId);
    }

    void saveUserId(String userId) {
        UBTSPUtil.putStringValue(KEY_USER_ID, userId);
    }

    /**
     * Tells the analytics SDK who this install is.
     */
    void identifyUser(Context context, String clientId, String deviceId) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("deviceId", deviceId);
        ZhugeSDK.getInstance().identify(context, clientId, properties);
    }

    /**
     * Forgets the id held in memory; the next read takes it from storage again.
     */
    public void clean() {
        clientId = null;
    }
}
