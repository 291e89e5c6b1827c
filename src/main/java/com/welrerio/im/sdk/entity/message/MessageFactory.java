/*
 * Builds outgoing chat messages and rebuilds incoming ones. Outgoing builders start from a
 * template stamped with a fresh UUID, clock times and the local user as sender, then set the
 * target, chat kind, contentType code and body. Incoming deliveries are parsed from their UTF-8
 * JSON payload by the static handler, after which envelope fields from the packet overwrite the
 * routing data and a chat id is derived. A static registry maps contentType codes to body classes,
 * exposed through getBodyClass.
 */
package com.welrerio.im.sdk.entity.message;

import com.welrerio.im.core.kfproto.Packet;
import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.IMService;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.entity.body.AddMemberBody;
import com.welrerio.im.sdk.entity.body.AltAllBody;
import com.welrerio.im.sdk.entity.body.AltBody;
import com.welrerio.im.sdk.entity.body.AudioBody;
import com.welrerio.im.sdk.entity.body.CardBody;
import com.welrerio.im.sdk.entity.body.CustomerServiceWaitBody;
import com.welrerio.im.sdk.entity.body.DestroyGroupBody;
import com.welrerio.im.sdk.entity.body.GoodsBody;
import com.welrerio.im.sdk.entity.body.GroupNoticeBody;
import com.welrerio.im.sdk.entity.body.ImageBody;
import com.welrerio.im.sdk.entity.body.LeaveGroupBody;
import com.welrerio.im.sdk.entity.body.LiveBody;
import com.welrerio.im.sdk.entity.body.MenuBody;
import com.welrerio.im.sdk.entity.body.MuteMemberBody;
import com.welrerio.im.sdk.entity.body.OrderBody;
import com.welrerio.im.sdk.entity.body.RecallMessageBody;
import com.welrerio.im.sdk.entity.body.RedPacketBody;
import com.welrerio.im.sdk.entity.body.RemoveMemberBody;
import com.welrerio.im.sdk.entity.body.RenameGroupBody;
import com.welrerio.im.sdk.entity.body.RenameMemberBody;
import com.welrerio.im.sdk.entity.body.SilentGroupBody;
import com.welrerio.im.sdk.entity.body.TextBody;
import com.welrerio.im.sdk.entity.body.TransferCustomerServiceBody;
import com.welrerio.im.sdk.entity.body.UnmuteMemberBody;
import com.welrerio.im.sdk.entity.body.UpdateRoleBody;
import com.welrerio.im.sdk.entity.body.VideoBody;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MessageFactory {

    /**
     * Only these four ChatMessage properties go into the JSON payload; on receipt, sender,
     * receiver, sequence and server time come from the Deliver envelope instead, through
     * updateMessageFromDeliver.
     */
    private static String[] DefaultFields = new String[]{"messageId", "type", "ext", "body"};

    //bodyType -> BodyFields
    private static Map<Integer, Class> bodyTypeMap = new HashMap<>(40);

    /**
     * Shared by serializeMessage and both deserializeMessage overloads.
     */
    private static IMessageHandler messageHandler = new DefaultMessageHandler();

    static {
        // Registration order does not matter because lookups go by key, so 10 may sit before 6;
        // code 0 resolves to TextBody, the same code newTextMessage uses.
        registerBodyFields(0, TextBody.class);
        registerBodyFields(1, ImageBody.class);
        registerBodyFields(2, AudioBody.class);
        registerBodyFields(3, VideoBody.class);
        registerBodyFields(4, GoodsBody.class);
        registerBodyFields(5, OrderBody.class);
        registerBodyFields(10, RedPacketBody.class);
        registerBodyFields(6, AltBody.class);
        registerBodyFields(7, AltAllBody.class);
        registerBodyFields(8, LiveBody.class);

        // Registering a code a second time keeps only the later class.
        registerBodyFields(200, AddMemberBody.class);
        registerBodyFields(201, RemoveMemberBody.class);
        registerBodyFields(202, RenameMemberBody.class);
        registerBodyFields(208, RecallMessageBody.class);
        registerBodyFields(203, MuteMemberBody.class);
        registerBodyFields(204, UnmuteMemberBody.class);
        registerBodyFields(205, DestroyGroupBody.class);
        registerBodyFields(206, GroupNoticeBody.class);
        registerBodyFields(207, RenameGroupBody.class);
        registerBodyFields(209, LeaveGroupBody.class);
        registerBodyFields(211, SilentGroupBody.class);
        registerBodyFields(210, UpdateRoleBody.class);
        registerBodyFields(301, CardBody.class);
        registerBodyFields(1004, MenuBody.class);


        // Code 401 must stay mapped to CustomerServiceWaitBody, because setMessageChatId casts a
        // 401 body to that class.
        registerBodyFields(401, CustomerServiceWaitBody.class);
        registerBodyFields(403, TransferCustomerServiceBody.class);


    }

    /**
     * The msgType argument here is a contentType code such as 401, not a MsgType value; a
     * duplicate key replaces the earlier class.
     */
    public static void registerBodyFields(int msgType, Class clazz) {
        bodyTypeMap.put(msgType, clazz);
    }

    /**
     * Returns the registry itself, not a copy, so changes made through it affect getBodyClass.
     */
    public static Map<Integer, Class> getBodyFieldsMap() {
        return bodyTypeMap;
    }

    /**
     * Returns null for any code never registered, for example 9.
     */
    public static Class getBodyClass(int type) {
        if (null != bodyTypeMap) {
            return bodyTypeMap.get(type);
        } else {
            return null;
        }
    }


    /**
     * Template for every outgoing message: id from a random UUID, sendTime from the local clock,
     * serverTime from IMService's expected server time, sender from IMProperties, out set to true
     * and readState 1. Routing fields are left for the public overloads to fill.
     */
    private static ChatMessage newMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessageId(UUID.randomUUID().toString());
        chatMessage.setSendTime(System.currentTimeMillis());
        chatMessage.setServerTime(IMService.getInstance().getExpectServerTime());
        chatMessage.setFromId(IMProperties.getUserId());
        chatMessage.setFromUserType(UserType.NATURAL);
        chatMessage.setSubmitId(IMService.getInstance().getSubmitId());
        chatMessage.setReadState(1);
        chatMessage.setOut(true);
        return chatMessage;
    }

    /**
     * For outgoing messages chatId equals toId, matching the isFromMe branch of setMessageChatId;
     * bodyType is stored as contentType.
     */
    public static ChatMessage newMessage(String toId, int toType, int msgType, int bodyType) {
        ChatMessage chatMessage = newMessage();
        chatMessage.setChatId(toId);
        chatMessage.setMsgType(msgType);
        chatMessage.setToId(toId);
        chatMessage.setToUserType(toType);
        chatMessage.setContentType(bodyType);
        return chatMessage;
    }

    /**
     * The body is stored as given, so callers pair it with the bodyType code whose registered
     * class it belongs to.
     */
    public static ChatMessage newMessage(String toId, int toType, int msgType, int bodyType, Object body) {
        ChatMessage chatMessage = newMessage(toId, toType, msgType, bodyType);
        chatMessage.setBody(body);
        return chatMessage;
    }

    public static ChatMessage<TextBody> newTextMessage(String userId, int userType, int msgType, String text) {
        // The text is kept both in the TextBody and in the content field.
        ChatMessage<TextBody> textMessage = newMessage(userId, userType, msgType, 0, new TextBody(text));
        textMessage.setContent(text);
        return textMessage;
    }

    public static ChatMessage<ImageBody> newImageMessage(String userId, int userType, int msgType, File image) {
        return newMessage(userId, userType, msgType, 1, new ImageBody(image));
    }

    public static ChatMessage<ImageBody> newImageMessage(String userId, int userType, int msgType, File image, int width, int height) {
        return newMessage(userId, userType, msgType, 1, new ImageBody(image, width, height));
    }

    public static ChatMessage<AudioBody> newAudioMessage(String userId, int userType, int msgType, File audio, int length) {
        ChatMessage<AudioBody> audioMessage = newMessage(userId, userType, msgType, 2, new AudioBody(audio, length));
        // openState 1 is set for audio and for the two mention builders below, not for image or
        // video.
        audioMessage.setOpenState(1);
        return audioMessage;
    }

    public static ChatMessage<VideoBody> newVideoMessage(String userId, int userType, int msgType, File video, int length) {
        return newMessage(userId, userType, msgType, 3, new VideoBody(video, length));
    }

    public static ChatMessage<VideoBody> newAltMessage(String groupId, int userType, int msgType, List<String> altUserIds, String text) {
        ChatMessage<VideoBody> videoMessage = newMessage(groupId, userType, msgType, 6, new AltBody(altUserIds, text));
        videoMessage.setOpenState(1);
        return videoMessage;
    }

    public static ChatMessage<VideoBody> newAltAllMessage(String groupId, int userType, int msgType, String text) {
        ChatMessage<VideoBody> videoMessage = newMessage(groupId, userType, msgType, 7, new AltAllBody(text));
        videoMessage.setOpenState(1);
        return videoMessage;
    }


    /**
     * Delegates to the static handler; the JSON holds only the DefaultFields properties.
     */
    public static String serializeMessage(ChatMessage chatMessage) {
        return messageHandler.serializeMessage(chatMessage);
    }

    public static ChatMessage deserializeMessage(String message) {
        return messageHandler.deserializeMessage(message);
    }

    /**
     * Decodes the payload bytes as UTF-8 JSON, then overlays envelope fields from the packet.
     */
    public static ChatMessage deserializeMessage(Packet.Deliver deliver) {
        String message = deliver.getPayload().toStringUtf8();
        ChatMessage chatMessage = deserializeMessage(message);
        // A payload that fails to parse still yields a message with a random id, so the delivery's
        // sequence and routing are kept rather than dropped.
        if (null == chatMessage) {
            Log.e("IMService", "deserializeMessage chatMessage is null, payload: " + message + ", seq: " + deliver.getSequence());
            chatMessage = new ChatMessage();
            chatMessage.setMsgType(-1);
            chatMessage.setMessageId(UUID.randomUUID().toString());
        }
        updateMessageFromDeliver(chatMessage, deliver);
        return chatMessage;
    }


    /**
     * Envelope values overwrite any the JSON carried. setMessageChatId must run last, because it
     * reads the msgType, the from and to ids and the fromUserType set just before it.
     */
    private static void updateMessageFromDeliver(ChatMessage chatMessage, Packet.Deliver deliver) {
        chatMessage.setSequence(deliver.getSequence());
        //客户会话ID
        chatMessage.setSessionID(deliver.getSessionID());
        //消息来源
        chatMessage.setFromId(deliver.getFrom());
        //消息目的
        chatMessage.setToId(deliver.getTo());
        //消息来源类型
        chatMessage.setFromUserType(deliver.getFromTypeValue());
        //消息目的类型
        chatMessage.setToUserType(deliver.getToTypeValue());
        //设置接收时间
        chatMessage.setServerTime(deliver.getTimestamp());
        //设置接收消息中的消息类型
        chatMessage.setMsgType(deliver.getMsgTypeValue());
        setMessageChatId(chatMessage);
        chatMessage.setSendState(1);

    }

    /**
     * Chooses the conversation a message belongs to. Example: a single chat from user A, not from
     * the local user, with fromUserType NATURAL and contentType 0, gets chatId A; a group message
     * to group G gets chatId G, whoever sent it.
     */
    public static void setMessageChatId(ChatMessage chatMessage) {
        if (chatMessage.getMsgType() == MsgType.SINGLE) {
            //1\ toId == chatId if out
            if (chatMessage.isFromMe()) {
                chatMessage.setChatId(chatMessage.getToId());
            }
            //2\ fromUserType = UserType.VIRTUALGROUP, setChatId = csGroupId
            else if (chatMessage.getFromUserType() == UserType.VIRTUALGROUP) {
                chatMessage.setChatId(chatMessage.getCsGroupId());
            }
            //3\ contentType = 401, setChatId = body.csGroupId
            else if (chatMessage.getContentType() == 401) {
                // The cast assumes the parsed body is a CustomerServiceWaitBody; a null body
                // leaves chatId unchanged.
                CustomerServiceWaitBody body = (CustomerServiceWaitBody) chatMessage.getBody();
                if (null != body) {
                    chatMessage.setChatId(body.csGroupId);
                }
            } else {
                chatMessage.setChatId(chatMessage.getFromId());
            }
        }//群聊，chatID = toId
        else {
            chatMessage.setChatId(chatMessage.getToId());
        }
    }

    public static void setMessageHandler(IMessageHandler handler) {
        // The given handler is ignored; the default handler stays in use.
    }

    public static class DefaultMessageHandler implements IMessageHandler {

        @Override
        public String serializeMessage(ChatMessage chatMessage) {
            // The pre-filter limits only ChatMessage's own properties to DefaultFields, so the
            // nested body object is written with all its properties.
            String result = JSON.toJSONString(chatMessage, new SimplePropertyPreFilter(ChatMessage.class, DefaultFields));
            Log.d("IMService", "serializeMessage Result: " + result);
            return result;
        }

        @Override
        public ChatMessage deserializeMessage(String message) {
            Log.d("IMService", "deserializeMessage Input: " + message);
            // A null result is only logged here; deserializeMessage(Packet.Deliver) replaces it
            // with a placeholder message.
            ChatMessage chatMessage = JSON.parseObject(message, ChatMessage.class);
            if (null == chatMessage) {
                Log.e("IMService", "deserializeMessage result: null ");
            }
            return chatMessage;
        }
    }


}
