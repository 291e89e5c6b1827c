/*
 * Wraps the IM server and customer-service HTTP endpoints for the chat SDK, turning each request
 * object into an Observable and, in many calls, writing the outcome into the local database
 * through IMDBManager. Message history is paged around a per-conversation list of anchor sequences
 * (minSequences). loadHistoryBefore, loadHistoryAfter and loadHistoryMiddle pick an anchor and
 * read from the database when querySerialMessageCount reports more than 20 messages; otherwise
 * they fetch from the server through loadHistory and then read the database again. Backward
 * fetches append new anchors to the conversation and save it, so the anchor list grows as older
 * pages arrive. The remaining methods cover tokens, group membership and settings, recall, push
 * registration, file transfer and customer-service assignment.
 */
package com.welrerio.im.sdk;

import android.text.TextUtils;

import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.CustomerServerUser;
import com.welrerio.im.sdk.entity.ExclusiveService;
import com.welrerio.im.sdk.entity.Member;
import com.welrerio.im.sdk.entity.MemberInfo;
import com.welrerio.im.sdk.entity.UserInfo;
import com.welrerio.im.sdk.entity.body.AudioBody;
import com.welrerio.im.sdk.entity.body.ImageBody;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.http.HttpHelper;
import com.welrerio.im.sdk.http.IHttpResponse;
import com.welrerio.im.sdk.http.OkHttpHelper;
import com.welrerio.im.sdk.http.ext.AssignCustomServiceParams;
import com.welrerio.im.sdk.http.ext.DefaultRequestExt;
import com.welrerio.im.sdk.http.ext.GroupRequestParams;
import com.welrerio.im.sdk.http.mapping.FileMapping;
import com.welrerio.im.sdk.http.mapping.JSONMapping;
import com.welrerio.im.sdk.http.mapping.ListResponseMapping;
import com.welrerio.im.sdk.http.mapping.ResponseMapping;
import com.welrerio.im.sdk.http.mapping.SimpleResponseMapping;
import com.welrerio.im.sdk.request.AddMemberReq;
import com.welrerio.im.sdk.request.AppDetailReq;
import com.welrerio.im.sdk.request.CreateGroupReq;
import com.welrerio.im.sdk.request.CustomerServiceUserReq;
import com.welrerio.im.sdk.request.GroupDetailReq;
import com.welrerio.im.sdk.request.GroupReq;
import com.welrerio.im.sdk.request.LeaveGroupReq;
import com.welrerio.im.sdk.request.MessageHistoryReq;
import com.welrerio.im.sdk.request.RegisterPushReq;
import com.welrerio.im.sdk.request.RemoveMemberReq;
import com.welrerio.im.sdk.request.RevertMessageReq;
import com.welrerio.im.sdk.request.SilentGroupReq;
import com.welrerio.im.sdk.request.TokenReq;
import com.welrerio.im.sdk.request.UnregisterPushReq;
import com.welrerio.im.sdk.request.UpdateGroupNameReq;
import com.welrerio.im.sdk.request.UpdateGroupNoticeReq;
import com.welrerio.im.sdk.request.UpdateMemberStateReq;
import com.welrerio.im.sdk.request.UserDetailReq;
import com.welrerio.im.sdk.request.renameMemberReq;
import com.welrerio.im.sdk.response.AppDetailResponse;
import com.welrerio.im.sdk.response.GroupDetailResp;
import com.welrerio.im.sdk.util.FileUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Built only through the package-private constructor. It holds one client for the IM API and one
 * for the customer-service API.
 */
public class IMApiManager {

  /**
   * Source-retention marker on uploadFile's type parameter; it does not exist at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FILE_TYPE{

  }

  /**
   * Sent as the "type" form field by uploadFile. uploadMessageAttachment picks the image or audio
   * code from the message's content type.
   */
  private static final int FILE_TYPE_IMAGE  = 1;
  private static final int FILE_TYPE_AUDIO  = 2;
  private static final int FILE_TYPE_VIDEO  = 3;

  /**
   * Per-user property key holding the yyyy-MM-dd date of the last group-news request, so
   * getGroupNewsMessage sends at most one request per date.
   */
  public static final String GROUP_NEWS_REQUEST_TIME = "GROUP_NEWS_REQUEST_TIME";
  /**
   * Set as the content of the group-news message that getGroupNewsMessage builds.
   */
  public static final String GROUP_NEWS_CONTENT      = "GROUP_NEWS";

  ChatManager chatManager;
  private IMApi imApi;
  private CSApi csApi;

  private ISelfHelpRequest selfHelpRequest;

  public ISelfHelpRequest getSelfHelpRequest() {
    return selfHelpRequest;
  }

  public void setSelfHelpRequest(ISelfHelpRequest selfHelpRequest) {
    this.selfHelpRequest = selfHelpRequest;
  }

  /**
   * Reads both base URLs from IMService's configuration, so IMService must be configured before
   * this object is created. The two clients come from different HttpHelper factories.
   */
  IMApiManager(ChatManager chatManager) {
    this.chatManager = chatManager;
    String imApiUrl = IMService.getInstance().getConfiguration().getImApiUrl();
    String csApiUrl = IMService.getInstance().getConfiguration().getCsApiUrl();
    this.imApi = HttpHelper.createApi(imApiUrl,IMApi.class);
    this.csApi = HttpHelper.createApi2(csApiUrl,CSApi.class);
  }

  /**
   * Builds one list around a position: an older half followed by a newer half. Here seq is
   * compared against message server times, so it acts as a time position. Each half is either read
   * directly from the database or fetched from the server and then re-read from the database.
   */
  public Observable<List<ChatMessage>> loadHistoryMiddle(String chatId, long seq){
    Conversation conversation = chatManager.getConversation(chatId);
    List<Long> minSequences = conversation.getMinSequences();
    boolean loadNewMessage = false;
    boolean loadOldMessage = false;
    long afterSeq = 0;
    long beforeSeq = 0;
    // With no anchors yet, the oldest stored message's sequence is recorded as the first anchor if
    // it is nonzero, and the conversation is saved. Both flags are then set, so both halves below
    // are answered from the database with no server request.
    if (minSequences == null || minSequences.isEmpty()){
      ChatMessage minSeqMessage = IMDBManager.get().queryMinSeqMessage(chatId);
      if (minSeqMessage != null){
        afterSeq = minSeqMessage.getSequence();
        if (afterSeq != 0){
          if (minSequences == null){
            conversation.setMinSequences(new ArrayList<>());
          }
          conversation.getMinSequences().add(afterSeq);
          IMDBManager.get().saveConversation(conversation);
        }
      }
      loadNewMessage = true;
      loadOldMessage = true;
    }else{
      // find the first cached min sequence whose message is newer than the given time
      int size = minSequences.size();
      // The loop starts at index 1 so that anchors i-1 and i form a bracket. Example: anchors
      // [500, 300, 100] with server times 9000, 7000 and 4000, and seq 6000. At i=1, 7000 > 6000,
      // so beforeSeq becomes 300 and afterSeq becomes 500.
      for (int i = 1; i < size; i++) {
        long minSeq = minSequences.get(i);
        long serverTime = IMDBManager.get().queryMessage(minSeq).getServerTime();
        if (serverTime > seq){
          beforeSeq = minSeq;
          afterSeq = minSequences.get(i - 1);
          break;
        }
      }
      // No anchor is later than seq. The last anchor in the list becomes the start for the older
      // half, and the newer half is read from the database only.
      if (beforeSeq == 0){
        afterSeq = minSequences.get(minSequences.size() - 1);
        loadOldMessage = true;
      }
    }
    Observable<List<ChatMessage>> loadOldMessageOb;
    if (loadNewMessage){
      loadOldMessageOb = Observable.just(IMDBManager.get().queryMessage(chatId, seq));
    }else{
      // Counts stored messages between the anchor's server time and seq. More than 20 means the
      // database is used directly; otherwise a backward page is fetched from the anchor first.
      ChatMessage maxSeqMessageBefore = IMDBManager.get().queryMessage(afterSeq);
      long serializeCount = IMDBManager.get().querySerialMessageCount(chatId,
          maxSeqMessageBefore.getServerTime(), seq);
      if (serializeCount > 20){
        loadOldMessageOb = Observable.just(IMDBManager.get().queryMessage(chatId, seq));
      }else{
        // The mapping lambda ignores the fetched list and reads the database again. It takes the
        // last message stored for seq and returns messages between that sequence and the anchor's
        // sequence. It returns an empty list when nothing is stored or when that last sequence is
        // 0.
        loadOldMessageOb = queryMessagesBefore(conversation, afterSeq, seq)
            .d(messages ->{
              List<ChatMessage> localMessages = IMDBManager.get().queryMessage(chatId, seq);
              if (localMessages == null || localMessages.isEmpty()){
                return new ArrayList<ChatMessage>(0);
              }
              long lastMessageSeq = localMessages.get(localMessages.size() - 1).getSequence();
              if (lastMessageSeq == 0){
                return new ArrayList<ChatMessage>(0);
              }
              return IMDBManager.get().queryMessagesBySeq(lastMessageSeq, maxSeqMessageBefore.getSequence());
            });
      }
    }

    Observable<List<ChatMessage>> loadNewMessageOb;
    if (loadOldMessage){
      loadNewMessageOb = Observable.just(IMDBManager.get().queryMessageAfterWithLimit(chatId, seq - 1));
    }else{
      // Mirrors the older half, but uses the bracketing newer anchor beforeSeq and counts from seq
      // up to that anchor's server time.
      ChatMessage maxSeqMessageBefore = IMDBManager.get().queryMessage(beforeSeq);
      long serializeCount = IMDBManager.
          get().querySerialMessageCount(chatId,seq,maxSeqMessageBefore.getServerTime());
      if (serializeCount > 20){
        loadNewMessageOb = Observable.just(IMDBManager.get().queryMessageAfterWithLimit(chatId, seq - 1));
      }else{
        // The forward fetch starts from the sequence that queryMaxSeqMessageBefore returns for
        // beforeSeq, rather than from beforeSeq itself.
        loadNewMessageOb = queryMessagesAfter(conversation,
            IMDBManager.get().queryMaxSeqMessageBefore(chatId, beforeSeq),seq)
            .d(messages ->{
              List<ChatMessage> localMessages = IMDBManager.get().queryMessage(chatId, seq);
              if (localMessages == null || localMessages.isEmpty()){
                return new ArrayList<ChatMessage>(0);
              }
              long lastMessageSeq = localMessages.get(localMessages.size() - 1).getSequence();
              if (lastMessageSeq == 0){
                return new ArrayList<ChatMessage>(0);
              }
              return IMDBManager.get().queryMessagesBySeq(lastMessageSeq, maxSeqMessageBefore.getSequence());
            });
      }
    }

    // Joins the two halves into a list sized exactly to hold both, with the older half first.
    return Observable.b(loadOldMessageOb, loadNewMessageOb, (messages, messages2) ->{
      List<ChatMessage> chatMessages = new ArrayList<>(messages.size() + messages2.size());
      chatMessages.addAll(messages);
      chatMessages.addAll(messages2);
      return chatMessages;
    });
  }

  /**
   * Finds the start for the next older page: the last anchor in the list, or the database's
   * minimum sequence for the chat when no anchors exist.
   */
  public Observable<List<ChatMessage>> loadHistoryBefore(String chatId, long seq){
    Conversation conversation = chatManager.getConversation(chatId);
    List<Long> minSequences = conversation.getMinSequences();
    long lastSeq;
    if (minSequences == null || minSequences.isEmpty()){
      lastSeq = IMDBManager.get().queryConversationMinSeq(chatId);
      // A Long.MAX_VALUE minimum is treated as "nothing stored": it becomes 0, so an empty list is
      // returned and no anchor is recorded.
      if (lastSeq == Long.MAX_VALUE){
        lastSeq = 0;
      }
      if (lastSeq != 0){
        if (minSequences == null){
          conversation.setMinSequences(new ArrayList<>());
        }
        conversation.getMinSequences().add(lastSeq);
        IMDBManager.get().saveConversation(conversation);
      }
    }else{
      lastSeq = minSequences.get(minSequences.size() - 1);
    }

    if (lastSeq == 0){
      return Observable.just(new ArrayList<>(0));
    }else{
      // The anchor's own message must be in the database. Its server time bounds the count, and
      // without it an empty list is returned.
      ChatMessage lastMessage = IMDBManager.get().queryMessage(lastSeq);
      if (lastMessage == null){
        return Observable.just(new ArrayList<>(0));
      }
      long serialMessageCount = IMDBManager.get().querySerialMessageCount(chatId, lastMessage.getServerTime(), seq);
      // More than 20 stored messages between the anchor time and seq are enough to answer from the
      // database without a server fetch.
      if (serialMessageCount > 20){
        return Observable.just((IMDBManager.get().queryMessage(chatId, seq)));
      }
      return queryMessagesBefore(conversation, lastSeq, seq);
    }
  }

  /**
   * Loads messages after seq. With zero or one anchor, or with no anchor whose message is later
   * than seq, the result comes straight from the database.
   */
  public Observable<List<ChatMessage>> loadHistoryAfter(String chatId, long seq){
    Conversation conversation = chatManager.getConversation(chatId);
    List<Long> minSequences = conversation.getMinSequences();
    boolean needNewHistory = false;
    long beforeSeq = 0;
    if (minSequences == null || minSequences.isEmpty()){
      needNewHistory = true;
    }else if (minSequences.size() == 1){
      needNewHistory = true;
    }else{
      // find the first cached min sequence whose message is newer than the given time
      int size = minSequences.size();
      // Takes the first anchor from index 1 onward whose message is later than seq. Index 0 is
      // skipped, unlike in loadHistoryMiddle, where it serves as the lower end of a bracket.
      for (int i = 1; i < size; i++) {
        long minSeq = minSequences.get(i);
        ChatMessage message = IMDBManager.get().queryMessage(minSeq);
        if (message.getServerTime() > seq){
          beforeSeq = minSeq;
          break;
        }
      }
      needNewHistory = beforeSeq == 0;
    }
    if (needNewHistory){
      return Observable.just(IMDBManager.get().queryMessageAfterWithLimit(chatId, seq));
    }else{
      ChatMessage beforeMessage = IMDBManager.get().queryMessage(beforeSeq);
      // Counts stored messages from seq up to the anchor's server time. More than 20 means the
      // database alone answers.
      long serialMessageCount = IMDBManager.get().querySerialMessageCount(chatId, seq, beforeMessage.getServerTime());
      if (serialMessageCount > 20){
        return Observable.just(IMDBManager.get().queryMessageAfterWithLimit(chatId, seq));
      }
      // The mapping lambda ignores the fetched list. It rereads the messages stored for seq and
      // returns those from the last one's sequence to the anchor's sequence, or an empty list when
      // none are stored or that sequence is 0.
      return queryMessagesAfter(conversation, IMDBManager.get().queryMaxSeqMessageBefore(chatId, beforeSeq), seq)
              .d(messages ->{
                List<ChatMessage> localMessages = IMDBManager.get().queryMessage(chatId, seq);
                if (localMessages == null || localMessages.isEmpty()){
                  return new ArrayList<ChatMessage>(0);
                }
                long lastMessageSeq = localMessages.get(localMessages.size() - 1).getSequence();
                if (lastMessageSeq == 0){
                  return new ArrayList<ChatMessage>(0);
                }
                return IMDBManager.get().queryMessagesBySeq(lastMessageSeq, beforeMessage.getSequence());
              });
    }
  }

  /**
   * Fetches an older page from the server through loadHistory, which may append an anchor, then
   * returns what the database holds for the chat from the computed start time.
   */
  private Observable<List<ChatMessage>> queryMessagesBefore(Conversation conversation,
      final long lastMinSeq, long seq){
    return loadHistory(conversation, lastMinSeq, true)
        .c(chatMessages -> {
          // Local reading starts at the later of the last fetched message's server time and seq.
          // Example: 1000 and 1500 give 1500; 1800 and 1500 give 1800. With nothing fetched,
          // reading starts at seq.
          long seq2 = chatMessages.isEmpty() ? seq : chatMessages.get(chatMessages.size() - 1).getServerTime();
          if (seq2 < seq){
            seq2 = seq;
          }
          return IMDBManager.get().queryMessage(conversation.getChatId(), seq2);
        });
  }

  /**
   * Fetches a newer page from lastMinSeq, then reads the database after the earlier of seq and the
   * last fetched message's server time. Example: 1800 and 1500 give 1500; 1000 and 1500 give 1000.
   */
  private Observable<List<ChatMessage>> queryMessagesAfter(Conversation conversation,
      final long lastMinSeq, long seq){
    return loadHistory(conversation, lastMinSeq, false)
        .c(chatMessages -> {
          long seq2 = chatMessages.isEmpty() ? seq : chatMessages.get(chatMessages.size() - 1).getServerTime();
          if (seq2 > seq){
            seq2 = seq;
          }
          return IMDBManager.get().queryMessageAfterWithLimit(conversation.getChatId(), seq2);
        }).a(AndroidSchedulers.mainThread());
  }

  /**
   * A non-empty cached token is returned at once with no request. Otherwise the server is asked
   * with the user id, and a non-empty "token" field is stored in IMProperties before it is
   * emitted.
   */
  public Observable<String> refreshToken(String imUserId) {
    String token = IMProperties.getUserToken();
    if (TextUtils.isEmpty(token)){
      TokenReq request = new TokenReq(imUserId);
      return imApi.refreshToken(request)
          .b(Schedulers.b())
          .c(new ResponseMapping<JSONObject, String>() {
            @Override
            public boolean acceptNull(JSONObject bodyData) {
              return false;
            }

            @Override
            public String convert(JSONObject bodyData) {
              String token = "";
              // A null body or an empty "token" field yields "" and leaves the stored token
              // unchanged.
              if (bodyData == null){
                return token;
              }else{
                token = bodyData.getString("token");
                if (TextUtils.isEmpty(token)){
                  return "";
                }
              }
              IMProperties.setUserToken(token);
              Log.d("IMService", "refreshToken success");
              return token;
            }
          })
          .a(AndroidSchedulers.mainThread());
    }else{
      return Observable.just(token);
    }
  }
  /**
   * The current user is sent as the creating member, using the user name from IMProperties. The
   * value in the response becomes the chat id of a new GROUP conversation with the given title,
   * which is not saved here.
   */
  public Observable<Conversation> createRoom(String titile, List<Member> persons){
    CreateGroupReq request = new CreateGroupReq(titile,
        new MemberInfo(IMProperties.getUserId(), IMProperties.getUser()),
        MemberInfo.getRequestMemberInfo(persons));
    return imApi.createRoom(request)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread())
        .c(chatId -> new Conversation(chatId, titile, ChatType.GROUP));
  }

  /**
   * After a response, the returned member list is also written to the local group record for
   * roomId.
   */
  public Observable<List<Member>> queryMembers(String roomId){
    GroupReq req = new GroupReq(roomId);
    return imApi.queryMembers(req)
        .b(Schedulers.b())
        .c(new ListResponseMapping<>())
        .b(groupMembers -> IMDBManager.get().addGroupMember(roomId, groupMembers))
        .a(AndroidSchedulers.mainThread());
  }
  public Observable<JSONObject> addMembers(String roomId, List<Member> newMembers){
    Conversation conversation = IMService.getChatManager().getConversation(roomId);
    // The inviter's display name is the conversation nickname when the conversation is known, and
    // the stored user name otherwise.
    MemberInfo master = new MemberInfo(IMProperties.getUserId(),
        conversation == null ? IMProperties.getUser() : conversation.getNickname());
    AddMemberReq request = new AddMemberReq(roomId, master,
        MemberInfo.getRequestMemberInfo(newMembers));
    // After success, the local group gets the members that were passed in, not members read from
    // the response.
    return imApi.addMembers(request)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread())
        .c(new JSONMapping())
        .b(bodyData -> IMDBManager.get().addGroupMember(roomId, newMembers));
  }
  public Observable<JSONObject> removeMembers(String roomId, List<Member> removeMembers){
    RemoveMemberReq request = new RemoveMemberReq(roomId,
        MemberInfo.getRequestMemberInfo(removeMembers));
    // After success, the passed-in members are removed from the local database.
    return imApi.removeMembers(request)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().removeGroupMember(removeMembers));
  }

  public Observable<JSONObject> updateMemberStatus(String roomId, List<Member> members, boolean acitve){
    UpdateMemberStateReq request = new UpdateMemberStateReq(roomId, acitve
        , MemberInfo.getRequestMemberInfo(members));
    // The same active flag goes to the server and, after success, to the local member records
    // through enableMember.
    return imApi.updateMemberStatus(request)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().enableMember(members, acitve));
  }


  /**
   * Requests one page of history starting at the given sequence, with forwarder choosing the
   * direction, and converts each entry of the response's "data" array into a ChatMessage marked
   * successful.
   */
  private Observable<List<ChatMessage>> loadHistory(Conversation conversation,final long sequence,
      boolean forwarder){
    MessageHistoryReq request = new MessageHistoryReq(conversation.getChatId(),
        conversation.getUserType(), conversation.getMsgType(), sequence, forwarder);
    return imApi.loadHistory(request)
        .b(Schedulers.b())
        .c(bodyData -> {
          if (bodyData == null){
            return new ArrayList<ChatMessage>(0);
          }

          JSONArray data = bodyData.getJSONArray("data");
          int length = data.size();
          ArrayList<ChatMessage> chatMessages = new ArrayList<>(length);
          for (int i = 0; i < length; i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            ChatMessage chatMessage = JSON.toJavaObject(jsonObject, ChatMessage.class);
            // After the bean conversion, the body is rebuilt from the entry's raw contentType
            // field.
            ChatMessage.wrapBody(chatMessage, jsonObject.getIntValue("contentType"));
            chatMessage.setState(MessageStatus.success);
            chatMessages.add(chatMessage);
          }
          return chatMessages;
        })
        .a(AndroidSchedulers.mainThread())
        .b(chatMessages -> {
          // Only backward loads record the oldest fetched sequence as a new anchor and persist the
          // conversation. The list must already exist here; callers seed it before passing a
          // nonzero anchor.
          if (forwarder){
            // Example: anchor 300 and fetched sequences 290, 280 and 250 append 250. An empty
            // page, or one with nothing below 300, appends nothing and does not save.
            long oldestSeq = sequence;
            for (ChatMessage chatMessage : chatMessages) {
              if (chatMessage.getSequence() < oldestSeq){
                oldestSeq = chatMessage.getSequence();
              }
            }
            if (oldestSeq < sequence){
              conversation.getMinSequences().add(oldestSeq);
              IMDBManager.get().saveConversation(conversation);
            }
          }
        });
  }

  public Observable<List<AppDetailResponse>> getAppDetail(List<String> enterpriseIds) {
    AppDetailReq request = new AppDetailReq(enterpriseIds);
    return imApi.getAppDetail(request)
        .b(Schedulers.b())
        .c(new ListResponseMapping<>())
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * All chat ids go in one request, and the list mapping returns the group details.
   */
  public Observable<List<GroupDetailResp>> getGroupDetail(String... chatIds) {
    GroupDetailReq request = new GroupDetailReq(chatIds);
    return imApi.getGroupDetail(request)
        .b(Schedulers.b())
        .c(new ListResponseMapping<>())
        .b(groups -> {
        })
        .a(AndroidSchedulers.mainThread());
  }


  public Observable<JSONObject> renameGroup(String chatId, String groupName){
    Conversation conversation = IMService.getChatManager().getConversation(chatId);
    // Sends the acting user's id and the conversation nickname, so the conversation must already
    // be known. After success, the local group name is changed.
    UpdateGroupNameReq request = new UpdateGroupNameReq(chatId, groupName, IMProperties.getUserId(),
        conversation.getNickname());
    return imApi.renameGroup(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().changeGroupName(chatId, groupName))
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * Renames only the current user within the chat. Nothing is updated locally.
   */
  public Observable<JSONObject> renameMember(String chatId, String newName){
    String userId =IMProperties.getUserId();
    renameMemberReq request = new renameMemberReq(chatId, userId, newName);
    return imApi.renameMember(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .a(AndroidSchedulers.mainThread());
  }


  /**
   * The notice is sent with the current user's id. No local record is changed.
   */
  public Observable<JSONObject> updateGroupNotice(String chatId, String notice) {
    UpdateGroupNoticeReq request = new UpdateGroupNoticeReq(chatId, notice, IMProperties.getUserId());
    return imApi.updateGroupNotice(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<JSONObject> removeGroup(String chatId){
    GroupReq req = new GroupReq(chatId);
    // After success, the group is deleted from the local database.
    return imApi.removeGroup(req)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().removeGroup(chatId))
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<JSONObject> leaveGroup(String chatId){
    // The current user's member record must be in the database. Its id and name go in the request,
    // and after success that same record is removed locally.
    Member member = IMDBManager.get().queryGroupMember(chatId, IMProperties.getUserId());
    LeaveGroupReq request = new LeaveGroupReq(chatId, member.getUserId(), member.getName());
    return imApi.leaveGroup(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().removeGroupMember(chatId, member))
        .a(AndroidSchedulers.mainThread());
  }


  /**
   * 将指定群组静音
   * @param groupId 群组ID
   * */
  public Observable<JSONObject> silentGroup(String groupId, int type, boolean isSilentSelf){
    // type is passed to the server unchanged, while only isSilentSelf is applied to the local
    // group record after success.
    SilentGroupReq request = new SilentGroupReq(groupId, type, IMProperties.getUserId(), isSilentSelf);
    return imApi.silentGroup(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .b(bodyData -> IMDBManager.get().silentGroup(groupId, isSilentSelf))
        .a(AndroidSchedulers.mainThread());
  }


  public Observable<JSONObject> recallMessage(ChatMessage... chatMessage){
    RevertMessageReq.RevertMessageInfo[] infos = new RevertMessageReq.
        RevertMessageInfo[chatMessage.length];
    // The conversation comes from the first message's chat id, and the displayed name is its
    // nickname, or the user id when the nickname is empty.
    Conversation conversation = IMService.getChatManager().getConversation(chatMessage[0].getChatId());
    String userId = IMProperties.getUserId();
    String userName = TextUtils.isEmpty(conversation.getNickname()) ? IMProperties.getUserId() : conversation.getNickname();

    // messages to or from customer service (user type 2) are recalled through a separate API
    boolean containCS = false;
    ChatMessage csMessage = null;
    int length = chatMessage.length;

    for (int i = 0, length1 = length; i < length1; i++) {
      ChatMessage message = chatMessage[i];
      // Once any message has user type 2 on either side, containCS stays true, and every later
      // message replaces csMessage. Example: normal A, then B with type 2, then normal C gives
      // infos[0] for A and csMessage C, and the customer-service path is taken.
      if (message.getFromUserType() == 2 || message.getToUserType() == 2){
        containCS = true;
      }
      if (containCS){
        csMessage = message;
      }else{
        RevertMessageReq.RevertMessageInfo info = new RevertMessageReq
            .RevertMessageInfo(message.getFromId(), message.getToId(),
            userId, userName, message.getMessageId(), message.getSequence());
        infos[i] = info;
      }
    }
    if (containCS){
      // The customer-service request carries a single undoMsg object built from csMessage and
      // userName.
      JSONObject request = new JSONObject();
      if (csMessage != null){
        JSONObject undoMsg = new JSONObject();
        undoMsg.put("fromId", csMessage.getFromId());
        undoMsg.put("toId", csMessage.getToId());
        undoMsg.put("name", userName);
        undoMsg.put("msgId", csMessage.getMessageId());
        undoMsg.put("seq", csMessage.getSequence());
        request.put("undoMsg", undoMsg);
      }

      return imApi.recallCSMessage(request)
          .b(Schedulers.b())
          .c(JSONMapping.INSTANCE)
          .b(AndroidSchedulers.mainThread())
          .b(bodyData -> {
            // After success, every message passed in is marked as recalled locally with the same
            // notice, which embeds userName.
            String notifyMsg = "??????" + userName + "????????????";
            for (ChatMessage message : chatMessage) {
              IMDBManager.get().revertMessage(notifyMsg, message);
            }
          })
          .a(AndroidSchedulers.mainThread());
    }else{
      // Carries one RevertMessageInfo per message, in the order the caller gave them.
      RevertMessageReq request = new RevertMessageReq(infos);
      return imApi.recallMessage(request)
          .b(Schedulers.b())
          .c(JSONMapping.INSTANCE)
          .b(AndroidSchedulers.mainThread())
          .b(bodyData -> {
            String notifyMsg = "??????" + userName + "????????????";
            for (ChatMessage message : chatMessage) {
              IMDBManager.get().revertMessage(notifyMsg, message);
            }
          })
          .a(AndroidSchedulers.mainThread());
    }
  }

  public Observable<JSONObject> registerPush(String deviceToken, int platformCode){
    // Uses the client id stored in IMProperties, while unregisterPush takes the client id from the
    // caller.
    RegisterPushReq request = new RegisterPushReq(IMProperties.getClientId(),
        deviceToken, platformCode, true);
    return imApi.registerPush(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<JSONObject> unregisterPush(String deviceToken, String clientId, int platformCode){
    UnregisterPushReq request = new UnregisterPushReq(deviceToken, clientId, platformCode);
    return imApi.unregisterPush(request)
        .b(Schedulers.b())
        .c(JSONMapping.INSTANCE)
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<List<UserInfo>> getUserDetails(String... imUserId){
    // All user ids go in one request, and the list mapping returns the user details.
    UserDetailReq request = new UserDetailReq(imUserId);
    return imApi.getUserDetails(request)
        .b(Schedulers.b())
        .c(new ListResponseMapping<>())
        .b(userInfos -> {
        })
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<List<Conversation>> getCustomerServiceGroup(String merchantCode, int locationType) {
    GroupRequestParams params = new GroupRequestParams();
    params.locationType = locationType;
    // merchantCode is set only when non-empty, so an empty code is left out of the request.
    if (!TextUtils.isEmpty(merchantCode)) {
      params.merchantCode = merchantCode;
    }

    // The full endpoint URL is passed through the default-params callback, and the string it
    // returns is the URL that is actually requested.
    String url = DefaultRequestExt.getInstance()
        .getDefaultRequestParamsCallback()
        .requestDefaultRequestParams("",
            IMService.getInstance().getConfiguration().getCsApiUrl() +
                "/akucun-cs-aggregate-api/aggregate/api/v1.0/customer/queryParentGroup");

    return csApi.getCustomerServiceGroup(url, params)
        .b(Schedulers.b())
        .c(group -> {
          // Each GroupResp becomes a Conversation, in response order.
          List<Conversation> groups = new ArrayList<>(group.size());
          for (GroupResp groupResp : group) {
            groups.add(groupResp.toConversation());
          }
          return groups;
        })
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<List<CustomerServerUser>> getCustomerServiceUser(List<String> akids){
    // All ids go in one request, and the list mapping returns the customer-service users.
    CustomerServiceUserReq request = new CustomerServiceUserReq(akids);
    return imApi.getCustomerServiceUser(request)
        .b(Schedulers.b())
        .c(new ListResponseMapping<>())
        .b(customerServerUsers -> {
        } )
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<ChatMessage> getGroupNewsMessage(Conversation conversation){
    // Today's date comes from the expected server time, formatted yyyy-MM-dd in the default
    // locale, and is compared with the stored date.
    Date date = new Date(IMService.getInstance().getExpectServerTime());
    String todayCS = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    String lastRequestDate = IMProperties.getUserString(GROUP_NEWS_REQUEST_TIME);
    boolean needRequest = !TextUtils.equals(todayCS, lastRequestDate);
    if (needRequest){
      // The date is stored before the request is made, so that day counts as used even if the
      // request fails.
      IMProperties.setUserString(GROUP_NEWS_REQUEST_TIME, todayCS);
      return imApi.getGroupNews()
          .b(Schedulers.b())
          .c(response ->{
            // An empty response maps to null. Otherwise a group text message from the "message"
            // field is built, with state 7, group-news content, voice-read false and the chat id
            // as sender name.
            if (response.isEmpty()){
              return null;
            }
            ChatMessage message = ChatMessage
                .parseTextMessage(response.getString("message"),
                    MessageStatus.success, IMConstant.CHAT_OBJECT_TYPE.GROUP,
                    conversation.getChatId(), IMProperties.getUserId(), GROUP_NEWS_CONTENT);
            message.setState(7);
            message.setContent(GROUP_NEWS_CONTENT);
            message.setVoiceRead(false);
            message.setFromName(conversation.getChatId());
            return  message;
          })
          .a(AndroidSchedulers.mainThread());
    }
    // When news was already requested today, null is returned instead of an Observable, so callers
    // must check for null.
    return null;
  }



  private Observable<JSONObject> uploadFile(@FILE_TYPE int type, String path){
    String fileServerUrl = IMService.getInstance().getConfiguration().getFileServerUrl();
    // Builds a multipart form with a "type" part and a "file" part. The file part uses the path as
    // its file name and a MIME type guessed from the path, and the form is posted to the
    // configured file-server URL.
    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.e);
    builder.addFormDataPart("type", String.valueOf(type))
        .addFormDataPart("file", path, RequestBody.create(OkHttpHelper.guessMimeType(path),
        new File(path)));
    return imApi.uploadFile(fileServerUrl, builder.build())
        .b(Schedulers.b())
        .c(new JSONMapping())
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<JSONObject> uploadMessageAttachment(ChatMessage message){
    int type = -1;
    String path = "";
    int contentType = message.getContentType();
    // Content type 1 uploads the image and 2 uploads the audio. Without a stored file path, the
    // path is the app's image or audio directory plus the body's file name.
    if (contentType == 1){
      ImageBody imageBody = (ImageBody) message.getBody();
      path = imageBody.filePath;
      if (TextUtils.isEmpty(path)){
        path = FileUtils.getImageDir(IMService.getInstance().getContext()).getAbsolutePath() +
            "/" + imageBody.filename;
      }
      type = FILE_TYPE_IMAGE;
    }else if (contentType == 2){
      AudioBody audioBody = (AudioBody) message.getBody();
      path = audioBody.filePath;
      if (TextUtils.isEmpty(path)){
        path = FileUtils.getAudioDir(IMService.getInstance().getContext()).getAbsolutePath() +
            "/" + audioBody.filename;
      }
      type = FILE_TYPE_AUDIO;
    }
    // For any other content type, type stays -1 and the path stays empty when passed to
    // uploadFile.
    return uploadFile(type, path);
  }

  public Observable<File> downloadFile(String url, String fileName){
    // FileMapping turns the downloaded response into a File named by fileName.
    return imApi.downloadFile(url)
        .b(Schedulers.b())
        .c(new FileMapping(fileName))
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<ExclusiveService> getExclusiveService(String akid){
    return imApi.getExclusiveService(akid)
        .b(Schedulers.b())
        .c(new SimpleResponseMapping<ExclusiveService>(){
          @Override
          public ExclusiveService apply(IHttpResponse<ExclusiveService> bodyData)
              throws Exception {
            // Logs the whole response as JSON before the default mapping extracts the result.
            Log.e("lg","\u4e13\u4eab\u670d\u52a1\u5217\u8868=========="+JSON.toJSONString(bodyData));
            return super.apply(bodyData);
          }
        })
        .a(AndroidSchedulers.mainThread());
  }

  public Observable<JSONObject> assignCustomerService(String akid, String parentGroupId, int fromWay){
    AssignCustomServiceParams params = new AssignCustomServiceParams();
    params.akid = akid;
    params.parentGroupId = parentGroupId;
    // location is sent only for a positive fromWay: 3 becomes "3", while 0 or a negative value
    // leaves it unset.
    if (fromWay > 0){
      params.location = String.valueOf(fromWay);
    }

    String url = DefaultRequestExt.getInstance()
            .getDefaultRequestParamsCallback()
            .requestDefaultRequestParams("",
                    IMService.getInstance().getConfiguration().getCsApiUrl() +
                            "/akucun-cs-aggregate-api/aggregate/api/v1.0/customer/distributeCustomer");

    // The URL is built the same way as in getCustomerServiceGroup, and the raw JSON response is
    // returned without a mapping step.
    return csApi.assignCustomerService(url,params)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread());
  }

}
