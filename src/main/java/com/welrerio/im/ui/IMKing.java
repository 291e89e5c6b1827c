/*
 * Static facade over the IM service for the host app. init configures the IMService singleton,
 * sets how a missing login token is fetched and registers cards; login, logout, push registration
 * and chat opening then go through that same singleton. Static fields hold the init flag, the
 * debug flag and the single app listener. Every show, notify and listener getter delegates to that
 * listener and does nothing, or returns null, while none is set. Opening a chat looks up the
 * merchant's customer service group on an IO thread, then builds and starts the chat screen on the
 * main thread from the first group found.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.ReqServerButtonConfig;
import com.welrerio.im.akc.api.request.smart.RespServerButtonConfig;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.ToChatBody;
import com.welrerio.im.ui.chat.cs.WaitText;
import com.welrerio.im.ui.listener.MessageAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

/**
 * The IM UI's entry: starts the IM service, signs the user in and out, opens the customer
 * service chat, and hands the screens the app owns (orders, products, logistics) to the app's
 * {@link IIMKingListener}.
 */
public class IMKing {
    private static final String TAG = "IMKing";
    /**
     * The push type of the app's push channel.
     */
    private static final int PUSH_TYPE = 1;

    /**
     * Set only at the end of init. Nothing here clears it, so logout leaves it true.
     */
    private static boolean initialized;
    /**
     * Copied from init's isDebug and read back through isDebugMessage.
     */
    private static boolean debug;
    /**
     * Only one listener is held at a time: a later setIMKingListener replaces the earlier one, and
     * null turns every delegating method into a no-op.
     */
    private static IIMKingListener listener;
    /**
     * One WaitText shared by every caller of getWaitText.
     */
    private static final WaitText waitText = new WaitText();

    public static void init(Context context, IConfiguration configuration, boolean isDebug) {
        // The service always gets the application context, whatever Context the caller passes.
        IMService.get().init(context.getApplicationContext(), configuration).setDebug(isDebug);
        // login asks for a token when none is stored: the member center's for the app's channel,
        // the H5 one, from the user's auth token, otherwise.
        IMService.get().setTokenRequest((id, token) -> "AKC".equals(configuration.getChannel())
                ? APIService.getInstance().getCsApi().refreshTokenForAKC(id).blockingFirst().getData()
                : APIService.getInstance().getCsApi().refreshTokenForXD(token).blockingFirst().getData());
        // Cards are registered only after the service and the token request are set up.
        CardRegister.get().init();
        debug = isDebug;
        // Set last, so isInitialized turns true only after every step above has returned without
        // throwing.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMessage() {
        return debug;
    }

    public static void setIMKingListener(IIMKingListener imKingListener) {
        listener = imKingListener;
    }

    /**
     * The result is only logged, so the caller learns of neither success nor failure. No
     * subscribeOn is applied, so the Observable's own scheduling decides the thread.
     */
    public static void login(String userId, String token, int vipLevel) {
        IMService.get().login(userId, token, vipLevel)
                .subscribe(ok -> IMLogger.i(TAG, "login, started: " + ok),
                        e -> IMLogger.e(TAG, "login, failed!", e));
    }

    /**
     * Uses the same log-only pattern as login. It leaves initialized, debug and the listener as
     * they are.
     */
    public static void logout() {
        IMService.get().quit()
                .subscribe(ok -> IMLogger.i(TAG, "logout: " + ok),
                        e -> IMLogger.e(TAG, "logout, failed!", e));
    }

    /**
     * Registers the push id with the fixed PUSH_TYPE on an IO thread; the outcome is only logged.
     */
    public static void setPushId(String pushId) {
        IMService.get().getIMSdkService().registerPush(pushId, PUSH_TYPE)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> IMLogger.i(TAG, "setPushId, registered: " + r.isSuccess()),
                        e -> IMLogger.e(TAG, "setPushId, failed!", e));
    }

    /**
     * The unread messages of all stored conversations.
     */
    public static Observable<Integer> getUnreadCount() {
        // The database is read only when the Observable is subscribed, and again on each
        // subscription. No scheduler is set, so the read runs on the subscriber's thread.
        return Observable.fromCallable(() -> {
            int count = 0;
            for (MConversation conversation : DBServiceRouter.get().getConversationService().getConversations()) {
                // Sums every stored conversation. For example, three conversations with 2, 0 and 5
                // unread give 7, and no conversations give 0.
                count += conversation.getUnreadCount();
            }
            return count;
        });
    }

    /**
     * Opens the chat with the merchant's customer service group. params, if given, adds to the
     * chat's extras before it starts.
     */
    public static void startChat(Context context, String merchantCode, int locationType,
                                 Function1<ChatActivityRouter.Builder, ?> params) {
        IMLogger.i(TAG, "startChat, merchantCode=" + merchantCode + ", locationType=" + locationType);
        // The lookup runs on an IO thread, and the result is handled on the main thread, where the
        // chat screen is started.
        IMService.get().getConversationService().getSmartCSGroup(merchantCode, locationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversations -> {
                    // When the merchant has no group, nothing opens and the caller gets no error;
                    // the case is only logged.
                    if (conversations.isEmpty()) {
                        IMLogger.e(TAG, "startChat, no customer service group for " + merchantCode);
                        return;
                    }
                    // Only the first group is used, and any others are ignored.
                    MConversation conversation = conversations.get(0);
                    // Copies the group's chat, robot, service-hours and manual-service settings
                    // into the router. locationType comes from the caller, not from the
                    // conversation.
                    ChatActivityRouter.Builder builder = ChatActivityRouter.builder()
                            .merchantCode(merchantCode)
                            .chatId(conversation.getChatId())
                            .chatName(conversation.getChatName())
                            .chatType(conversation.getMsgType())
                            .robotAvatar(conversation.getRobotAvatar())
                            .robotNickName(conversation.getRobotNickName())
                            .robotStatus(conversation.getRobotStatus())
                            .beginTime(conversation.getStartTime())
                            .endTime(conversation.getEndTime())
                            .groupChannel(conversation.getGroupChannel())
                            .manualCount(conversation.getChangeManualServiceCount())
                            .manualSendText(conversation.isChangeManualSendText())
                            .manualServiceText(conversation.getChangeManualServiceText())
                            .originalGroupId(conversation.getOriginalGroupId())
                            .locationType(locationType);
                    // params receives the builder with every field above already set, so it can
                    // add extras before build.
                    if (params != null) {
                        params.invoke(builder);
                    }
                    // context is captured when startChat is called and used only once the lookup
                    // completes, which may be later.
                    builder.build().start(context);
                }, e -> IMLogger.e(TAG, "startChat, failed!", e));
    }

    /**
     * Opens the chat from a web page's order: goodsJson is the Base64 of the bodies to send.
     */
    public static void startChatByH5Order(Context context, String merchantCode, int entryType,
                                          String activitySpuId, String activityNo, String goodsJson) {
        // Stays null when goodsJson is null or empty, and the chat then gets null payloads.
        List<ToChatBody> bodies = null;
        if (!TextUtils.isEmpty(goodsJson)) {
            // Base64 decoding uses the default flags, and the bytes are read as UTF-8 JSON. Bad
            // Base64 or bad JSON throws here, before any chat lookup starts.
            String json = new String(Base64.decode(goodsJson, Base64.DEFAULT), StandardCharsets.UTF_8);
            bodies = new Gson().fromJson(json, new TypeToken<List<ToChatBody>>() {}.getType());
        }
        // The lambda below needs an effectively final variable, and bodies is reassigned, so it
        // can't be captured.
        List<ToChatBody> payloads = bodies;
        // entryType becomes startChat's locationType.
        startChat(context, merchantCode, entryType,
                builder -> builder.productId(activitySpuId).liveId(activityNo).payloads(payloads));
    }

    /**
     * Fetches the customer service button config on an IO thread and delivers it on the main
     * thread. The string code becomes an int only when it is non-empty and all digits: "200" gives
     * 200, while null, "" or "E01" give 0. The emptiness check is needed because isDigitsOnly("")
     * is true. A digit string too long for int makes parseInt throw, and the Observable delivers
     * that as an error.
     */
    public static Observable<HttpResponse<RespServerButtonConfig>> getServerButtonConfig(String merchantCode, String userId, int location) {
        return APIService.getInstance().getCsApi()
                .getServerButtonConfig(new ReqServerButtonConfig(merchantCode, userId, location))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> new HttpResponse<>(TextUtils.isDigitsOnly(r.getCode() == null ? "" : r.getCode()) && !TextUtils.isEmpty(r.getCode()) ? Integer.parseInt(r.getCode()) : 0,
                        r.getMessage(), r.isSuccess(), r.getData()));
    }

    public static WaitText getWaitText() {
        return waitText;
    }

    public static String getCloseConversation() {
        return listener == null ? null : listener.getCloseConversation();
    }

    /**
     * The notice that the conversation closes in the given minutes.
     */
    public static String getWillCloseConversation(int minute) {
        // The listener's text is a format pattern that minute fills; a pattern with %d and minute
        // 5 shows 5. A missing listener or null text gives null.
        String text = listener == null ? null : listener.getWillCloseConversation();
        return text == null ? null : String.format(text, minute);
    }

    /**
     * These listener getters return null while no listener is set, so callers must handle null.
     */
    public static String getNickname() {
        return listener == null ? null : listener.onNickname();
    }

    public static String getUserAvatar() {
        return listener == null ? null : listener.onUserAvatar();
    }

    /**
     * Each notify and show method below forwards to the listener if one is set, and otherwise does
     * nothing.
     */
    public static void notifyStartChat(Activity activity) {
        if (listener != null) listener.onStartChat(activity);
    }

    public static void notifyEndChat(Activity activity) {
        if (listener != null) listener.onEndChat(activity);
    }

    public static void notifyMessageAction(Activity activity, MessageAction<?, ?> action) {
        if (listener != null) listener.onAction(activity, action);
    }

    public static void showLogisticsDetail(Activity activity, IIMKingListener.LogisticsHolder holder, String orderId,
                                           String chatId, int webChannel, int locationType) {
        if (listener != null) listener.onShowLogisticsDetail(activity, holder, orderId, chatId, webChannel, locationType);
    }

    public static void showOrderList(Activity activity) {
        if (listener != null) listener.onShowOrderList(activity);
    }

    public static void showOrderDetail(Context context, String orderId) {
        if (listener != null) listener.showOrderDetail(context, orderId);
    }

    public static void showProductDetail(Context context, String activityId, String productId, boolean isSpu) {
        if (listener != null) listener.showProductDetail(context, activityId, productId, isSpu);
    }

    public static void showActivityDetail(Context context, String activityId) {
        if (listener != null) listener.showActivityDetail(context, activityId);
    }

    public static void showOfferOrder(Context context, String orderNos) {
        if (listener != null) listener.showOfferOrder(context, orderNos);
    }

    public static void requestAsOrder(Context context, String orderId) {
        if (listener != null) listener.requestAsOrder(context, orderId);
    }

    public static void showAsOrderList(Context context) {
        if (listener != null) listener.showAsOrderList(context);
    }

    public static void showAsOrderDetail(Context context, String destId, String crmOrderId) {
        if (listener != null) listener.showAsOrderDetail(context, destId, crmOrderId);
    }

    public static void jumpToSearchPage(Context context) {
        if (listener != null) listener.jumpToSearchPage(context);
    }

    public static void jumpToXDOrderListPage(Context context) {
        if (listener != null) listener.jumpToXDOrderListPage(context);
    }
}
