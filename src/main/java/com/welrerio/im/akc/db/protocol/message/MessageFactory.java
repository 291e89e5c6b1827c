/*
 * Creates outgoing chat messages, rebuilds incoming ones from server deliver packets, and keeps
 * the registries that map numeric codes to body types. A static block fills two maps when the
 * class loads: content-type codes to IBody classes, which MessageDeserializer reads when parsing
 * bodies, and business codes to Gson Types. Outgoing messages get their defaults from the private
 * newMessage, including an id from a shared submit-id counter that MessageBuilder also uses.
 * Incoming messages are parsed from the packet payload and overwritten with the packet's routing
 * fields, and then setMessageChatId derives which conversation they belong to.
 */
package com.welrerio.im.akc.db.protocol.message;

import android.util.SparseArray;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.CardBody;
import com.welrerio.im.akc.db.protocol.message.body.CustomerServiceWaitBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.akc.db.protocol.message.body.RecallMessageBody;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.SilentGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.TwoLevelOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.UpdateRoleBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizCallPersonBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizCouponBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizModifyOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizOldBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductListBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItemBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.Packet;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageFactory {

  private static final String TAG = "_MessageFactory";

  /**
   * These content-type codes are treated as invisible. All of them fall in the group-management
   * range registered below, though 205, 206 and 209 are not included.
   */
  public static final int[] invisibleMessageType = { 200, 201, 203, 204, 202, 210, 207, 208, 211 };

  //需要显示预览内容的消息
  public static final int[] textMessageType = { 0, 6, 7, 206 };

  //不显示预览内容的消息
  public static final int[] notPreviewMessageType = { 403 };


  /**
   * Starts at 1 and is handed out in increasing order until resetSubmitId sets it back to 1;
   * values wrap to negative after Integer.MAX_VALUE.
   */
  private static final AtomicInteger submitId = new AtomicInteger(1);

  /**
   * Each call returns a distinct value until the next reset or wraparound; for example, three
   * calls after a reset yield 1, 2 and 3.
   */
  public static int getSubmitId() {
    synchronized (MessageFactory.class) {
      return submitId.getAndIncrement();
    }
  }

  public static void resetSubmitId() {
    synchronized (MessageFactory.class) {
      submitId.set(1);
    }
  }

  /**
   * Both maps are keyed by int code; the initial capacity of 40 only presizes the arrays, which
   * grow as more codes are registered.
   */
  private static final SparseArray<Class<? extends IBody>> bodyTypeMap = new SparseArray<>(40);
  private static final SparseArray<Type> bizBodyTypeMap = new SparseArray<>(40);


  /**
   * put replaces any earlier entry for the same code, so when two registrations share a code in
   * one map, the later one wins.
   */
  public static void registerBodyFields(@ContentType int type, Class<? extends IBody> body){
    bodyTypeMap.put(type, body);
  }

  /**
   * Overload resolution picks this method only when the argument's static type is not a Class of
   * IBody, because the Class overload is more specific; this method then fills the business map.
   */
  public static void registerBodyFields(@BizType int type, Type body){
    bizBodyTypeMap.put(type, body);
  }


  /**
   * Returns null for an unregistered code, which MessageDeserializer takes as its cue to keep the
   * raw JSON.
   */
  public static Class<? extends IBody> getBodyClass(int type){
    return bodyTypeMap.get(type);
  }

  public static Type getBizBodyClass(@BizType int type){
    return bizBodyTypeMap.get(type);
  }



  static {
    /**
     *  1.消息类
     */
    // 普通消息类
    registerBodyFields(0, TextBody.class);
    registerBodyFields(1, ImageBody.class);
    registerBodyFields(2, AudioBody.class);
    registerBodyFields(3, VideoBody.class);
    registerBodyFields(4, GoodsBody.class);
    registerBodyFields(5, OrderBody.class);
    registerBodyFields(10, RedPacketBody.class);

    // 特殊消息类
    registerBodyFields(6, AltBody.class);
    registerBodyFields(7, AltAllBody.class);
    registerBodyFields(8, LiveBody.class);

    // 群管理类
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



    /*************客服类*************/
    registerBodyFields(401, CustomerServiceWaitBody.class);
    registerBodyFields(403, TransferCustomerServiceBody.class);
    registerBodyFields(405, TwoLevelOrderBody.class);
    registerBodyFields(406, SatisfactionOptionBody.class);
    registerBodyFields(407, TransferCallMsgBody.class);



    /**
     * 2.业务类
     */
    // 普通消息类
    registerBodyFields(1, BizOldBody.BIZ_TYPE);

    // 特殊消息类
    registerBodyFields(3001, BizCallPersonBody.BIZ_TYPE);

    // The business registrations here pass each body's BIZ_TYPE, so which map each call fills
    // depends on the static type of that field, as explained at the second registerBodyFields
    // overload.
    registerBodyFields(3002, SmartMenuItemBody.BIZ_TYPE);

    registerBodyFields(3003, BizTwoOrderDetailBody.BIZ_TYPE);
    registerBodyFields(3006, BizLogisticsBody.BIZ_TYPE);
    registerBodyFields(3007, BizModifyOrderBody.BIZ_TYPE);
    registerBodyFields(3008, BizProductBody.BIZ_TYPE);

    registerBodyFields(3009, BizServiceOrderDetailBody.BIZ_TYPE);
    registerBodyFields(3011, BizThreeOrderDetailBody.BIZ_TYPE);
    registerBodyFields(3012, BizCouponBody.BIZ_TYPE);

    registerBodyFields(3013, BizProductListBody.BIZ_TYPE);
  }



  /**
   * Applies the defaults for a message sent by the current user: a random UUID id, the device
   * clock as send time, server time and sender id from user settings, sender type 0, the next
   * submit id, read state 1 and out set to true.
   */
  private static MChatMessage newMessage() {
    MChatMessage chatMessage = new MChatMessage();
    chatMessage.setMessageId(UUID.randomUUID().toString());
    chatMessage.setSendTime(System.currentTimeMillis());
    chatMessage.setServerTime(Config.userSettings().getImServerTime());
    chatMessage.setFromId(Config.userSettings().getImUserId());
    chatMessage.setFromUserType(0);
    chatMessage.setSubmitId(MessageFactory.getSubmitId());
    chatMessage.setReadState(1);
    chatMessage.setOut(true);
    return chatMessage;
  }

  /**
   * Uses the recipient as both toId and chatId, and stores type as the content type; for example,
   * to = "u1" gives chatId and toId both "u1".
   */
  public static MChatMessage newMessage(String to, int toUserType, int msgType,
      int type) {
    MChatMessage message = newMessage();
    message.setChatId(to);
    message.setMsgType(msgType);
    message.setToId(to);
    message.setToUserType(toUserType);
    message.setContentType(type);
    return message;
  }

  public static MChatMessage newMessage(String to, int toUserType, int msgType,
      int type, IBody body) {
    MChatMessage message = newMessage(to, toUserType, msgType, type);
    message.setBody(body);
    return message;
  }

  /**
   * Stores the text twice, once inside a TextBody and once in the message's content field.
   */
  public static MChatMessage newTextMessage(String to, int toUserType, int msgType, String content) {
    MChatMessage message = newMessage(to, toUserType, msgType, ContentType.TYPE_TEXT, new TextBody(content));
    message.setContent(content);
    return message;
  }

  public static MChatMessage newImageMessage(String to, int toUserType, int msgType,
      ImageBody imageBody) {
    return newMessage(to, toUserType, msgType, ContentType.TYPE_IMAGE, imageBody);
  }

  public static MChatMessage newVideoMessage(String to, int toUserType, int msgType,
      File thumbnailFile, int duration) {
    VideoBody videoBody = new VideoBody();
    return newMessage(to, toUserType, msgType, ContentType.TYPE_VIDEO, videoBody);
  }

  /**
   * Alt and alt-all messages start with open state 1, which the other factory methods leave
   * untouched.
   */
  public static MChatMessage newAltMessage(String to, int toUserType, int msgType,
      List<String> noticedUserIdList, String messageContent) {
    MChatMessage message = newMessage(to, toUserType, msgType, ContentType.TYPE_ALT,
        new AltBody(noticedUserIdList, messageContent));
    message.setOpenState(1);
    return message;
  }

  public static MChatMessage newAltAllMessage(String to, int toUserType, int msgType,
      String messageContent) {
    MChatMessage message = newMessage(to, toUserType, msgType, ContentType.TYPE_ALT_ALL, new AltAllBody(messageContent));
    message.setOpenState(1);
    return message;
  }

  /**
   * Decodes the payload bytes as UTF-8 and parses them into a message. If parsing yields null, the
   * payload and sequence are logged and an empty message with a fresh UUID takes its place.
   */
  public static MChatMessage deserializeMessage(Packet.Deliver deliver) {
    String payload = deliver.getPayload().toStringUtf8();
    MChatMessage chatMessage = MChatMessage.createByPayload(payload);

    if (chatMessage == null) {
      IMLogger.e(TAG,
          "deserializeMessage chatMessage is null, payload: " + payload + ", seq: " + deliver.getSequence());
      chatMessage = new MChatMessage();
      // This -1 does not survive, because updateMessageFromDeliver then overwrites msgType with
      // the packet's value.
      chatMessage.setMsgType(-1);
      chatMessage.setMessageId(UUID.randomUUID().toString());
    }
    updateMessageFromDeliver(chatMessage, deliver);
    return chatMessage;
  }

  /**
   * Copies routing and timing fields from the packet onto the message, which take precedence over
   * the payload's own values. It also sets send state to 1 and maps the packet's boolean read flag
   * to 1 or 0.
   */
  private static void updateMessageFromDeliver(MChatMessage chatMessage, Packet.Deliver deliver) {

    chatMessage.setSequence(deliver.getSequence());
    chatMessage.setSessionID(String.valueOf(deliver.getSessionID()));

    chatMessage.setFromId(deliver.getFrom());
    chatMessage.setToId(deliver.getTo());

    chatMessage.setFromUserType(deliver.getFromTypeValue());
    chatMessage.setToUserType(deliver.getToTypeValue());
    chatMessage.setServerTime(deliver.getTimestamp());
    chatMessage.setMsgType(deliver.getMsgTypeValue());

    // Must run after the ids, user types and msgType above are set, because setMessageChatId reads
    // them.
    setMessageChatId(chatMessage);

    chatMessage.setSendState(1);
    chatMessage.setReadState(deliver.getReadState() ? 1 : 0);
  }

  /**
   * 计算消息归属的chatId
   */
  public static void setMessageChatId(MChatMessage chatMessage) {
    // For msgType 0, a message that isFromMe reports as its own gets chatId = to. A
    // customer-service wait message gets the csGroupId from its body, keeping its old chatId if
    // the body is missing. A message from user type 2 gets the message's own csGroupId, and any
    // other gets the sender id. Any other msgType uses to; for example, msgType 1 with to "g1"
    // gives chatId "g1".
    if (chatMessage.getMsgType() == 0) {
      if (chatMessage.isFromMe()) {
        chatMessage.setChatId(chatMessage.getTo());
      } else if (chatMessage.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
        // This check comes before the user-type branch, so a wait message from a type-2 sender
        // still takes its group id from the body.
        CustomerServiceWaitBody waitBody = chatMessage.getBodyOf(CustomerServiceWaitBody.class);
        if (waitBody != null) {
          chatMessage.setChatId(waitBody.csGroupId);
        }
      } else if (chatMessage.getFromUserType() == 2) {
        chatMessage.setChatId(chatMessage.getCsGroupId());
      } else {
        chatMessage.setChatId(chatMessage.getFromId());
      }
    } else {
      chatMessage.setChatId(chatMessage.getTo());
    }
  }

}
