/*
 * Declares the operations of the instant-messaging SDK entry point: setup with a context and
 * configuration, login and quit returned as Observables, connection-state listeners, access to the
 * feature sub-services, message sending, and token refresh through a host-supplied TokenRequest.
 * Most setters return the same interface so calls can be chained.
 */
package com.welrerio.im.akc.sdk;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.welrerio.im.akc.api.response.IRefreshToken;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

import io.reactivex.Observable;

public interface IIMService {

    /**
     * Supplied by the host app to turn an id and credential into a refreshed token; the
     * implementation below calls it synchronously from refreshToken and treats a null result as
     * failure.
     */
    interface TokenRequest {
        IRefreshToken onRequestToken(String id, String token);
    }

    IClient getClient();

    IIMService init(Context context, IConfiguration configuration);

    Observable<Boolean> login(String user, String password, int vipLevel);

    Observable<Boolean> quit();

    IConfiguration getConfiguration();

    boolean isDebug();

    IIMService setDebug(boolean debug);

    boolean isAppLogged();

    boolean isReady();

    IIMService addStateChangeListener(IClient.OnConnectListener listener);

    void removeStateChangeListener(IClient.OnConnectListener listener);

    IIMService registerActionCallback(IMActionCallback callback);

    IMActionCallback getImActionCallback();

    IMessageService getMessageService();

    IConversationService getConversationService();

    IMemberService getMemberService();

    IMSdkService getIMSdkService();

    ICustomerService getCustomerService();

    IGroupService getGroupService();

    void sendMessage(MChatMessage message);

    void sendMessage(MChatMessage message, boolean needAck);

    void sendMessage(MChatMessage message, boolean needAck, OnSendMessageCallback callback);

    boolean getIMReady();

    IIMService setTokenRequest(TokenRequest request);

    void asyncRefreshToken();

    /**
     * Blocks until the TokenRequest answers, so it belongs on a worker thread; the
     * implementation's no-argument form reuses the id and credential remembered from the last
     * login call.
     */
    @WorkerThread
    String refreshToken();

    @WorkerThread
    String refreshToken(String id, String token);

    void deleteSharedPrefsAndDataBase();
}
