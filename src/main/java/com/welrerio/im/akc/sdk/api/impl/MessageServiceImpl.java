/*
 * Loads, sends, recalls and marks chat messages by combining the local message database with the
 * IM server API and the socket client. Each conversation keeps a "min sequences" list of sequence
 * markers. The history loaders search this list to decide whether a page can come from the
 * database alone (more than 20 local messages in the range) or needs a server fetch through
 * loadHistory. loadHistory saves the fetched messages, reconciles them with local rows, moves the
 * markers and saves the conversation, and the page is then re-read from the database. Most server
 * calls subscribe on the io scheduler and deliver on the Android main thread, so their database
 * writes in doOnNext run on the main thread.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.BatchMsgReq;
import com.welrerio.im.akc.api.request.MessageHistoryReq;
import com.welrerio.im.akc.api.request.RevertMessageReq;
import com.welrerio.im.akc.api.request.RevertMessageReq2;
import com.welrerio.im.akc.api.request.SendInputtingMsgReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.response.MessageResponse;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.bridalix.arch.net.protocol.rx.MXNetMapping;
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every method reaches the database through DBServiceRouter and the
 * server through the APIService singleton.
 */
public class MessageServiceImpl implements IMessageService {

    private static final String TAG = "MessageServiceImpl";

    /**
     * Upload type codes passed to uploadFile; uploadMessageAttachment uses -1 for any other
     * content type.
     */
    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_AUDIO = 2;

    @Override
    public Observable<List<MChatMessage>> loadMessages(final MConversation mConversation) {
        return null;
    }

    /**
     * Builds the page around middleMessageTime from two halves, older and newer, each taken either
     * from the database alone or from a server fetch with a database fallback. Zip combines them
     * once both have emitted.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryMiddle(String chatId, long middleMessageTime) {
        // Precondition: a stored conversation exists for chatId, because its marker list is read
        // straight away.
        MConversation mConversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        List<Long> sequenceList = mConversation.getMinSequences();
        // When set, the older half (BeforeZero) or the newer half (AfterZero) is read from the
        // local database only, with no server call.
        boolean doInsertBeforeZero = false;
        boolean doInsertAfterZero = false;
        long sequenceBefore = 0L, sequenceAfter = 0L;
        // The scan starts at index 1 so each marker is paired with the one before it. For markers
        // [100, 250, 400] whose messages have times 10, 20 and 30, and a middle time of 25, index
        // 2 matches, so sequenceAfter = 400 and sequenceBefore = 250. Each marker's message must
        // exist locally, since its server time is read without a check.
        if (sequenceList != null && !sequenceList.isEmpty()) {
            int size = sequenceList.size();
            // find the first recorded gap whose message lies after middleMessageTime
            for (int index = 1; index < size; index++) {
                sequenceAfter = sequenceList.get(index);
                MChatMessage mChatMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequenceAfter);
                if (mChatMessage.getServerTime() > middleMessageTime) {
                    sequenceBefore = sequenceList.get(index - 1);
                    break;
                }
                // Reset on every miss, so sequenceAfter stays 0 only when no marker after the
                // first lies later than middleMessageTime.
                sequenceAfter = 0L;
            }
            // No later marker, including a list of one, so the older half starts from the last
            // marker and the newer half is local only.
            if (sequenceAfter == 0L) {
                sequenceBefore = sequenceList.get(sequenceList.size() - 1);
                doInsertAfterZero = true;
            }

        } else {

            doInsertBeforeZero = true;
            doInsertAfterZero = true;

            // With no markers, the chat's lowest local sequence is recorded as the first marker so
            // later calls have a boundary. A zero sequence is not recorded.
            MChatMessage chatMessage = DBServiceRouter.get().getMessageService().getMinMessageByChat(chatId);
            if (chatMessage != null) {
                sequenceBefore = chatMessage.getSequence();
                if (sequenceBefore != 0L) {
                    if (sequenceList == null) {
                        // Creates the list when it is absent so the add on the next line has a
                        // target.
                        mConversation.setMinSequences(new ArrayList<>());
                    }
                    mConversation.getMinSequences().add(sequenceBefore);
                    DBServiceRouter.get().getConversationService().saveConversation(mConversation);
                }
            }

        }
        Observable<List<MChatMessage>> observableBefore;
        if (doInsertBeforeZero) {
            observableBefore = Observable.just(DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, middleMessageTime));
        } else {
            MChatMessage minMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequenceBefore);
            // More than 20 local messages between the marker's message and the middle time means
            // the database already fills a page, so the server is not asked.
            long count = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, minMessage.getServerTime(), middleMessageTime);
            if (count > 20L) {
                observableBefore = Observable.just(DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, middleMessageTime));
            } else {
                // Fetches backward from the marker. If the request fails, the local messages from
                // the marker's time up to just below middleMessageTime are used instead.
                observableBefore = queryMessagesBefore(mConversation, sequenceBefore, middleMessageTime)
                        .onErrorReturn(new Function<Throwable, List<MChatMessage>>() {
                            @Override
                            public List<MChatMessage> apply(Throwable throwable) throws Exception {
                                return DBServiceRouter.get().getMessageService()
                                        .getMessageBetweenTime(chatId, minMessage.getServerTime(), middleMessageTime - 1);
                            }
                        });
            }

        }

        Observable<List<MChatMessage>> observableAfter;
        if (doInsertAfterZero) {
            // The lower bound is one below middleMessageTime, so the newer half starts at the
            // middle time itself.
            observableAfter = Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, middleMessageTime - 1));
        } else {
            MChatMessage chatMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequenceAfter);
            // Same 20-message test as the older half, counted from the middle time up to the
            // marker's message.
            long count = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, middleMessageTime, chatMessage.getServerTime());
            if (count > 20L) {
                observableAfter = Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, middleMessageTime - 1));
            } else {
                // The forward fetch starts from the sequence returned by getMaxSequenceByChat for
                // this marker, not from the marker itself.
                long max = DBServiceRouter.get().getMessageService().getMaxSequenceByChat(chatId, sequenceAfter);
                observableAfter = queryMessagesAfter(mConversation, max, middleMessageTime)
                        .onErrorReturn(throwable -> DBServiceRouter.get().getMessageService()
                                .getMessageBetweenTime(chatId, middleMessageTime, chatMessage.getServerTime())
                        );
            }

        }
        // The older list is extended in place and returned, so the result lists the older half
        // first and then the newer half.
        return Observable.zip(observableBefore, observableAfter, new BiFunction<List<MChatMessage>, List<MChatMessage>, List<MChatMessage>>() {
            @Override
            public List<MChatMessage> apply(List<MChatMessage> mChatMessages, List<MChatMessage> mChatMessages2) throws Exception {
                mChatMessages.addAll(mChatMessages2);
                return mChatMessages;
            }
        });
    }

    /**
     * Loads the page older than firstMessageTime. It starts from the last marker, which is where
     * loadHistory appends the new boundary after each backward fetch.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryBefore(String chatId, long firstMessageTime) {
        MConversation mConversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        List<Long> sequenceList = mConversation.getMinSequences();
        long sequenceMin;
        if (sequenceList != null && !sequenceList.isEmpty()) {
            sequenceMin = sequenceList.get(sequenceList.size() - 1);
        } else {
            sequenceMin = DBServiceRouter.get().getMessageService().getMinSequenceByChat(chatId);
            // Long.MAX_VALUE from getMinSequenceByChat is treated the same as 0, meaning there is
            // no usable starting sequence.
            if (sequenceMin == Long.MAX_VALUE) {
                sequenceMin = 0L;
            }
            // Seeds the marker list the same way loadMessagesHistoryMiddle does, so the next call
            // finds a boundary.
            if (sequenceMin != 0L) {
                if (sequenceList == null) {
                    mConversation.setMinSequences(new ArrayList<>());
                }
                mConversation.getMinSequences().add(sequenceMin);
                DBServiceRouter.get().getConversationService().saveConversation(mConversation);
            }
        }

        // With no boundary, or when the boundary's message is missing locally, an empty page is
        // emitted and the server is not called.
        if (sequenceMin == 0L) {
            return Observable.just(new ArrayList<>(0));
        } else {
            MChatMessage chatMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(sequenceMin);
            if (chatMessage == null) {
                return Observable.just(new ArrayList<>(0));
            } else {
                // More than 20 local messages between the boundary and firstMessageTime fill a
                // page locally. Otherwise the server is asked, with no local fallback on error,
                // unlike the other loaders.
                long count = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, chatMessage.getServerTime(), firstMessageTime);
                if (count > 20L) {
                    return Observable.just(DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(chatId, firstMessageTime));
                } else {
                    return queryMessagesBefore(mConversation, sequenceMin, firstMessageTime);
                }
            }

        }
    }

    /**
     * The server list only drives loadHistory's saving and marker updates. The emitted page is
     * then re-read from the database as the messages before firstMessageTime, so it reflects the
     * merged local state. The map runs after loadHistory's doOnNext, on the main thread.
     */
    @Override
    public Observable<List<MChatMessage>> queryMessagesBefore(final MConversation mConversation, long sequence, final long firstMessageTime) {
        return loadHistory(mConversation, sequence, true)
                .map(new Function<List<MChatMessage>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> apply(List<MChatMessage> chatMessageList) throws Exception {
                        return DBServiceRouter.get().getMessageService().getMessageLimitBeforeTime(mConversation.getChatId(), firstMessageTime);
                    }
                });
    }

    /**
     * Loads the page newer than firstMessageTime. The server is consulted only when a marker after
     * the first has its message later than that time.
     */
    @Override
    public Observable<List<MChatMessage>> loadMessagesHistoryAfter(String chatId, long firstMessageTime) {
        MConversation mConversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        List<Long> sequenceList = mConversation.getMinSequences();
        long lastSequence = 0L;
        boolean doInsertAfterZero = false;
        if (sequenceList != null && !sequenceList.isEmpty()) {
            // A single marker gives nothing to pair with, so the newer page comes from the
            // database only.
            if (sequenceList.size() == 1) {
                doInsertAfterZero = true;
            } else {
                int size = sequenceList.size();
                // Example: markers [100, 250, 400] with message times 10, 20 and 30, and
                // firstMessageTime 15. Index 1 matches, so lastSequence = 250. Each marker's
                // message must exist locally.
                for (int index = 1; index < size; index++) {
                    lastSequence = sequenceList.get(index);
                    MChatMessage mChatMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(lastSequence);
                    if (mChatMessage.getServerTime() > firstMessageTime) {
                        break;
                    }
                    lastSequence = 0L;
                }
                if (lastSequence == 0L) {
                    doInsertAfterZero = true;
                }
            }
        } else {
            doInsertAfterZero = true;
        }
        if (doInsertAfterZero) {
            return Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, firstMessageTime));
        } else {
            MChatMessage lastSeqMessage = DBServiceRouter.get().getMessageService().getMessageBySequence(lastSequence);
            long count = DBServiceRouter.get().getMessageService().getMessageCountByBetweenTime(chatId, firstMessageTime, lastSeqMessage.getServerTime());
            // More than 20 local messages between the anchor and the marker's message fill a page,
            // so the database page is used.
            if (count > 20L) {
                return Observable.just(DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(chatId, firstMessageTime));
            } else {
                long max = DBServiceRouter.get().getMessageService().getMaxSequenceByChat(chatId, lastSequence);
                // If the server fetch fails, the fallback lists local messages from just above
                // firstMessageTime up to the marker's message time.
                return queryMessagesAfter(mConversation, max, firstMessageTime)
                        .onErrorReturn(new Function<Throwable, List<MChatMessage>>() {
                            @Override
                            public List<MChatMessage> apply(Throwable throwable) throws Exception {
                                return DBServiceRouter.get().getMessageService()
                                        .getMessageBetweenTime(chatId, firstMessageTime + 1, lastSeqMessage.getServerTime());
                            }
                        });
            }

        }
    }

    /**
     * Mirror of queryMessagesBefore: the server page feeds loadHistory, and the result is re-read
     * from the database as the page after firstMessageTime.
     */
    @Override
    public Observable<List<MChatMessage>> queryMessagesAfter(final MConversation mConversation, long sequence, final long firstMessageTime) {
        return loadHistory(mConversation, sequence, false)
                .map(new Function<List<MChatMessage>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> apply(List<MChatMessage> chatMessageList) throws Exception {
                        return DBServiceRouter.get().getMessageService().getMessagePageSizeAfterTime(mConversation.getChatId(), firstMessageTime);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request carries the chat id, user type, message type, starting sequence and direction.
     * Server messages are converted to MChatMessage, with a null or empty response becoming an
     * empty list. Each message is then reconciled with its local row by message id, and finally
     * the conversation's marker list is updated for the direction fetched.
     */
    @Override
    public Observable<List<MChatMessage>> loadHistory(final MConversation mConversation, final long sequence, final boolean isBefore) {
        MessageHistoryReq reqAPI = new MessageHistoryReq(mConversation.getChatId(), mConversation.getUserType(),
                mConversation.getMsgType(), sequence, isBefore);
        return APIService.getInstance().getImApi().loadHistory(reqAPI)
                .subscribeOn(Schedulers.io())
                .map(new MXNetMapping<List<MessageResponse>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> convert(List<MessageResponse> message) {
                        if (message == null || message.isEmpty()) {
                            return new ArrayList<>();
                        }
                        List<MChatMessage> dataList = new ArrayList<>(message.size());
                        for (MessageResponse messageResponse : message) {
                            dataList.add(messageResponse.toChatMessage());
                        }
                        return dataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<MChatMessage>>() {
                    @Override
                    public void accept(List<MChatMessage> messageList) {
                        // An empty page leaves both the database and the markers unchanged.
                        if (messageList == null || messageList.isEmpty()) return;
                        // Walks the page from its last element to its first, saving or updating
                        // each message in turn.
                        for (int index = messageList.size() - 1; index >= 0; index--) {
                            MChatMessage mChatMessage = messageList.get(index);
                            // Messages flagged remind-me are given open state 1 before they are
                            // saved.
                            if (mChatMessage.isRemindMe()) {
                                mChatMessage.setRemindMe(true);
                                mChatMessage.setOpenState(1);
                            }
                            MChatMessage messageDb = DBServiceRouter.get().getMessageService()
                                    .getMessageByMessageId(mChatMessage.getMessageId());
                            if (messageDb == null) {   // 服务器里有，本地没有的消息
                                //保存服务器上的消息存本地
                                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(mChatMessage);
                            } else {
                                if (messageDb.getSequence() == 0L) { //本地历史消息
                                    if (messageDb.isRecall()) {  //被撤回，更新数据库
                                        // The server copy takes the local row id and the local
                                        // recall fields, so the recall state survives the save.
                                        mChatMessage.setId(messageDb.getId());
                                        mChatMessage.setRecall(true);
                                        mChatMessage.setRecallUserId(messageDb.getRecallUserId());
                                        mChatMessage.setRecallUserName(messageDb.getRecallUserName());
                                        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(mChatMessage);
                                    } else {
                                        if (mChatMessage.getSendState() != 1) { //发送没成功，序号顺序应该在它后面
                                            // The local row adopts the server sequence, sets send
                                            // state 1 and takes the server read state.
                                            messageDb.setSequence(mChatMessage.getSequence());
                                            messageDb.setSendState(1);
                                            messageDb.setReadState(mChatMessage.getReadState());
                                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(messageDb);
                                        }
                                    }
                                } else if (messageDb.getSequence() != mChatMessage.getSequence()) {   //序号不一样，则以服务器的序号为准
                                    messageDb.setSequence(mChatMessage.getSequence());
                                    messageDb.setSendState(1);
                                    messageDb.setReadState(mChatMessage.getReadState());
                                    DBServiceRouter.get().getMessageService().saveOrUpdateMessage(messageDb);
                                }
                            }

                        }

                        // The marker used for this backward fetch is replaced by the sequence of
                        // the server page's first message. Example: markers [100], page starting
                        // at 80, result [80]. Passing a long to remove boxes it, so the value is
                        // removed, not an index.
                        if (isBefore) {
                            mConversation.getMinSequences().remove(sequence);
                            mConversation.getMinSequences().add(messageList.get(0).getSequence());
                            DBServiceRouter.get().getConversationService().saveConversation(mConversation);
                        } else {
                            List<Long> sequenceList = mConversation.getMinSequences();
                            if (sequenceList == null || sequenceList.isEmpty()) {
                                return;
                            }
                            // Finds the first marker, in list order, above the fetch start. If any
                            // fetched message reaches it, the gap up to that marker is closed and
                            // the marker is dropped. Example: markers [100, 400], fetch from 250,
                            // page holds sequence 410, result [100].
                            long minSequence = 0;
                            for (long value : mConversation.getMinSequences()) {
                                if (value > sequence) {
                                    minSequence = value;
                                    break;
                                }
                            }
                            if (minSequence > 0) {
                                for (int index = messageList.size() - 1; index >= 0; index--) {
                                    if (messageList.get(index).getSequence() >= minSequence) {
                                        mConversation.getMinSequences().remove(minSequence);
                                        DBServiceRouter.get().getConversationService().saveConversation(mConversation);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Writes the message straight to the database, with no server call.
     */
    @Override
    public void updateMessage(MChatMessage message) {
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }


    /**
     * Precondition: at least one message is passed, since the conversation comes from the first
     * one. The recaller name is the conversation nickname, or the current IM user id when the
     * nickname is empty.
     */
    @Override
    public Observable<Object> recallMessage(@NonNull final MChatMessage... mChatMessage) {
        RevertMessageReq.RevertMessageInfo[] recallMessageInfos = new RevertMessageReq.RevertMessageInfo[mChatMessage.length];

        MConversation mConversation = DBServiceRouter.get().getConversationService().getConversationByChatId(mChatMessage[0].getChatId());
        String fromId = Config.userSettings().getImUserId();
        String fromName = TextUtils.isEmpty(mConversation.getNickname()) ? Config.userSettings().getImUserId() : mConversation.getNickname();

        int indexNormal = 0;
        MChatMessage csMessage = null;
        boolean isCsMessage = false;
        // Once a message with user type 2 on either side is seen, the flag stays set. Every later
        // message is then treated as a customer-service message, and csMessage ends up as the last
        // such message.
        for (MChatMessage m : mChatMessage) {
            if (m.getFromUserType() == 2
                    || m.getToUserType() == 2) {
                // 客服
                isCsMessage = true;
            }
            if (isCsMessage) {
                csMessage = m;
            } else {
                // Each entry holds the original sender and recipient, the recalling user's id and
                // name, and the message id and sequence.
                recallMessageInfos[indexNormal] = new RevertMessageReq.RevertMessageInfo(m.getFromId(), m.getTo(), fromId, fromName, m.getMessageId(), m.getSequence());
                indexNormal++;
            }
        }

        if (isCsMessage) {
            // The customer-service request carries only csMessage, but on success every passed
            // message is marked recalled locally.
            RevertMessageReq2 reqAPI = new RevertMessageReq2(new RevertMessageReq2.Bean(csMessage.getFromId(), csMessage.getTo(), fromName, csMessage.getMessageId(), csMessage.getSequence()));
            return APIService.getInstance().getImApi().recallCSMessage(reqAPI)
                    .compose(new MXNetTransformer<>())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(o -> {
                        for (MChatMessage message : mChatMessage) {
                            message.setRecall(true);
                            message.setRecallUserId(Config.userSettings().getImUserId());
                            message.setRecallUserName(fromName);
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .cast(Object.class);
        } else {
            RevertMessageReq reqAPI = new RevertMessageReq(recallMessageInfos);
            return APIService.getInstance().getImApi().recallMessage(reqAPI)
                    .compose(new MXNetTransformer<>())
                    .doOnNext(o -> {
                        for (MChatMessage message : mChatMessage) {
                            message.setRecall(true);
                            message.setRecallUserId(Config.userSettings().getImUserId());
                            message.setRecallUserName(fromName);
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .cast(Object.class);
        }


    }

    /**
     * Image and audio messages upload the local uri from their body. A missing body leaves the
     * path null, and other content types send type -1 with a null path; the call is made in every
     * case.
     */
    @Override
    public Observable<String> uploadMessageAttachment(MChatMessage mChatMessage) {
        int uploadType = FILE_TYPE_IMAGE;
        String localPath = null;

        if (mChatMessage.getContentType() == ContentType.TYPE_IMAGE) {
            uploadType = FILE_TYPE_IMAGE;
            ImageBody imageBody = mChatMessage.getBodyOf(ImageBody.class);
            if (imageBody != null) {
                localPath = imageBody.uriString;
            }

        } else if (mChatMessage.getContentType() == ContentType.TYPE_AUDIO) {
            uploadType = FILE_TYPE_AUDIO;
            AudioBody audioBody = mChatMessage.getBodyOf(AudioBody.class);
            if (audioBody != null) {
                localPath = audioBody.uriString;
            }

        } else {
            uploadType = -1;
        }
        return IMService.get().getIMSdkService().uploadFile(uploadType, localPath);
    }

    /**
     * Returns false and reports failure through the callback when there is no client or sender.
     * Otherwise it returns the result of sendSubmit. The wrapping callback saves send state 1 on a
     * response, or -1 on failure or timeout, before the caller's callback is invoked.
     */
    @Override
    public boolean sendMessage(IClient iClient, final MChatMessage message, boolean isResend, final OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendChatMessage,resend:" + isResend + ",message:" + message.toString());
        if (iClient == null || iClient.getSender() == null) {
            if (iClient == null) {
                IMLogger.w(TAG, "--> sendChatMessage, iClient == null");
            } else {
                IMLogger.w(TAG, "--> sendChatMessage, iClient.getSender()  == null");
            }
            if (callback != null) {
                callback.onFailed(new IMException("发送失败，请检查网络连接！"));
            }
            return false;
        }

        String toId = message.getToId();
        String payload = message.getPayload();
        // Dup marks a resend. The payload is sent as UTF-8 bytes. Msg type and to type come from
        // forNumber, which yields null for numbers the enum does not define, and the generated
        // setters reject null.
        Packet.Submit.Builder submitBuilder = Packet.Submit.newBuilder()
                .setId(message.getSubmitId())
                .setDup(isResend)
                .setTo(toId)
                .setPayload(ByteString.copyFromUtf8(payload))
                .setMsgType(Packet.MsgType.forNumber(message.getMsgType()))
                .setIsatall(message.getContentType() == ContentType.TYPE_ALT_ALL ? true : false)
                .setToType(Packet.UserType.forNumber(message.getToUserType()));

        // Only TYPE_ALT messages carry a list of mentioned users. The at-all flag is set only for
        // TYPE_ALT_ALL.
        if (message.getContentType() == ContentType.TYPE_ALT) {
            AltBody altBody = message.getBodyOf(AltBody.class);
            if (altBody != null) submitBuilder.addAllAts(altBody.remindList);
        }

        Packet.Submit submit = submitBuilder.build();

        return iClient.sendSubmit(submit, message, new OnSendMessageCallback() {
            @Override
            public void onResponse(GeneratedMessageLite<?, ?> response) {
                setMessageStatus(message, 1);
                if (callback != null) callback.onResponse(response);
            }

            @Override
            public void onFailed(IMException exception) {
                setMessageStatus(message, -1);
                if (callback != null) callback.onFailed(exception);

            }

            @Override
            public void onTimeout() {
                setMessageStatus(message, -1);
                if (callback != null) callback.onTimeout();
            }
        });
    }

    @Override
    public Observable<Boolean> sendInputtingMessage(String chatId) {
        // Sends a typing notice for the chat; nothing is written to the database.
        SendInputtingMsgReq reqAPI = new SendInputtingMsgReq(chatId);
        return APIService.getInstance().getImApi().sendInputtingMsg(reqAPI)
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> batchReadMessage(List<Long> sequences) {
        // Reports the given message sequences as read to the server; local read states are not
        // changed here.
        BatchMsgReq reqAPI = new BatchMsgReq(sequences);
        return APIService.getInstance().getImApi().batchReadMsg(reqAPI)
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Status 1 marks a send as confirmed and -1 as failed or timed out. A failing database save is
     * logged and swallowed, so the send callbacks still run.
     */
    protected void setMessageStatus(MChatMessage mChatMessage, int status) {
        IMLogger.i(TAG, "setMessageStatus,type:" + mChatMessage.getContentType() + ",status:" + status);
        try {
            mChatMessage.setSendState(status);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(mChatMessage);
        } catch (Exception e) {
            IMLogger.e(TAG, "setMessageStatus,status：" + status, e);
        }

    }

    /**
     * Converts the server's session history to chat messages without saving them or touching the
     * conversation's markers, unlike loadHistory. A null or empty response becomes an empty list.
     */
    @Override
    public Observable<List<MChatMessage>> queryHistoryMsgBySession(SessionMsgHistoryReq historyReq) {
        return APIService.getInstance().getImApi().queryHistoryMsgBySession(historyReq)
                .subscribeOn(Schedulers.io())
                .map(new MXNetMapping<List<MessageResponse>, List<MChatMessage>>() {
                    @Override
                    public List<MChatMessage> convert(List<MessageResponse> messages) {
                        List<MChatMessage> dataList = new ArrayList<>();
                        if (messages == null || messages.isEmpty()) {
                            return dataList;
                        }
                        for (MessageResponse messageResponse : messages) {
                            dataList.add(messageResponse.toChatMessage());
                        }
                        return dataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
