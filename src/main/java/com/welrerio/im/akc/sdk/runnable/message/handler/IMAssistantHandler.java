/*
 * Refreshes conversation names and avatars from app details fetched by chat id, then finishes the
 * message. assistantMessage resolves the conversation for the message, requests details for its
 * chat id, writes each returned app's name and avatar into the stored conversation with that app
 * id, and calls finish once the request emits a list or fails.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import android.text.TextUtils;

import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IMAssistantHandler extends AbsHandler {

    public void assistantMessage(final MChatMessage message, final boolean isSync) {

        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
        // Without a conversation the method returns before the request, and finish is not called
        // for this message.
        if (conversation == null) {
            IMLogger.e(getName(), "conversation is null error");
            return;
        }

        // The request takes a list, but only this one chat id is sent.
        List<String> chatids = new ArrayList<>();
        String chatId = conversation.getChatId();
        chatids.add(chatId);
        // No scheduler is set here, so the callbacks run on whatever thread the returned
        // Observable uses.
        IMService.get().getIMSdkService().getAppDetail(chatids)
                .subscribe(new Observer<List<AppDetailResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AppDetailResponse> detailResponseList) {
                        if (null != detailResponseList) {
                            IMLogger.d(getName(), "conversation:size = " + detailResponseList.size());
                            for (AppDetailResponse response : detailResponseList) {
                                // Each response is matched by its own appId, so any returned app
                                // that has a stored conversation is updated.
                                MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(response.appId);
                                if (conversation == null) {
                                    IMLogger.e(getName(), "conversation is null error");
                                    continue;
                                }

                                if (TextUtils.equals(response.appId, conversation.getChatId())) {
                                    conversation.setChatName(response.appName);
                                    conversation.setAvatar(response.appAvatar);
                                    DBServiceRouter.get().getConversationService().saveConversation(conversation);
                                }
                            }
                        } else {
                            IMLogger.d(getName(), "conversation data is null ");
                        }
                        finish(message, isSync);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error finish still runs; onComplete does nothing, so a stream that
                        // completes without emitting a list never calls finish.
                        finish(message, isSync);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getName() {
        return "IMAssistantHandler";
    }
}
