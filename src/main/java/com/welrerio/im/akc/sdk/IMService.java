/*
 * Keeps one lazily created shared instance that owns at most one IClient connection at a time.
 * login records the credentials, then on an io thread under loginLock logs out any previous
 * client, obtains a token (cached, or fetched through the TokenRequest), sets it as the network
 * header, and builds and starts a new client wired with connector, heartbeat, sender, reader and
 * handler factories. quit tears the client down under the same lock and closes the database. The
 * instance registers itself as each client's connect listener and forwards every event to its own
 * listener list. Messages with attachments are uploaded first and sent only once a URL comes back.
 */
package com.welrerio.im.akc.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.welrerio.im.akc.api.response.IRefreshToken;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.akc.sdk.api.impl.ConversationServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.CustomerServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.GroupServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.IMSdkServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.MemberServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.MessageServiceImpl;
import com.welrerio.im.akc.sdk.runnable.message.factory.AkcMsgHandlerFactory;
import com.welrerio.im.akc.sdk.util.StorageUtils;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;
import com.welrerio.im.core.protocol.router.IMReaderRouter;
import com.welrerio.im.core.protocol.router.IMSenderRouter;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 它并不是真正的一个服务，只是一个Api接口调用门面而已
 */
public class IMService implements IIMService, IClient.OnConnectListener {

    private static final String TAG = "IMService";
    /**
     * Protocol version sent with every connect request and stored in user settings at login.
     */
    private static final int IM_VERSION = 2;

    /**
     * Volatile so that the double-checked locking in get() cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile IIMService imService;

    /**
     * Credentials from the last login call; the no-argument refreshToken reuses them, so a refresh
     * before any login passes nulls to the TokenRequest.
     */
    private String userId;
    private String userToken;
    /**
     * The live connection, or null before login and after quit; it is assigned only inside the
     * loginLock blocks of login and quit.
     */
    private IClient imClient;
    private boolean isDebug;
    private IMActionCallback actionCallback;
    /**
     * Serialises the teardown and rebuild of imClient in login and quit, whose subscriptions both
     * run on io threads.
     */
    private final Object loginLock = new Object();

    /**
     * Receivers that the four connect callbacks at the end of the class forward each event to, in
     * the order they were added.
     */
    List<IClient.OnConnectListener> listeners = new ArrayList<>();

    /**
     * Feature sub-services created together with the singleton and returned by the getters below,
     * so every caller shares the same instances.
     */
    private IMemberService memberService = new MemberServiceImpl();
    private IMessageService messageService = new MessageServiceImpl();
    private IConversationService conversationService = new ConversationServiceImpl();
    private IMSdkService imSdkService = new IMSdkServiceImpl();
    private ICustomerService customerService = new CustomerServiceImpl();
    private IGroupService groupService = new GroupServiceImpl();

    /**
     * Set by the host app; while it is null refreshToken returns an empty string, so a login with
     * no cached token fails.
     */
    private IIMService.TokenRequest tokenRequest;

    /**
     * Private so that instances come only from get().
     */
    private IMService() {
    }

    @Override
    public IClient getClient() {
        return imClient;
    }

    @Override
    public IIMService init(Context context, IConfiguration configuration) {
        // login later reads Config.configuration() when building the client, so calling init first
        // gives it the configuration stored here.
        IMContext.get().setContext(context);
        Config.setConfiguration(configuration);
        return this;
    }

    /**
     * Pushes the token into the shared network layer; called after every token obtained by login
     * or refreshToken.
     */
    private void setHeaders(String token) {
        MXNetServiceRouter.get().setImToken(token);
    }

    /**
     * The credentials are stored at once, but no connection work happens until the returned
     * Observable is subscribed; the client is then built on an io thread and the single true
     * result arrives on the main thread.
     */
    @Override
    public Observable<Boolean> login(String user, String password, int vipLevel) {
        IMLogger.i(TAG, "[login] user=" + user + ", vipLevel=" + vipLevel);
        userId = user;
        userToken = password;
        return Observable.
                create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws IMException {
                        // An existing client is logged out and dropped first, so calling login
                        // twice leaves only one connection.
                        synchronized (loginLock) {
                            if (imClient != null) {
                                imClient.logout();
                                imClient = null;
                            }

                            // Recorded globally before the token step, so the new user id stays
                            // set even if this login then fails for lack of a token.
                            IMGlobalSettings.get().setClientUserId(user);
                            // A cached token from an earlier session is reused; a network refresh
                            // happens only when none is cached, and an empty result is thrown,
                            // which the Observable delivers to onError.
                            String token = Config.userSettings().getImToken();
                            if (TextUtils.isEmpty(token)) {
                                // On success refreshToken also caches the token and sets the
                                // network header itself.
                                token = refreshToken(user, password);
                                if (TextUtils.isEmpty(token)) {
                                    throw new IMException("[login] token is empty!");
                                }
                            }
                            IMLogger.i(TAG, "[login] IM_VERSION=" + IM_VERSION);
                            setHeaders(token);
                            // Clears the logout flag that quit sets and records the protocol
                            // version before the client starts.
                            Config.userSettings()
                                    .setImVersion(IM_VERSION)
                                    .setLogout(false);
                            // Builds a fresh client; each factory is a lambda, so each call on it
                            // produces a new connector, heartbeat, sender or reader.
                            imClient = IMClientRouter.newInstance()
                                    .setClientName("AKCClient")
                                    .setImToken(token)
                                    .setConfiguration(Config.configuration())
                                    .setNoSync(false)
                                    .setAutoConnectorFactory(() -> IMAutoConnectorRouter.newInstance().setConnector(callback -> {
                                        // Read on every connect attempt rather than captured at
                                        // login, so each attempt sends the sequence and time
                                        // stored at that moment.
                                        long maxSequence = Config.userSettings().getMaxSequence();
                                        long maxSequenceTime = Config.userSettings().getMaxSequenceTime();
                                        return imClient.sendConnect(IM_VERSION, maxSequenceTime, maxSequence, callback);
                                    }))
                                    .setHeartbeatFactory(() -> IMHeartbeatRouter.newInstance().setTag("AKCHeartbeat"))
                                    .setSenderFactory(() -> IMSenderRouter.newInstance().setTag("AKCSender"))
                                    .setReaderFactory(() -> IMReaderRouter.newInstance().setTag("AKCReader"))
                                    .setHandlerFactory(new AkcMsgHandlerFactory())
                                    .setConnectListener(IMService.this)
                                    .setServerTimeChangeListener(timestamp -> Config.userSettings().setIMServerTime(timestamp))
                                    .setActionCallback(actionCallback)
                                    .start();
                            // Emitted once start returns; it means the client was started, not
                            // that it is connected, which isReady and getIMReady report.
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> quit() {
        return Observable.
                create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        // Same lock as login, so a quit running alongside a login waits for it and
                        // then removes whichever client that login built.
                        synchronized (loginLock) {
                            IMLogger.i(TAG, "quit");
                            if (null != imClient) {
                                imClient.logout();
                                imClient = null;
                            }
                            // After the client is gone, sets the logout flag, resets
                            // MessageFactory's submit id and closes the database, in that order.
                            Config.userSettings().setLogout(true);
                            MessageFactory.resetSubmitId();
                            DBServiceRouter.get().close();
                            // Emitted even when no client existed, so a quit before any login
                            // still completes with true.
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public IConfiguration getConfiguration() {
        return Config.configuration();
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public IIMService setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    /**
     * False whenever no client exists, such as before login or after quit.
     */
    @Override
    public boolean isAppLogged() {
        return imClient != null && imClient.isLogged();
    }

    @Override
    public boolean isReady() {
        return imClient != null && imClient.isReady();
    }

    /**
     * No duplicate check: adding the same listener twice delivers each event to it twice, and one
     * remove call takes out only the first copy.
     */
    @Override
    public IIMService addStateChangeListener(IClient.OnConnectListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public void removeStateChangeListener(IClient.OnConnectListener listener) {
        listeners.remove(listener);
    }

    /**
     * The callback is kept for clients built by later logins and is also applied at once to the
     * current client, if there is one.
     */
    @Override
    public IIMService registerActionCallback(IMActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        if (imClient != null) {
            imClient.setActionCallback(this.actionCallback);
        }
        return this;
    }

    @Override
    public IMActionCallback getImActionCallback() {
        return actionCallback;
    }

    @Override
    public IMessageService getMessageService() {
        return messageService;
    }

    @Override
    public IConversationService getConversationService() {
        return conversationService;
    }

    @Override
    public IMemberService getMemberService() {
        return memberService;
    }

    @Override
    public IMSdkService getIMSdkService() {
        return imSdkService;
    }

    @Override
    public ICustomerService getCustomerService() {
        return customerService;
    }

    @Override
    public IGroupService getGroupService() {
        return groupService;
    }

    @Override
    public void sendMessage(MChatMessage message) {
        sendMessage(message, false);
    }

    /**
     * The interface names this flag needAck; here it is named persist and forwarded unchanged.
     */
    @Override
    public void sendMessage(MChatMessage message, boolean persist) {
        sendMessage(message, persist, null);
    }

    /**
     * Messages whose needUploadFile is true are sent only after their attachment upload yields a
     * URL; the others go straight to the message service with imClient as it is now, which is null
     * before login.
     */
    @Override
    public void sendMessage(MChatMessage message, boolean persist, OnSendMessageCallback callback) {
        if (message.needUploadFile()) {
            // Results are handled on an io thread and the send happens there too, so this method
            // returns before the upload or the send finishes.
            getMessageService()
                    .uploadMessageAttachment(message)
                    .observeOn(Schedulers.io())
                    .subscribe(new MXSimpleObserver<String>() {
                        @Override
                        public void onNext(@NonNull String url) {
                            if (!TextUtils.isEmpty(url)) {
                                // The URL is written into the matching image or audio body, which
                                // is then set back on the message; for any other content type the
                                // URL is dropped but the message is still sent.
                                int contentType = message.getContentType();
                                // 1: image, 2: audio
                                if (contentType == ContentType.TYPE_IMAGE) {
                                    ImageBody imageBody = message.getBodyOf(ImageBody.class);
                                    if (imageBody != null) {
                                        imageBody.url = url;
                                        message.setBody(imageBody);
                                    }
                                } else if (contentType == ContentType.TYPE_AUDIO) {
                                    AudioBody audioBody = message.getBodyOf(AudioBody.class);
                                    if (audioBody != null) {
                                        audioBody.url = url;
                                        message.setBody(audioBody);
                                    }
                                }
                                // Uses imClient as it is when the upload completes, not when
                                // sendMessage was called.
                                getMessageService().sendMessage(imClient, message, persist, callback);
                            } else {
                                // An empty URL is handled exactly like an upload error, so the
                                // message is marked failed the same way.
                                onError(new IMException("[sendMessage] upload url is empty!"));
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            // Marks the message failed with send state -1, error code 0 and the
                            // exception text, then saves it so the failed state is kept in the
                            // database.
                            message.setSendState(-1);
                            message.setErrorCode(0);
                            message.setErrorDesc(e.getMessage());
                            DBServiceRouter.get()
                                    .getMessageService()
                                    .saveOrUpdateMessage(message);
                        }
                    });
        } else {
            getMessageService().sendMessage(imClient, message, persist, callback);
        }
    }

    /**
     * Double-checked locking: the outer check keeps later calls free of the lock, and the inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static IIMService get() {
        if (null == imService) {
            synchronized (IMService.class) {
                if (null == imService) {
                    imService = new IMService();
                }
            }
        }
        return imService;
    }

    /**
     * Stricter than isReady: it also requires the connection state Connected and the sign state
     * Signed, and returns false when no client exists.
     */
    @Override
    public boolean getIMReady() {
        if (getClient() == null) {
            return false;
        }
        return getClient().isReady()
                && getClient().getConnState() == IMState.Connected
                && getClient().getSignState() == IMSignState.Signed;
    }

    @Override
    public IIMService setTokenRequest(TokenRequest request) {
        this.tokenRequest = request;
        return this;
    }

    @Override
    public void asyncRefreshToken() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Clears the cached token first, so a later login will request a new one even if this
            // refresh fails. The blocking request runs on an io thread.
            Config.userSettings().setImToken("");
            String newToken = refreshToken();
            // An empty result, including when no TokenRequest is set, goes to onError and is only
            // logged; nothing retries.
            if (TextUtils.isEmpty(newToken)) {
                emitter.onError(new IMException("[Token] token is empty!"));
            } else {
                emitter.onNext(newToken);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new MXSimpleObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                IMLogger.i(TAG, "[Token] asyncRefreshToken success!");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                IMLogger.e(TAG, "[Token] asyncRefreshToken failed!", e);
            }
        });
    }

    @Override
    public String refreshToken() {
        // Reuses the credentials from the last login; before any login both are null.
        return refreshToken(userId, userToken);
    }

    /**
     * Runs the TokenRequest on the caller's thread; on success it stores the new id and token in
     * user settings, updates the running client if any and the network header, and on failure
     * returns an empty string without changing any of them.
     */
    @Override
    public String refreshToken(String id, String token) {
        IMLogger.i(TAG, "[Token] refreshToken");
        if (tokenRequest == null) {
            IMLogger.e(TAG, "[Token] refreshToken failed, tokenRequest is null!");
            return "";
        }

        String realToken = "";
        // A null response and a response with an empty token both count as failure.
        IRefreshToken refreshToken = tokenRequest.onRequestToken(id, token);
        if (refreshToken != null) {
            realToken = refreshToken.token();
            if (!TextUtils.isEmpty(realToken)) {
                // The token cached here is what the next login reads, so that login skips the
                // token request.
                Config.userSettings()
                        .setImUserId(refreshToken.akId())
                        .setImToken(refreshToken.token());

                // A running client is given the new token directly instead of being rebuilt.
                if (imClient != null) {
                    imClient.setImToken(realToken);
                }
                setHeaders(realToken);
            }
        }
        return realToken;
    }

    /**
     * Deletes stored preferences and the database through StorageUtils; imClient and the login
     * state held here are left as they are.
     */
    @Override
    public void deleteSharedPrefsAndDataBase() {
        StorageUtils.deleteSharedPrefsAndDataBase();
    }

    @Override
    public void onConnected(IClient client) {
        // Each connection event is forwarded to every registered listener in insertion order.
        for (IClient.OnConnectListener listener : listeners) {
            listener.onConnected(client);
        }
    }

    @Override
    public void stateChanged(IClient client, int oldState, int newState, int signState) {
        // Passes the old and new connection states and the sign state through unchanged.
        for (IClient.OnConnectListener listener : listeners) {
            listener.stateChanged(client, oldState, newState, signState);
        }
    }

    @Override
    public void onFailed(IClient client, int connState, String st) {
        // Forwards the failing connection state and message as received from the client.
        for (IClient.OnConnectListener listener : listeners) {
            listener.onFailed(client, connState, st);
        }
    }

    @Override
    public void onDisconnected(IClient client) {
        // quit never clears listeners, so they stay registered and keep receiving events from
        // clients built by later logins.
        for (IClient.OnConnectListener listener : listeners) {
            listener.onDisconnected(client);
        }
    }
}
