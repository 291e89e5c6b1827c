/*
 * Processes offline message sync packets. addSync queues each packet and counts it, and run(),
 * submitted by start() to the caller's executor, takes packets one at a time and passes each to
 * handleSync. handleSync does the work on an internal pool: it deserializes the delivered
 * messages, merges them with stored copies, saves them, updates the conversation and the max
 * sequence, and posts bus events. Progress compares syncCount (packets added) with syncDealCount
 * (packets finished), guarded by lock. The sync completes only after finish() has set isConnectCFM
 * and every added packet is counted. Whichever of finish() or the last worker sees both conditions
 * calls setSyncFinish.
 */
package com.welrerio.im.akc.sdk.runnable.message;

import android.text.TextUtils;
import android.util.Log;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.ArraysMessageEvent;
import com.welrerio.im.akc.db.protocol.event.RefreshConversationEvent;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMNormalHandler;
import com.welrerio.im.akc.util.AKUserSettings;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IChatMsgAnsyle;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.Packet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 离线消息同步任务
 */
public class SyncMessage implements ISyncMessageHandler {
   private final static String TAG = "SyncMessage";
   /**
    * Because its work queue is unbounded, no more than the 10 core threads ever run packet tasks
    * at once.
    */
   private ThreadPoolExecutor executor;
   /**
    * Loop flag for run(). close() and setSyncFinish() set it, but take() only notices after an
    * interrupt.
    */
   private boolean isExit;
   private IClient imClient;
   /**
    * Handle of the run() loop on the caller's executor. Cancelling it with interruption wakes a
    * blocked take().
    */
   private Future future;
   /**
    * Packets added since start(). Completion needs it to equal syncDealCount.
    */
   private volatile int syncCount = 0;
   /**
    * Packets whose task reached its finally block, including tasks that returned early or threw.
    */
   private AtomicInteger syncDealCount = new AtomicInteger(0);
   /**
    * Time of the first packet, used by getTime() for elapsed logging.
    */
   private long beginSyncTime;
   private IChatMsgAnsyle imHandler;
   /**
    * Largest server time among handled messages.
    */
   private AtomicLong syncMaxTime = new AtomicLong(0);

   /**
    * Guards syncConversations and keeps the counter comparison and isConnectCFM consistent between
    * workers and finish().
    */
   private final Object lock = new Object();
   private final Object maxTimeLock = new Object();

   /**
    * Set by finish(). Without it, a caught-up count does not end the sync, because more packets
    * may still arrive.
    */
   private boolean isConnectCFM = false;
   private LinkedBlockingQueue<Packet.Sync> syncs;
   /**
    * Conversations built from messages during this sync. It stays null until start() assigns a
    * fresh list.
    */
   private List<MConversation> syncConversations;

   public SyncMessage(IClient imClient) {
      this.imClient = imClient;
      syncs = new LinkedBlockingQueue<>();
      // close() calls shutdownNow on this pool and start() does not recreate it, so a closed
      // instance cannot take new packet tasks.
      executor = new ThreadPoolExecutor(10, 20, 25, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
      syncConversations = null;
   }

   @Override
   public void start(ExecutorService handler) {
      IMLogger.i(TAG, "[离线消息] " + "start");
      syncConversations = new ArrayList<>();
      syncCount = 0;
      syncDealCount.set(0);
      isExit = false;
      isConnectCFM = false;
      beginSyncTime = 0;
      // Resets all progress state, then runs this object's run() loop on the given executor.
      future = handler.submit(this);
   }


   @Override
   public void addSync(Packet.Sync sync) {
      syncs.offer(sync);
      // Post-increment, so only the first packet (count 0 becomes 1) records the start time and
      // sets sync state 1.
      if (syncCount++ == 0) {
         beginSyncTime = System.currentTimeMillis();
         imClient.setSyncState(1);
      }
      IMLogger.i(TAG, "[离线消息] " + "count ++ => " + syncCount);
   }

   @Override
   public void cfm() {
      finish();
   }

   @Override
   public void close() {
      IMLogger.i(TAG, "[离线消息] " + "close!");
      // The flag alone cannot stop a loop blocked in take(). cancel(true) interrupts it, and
      // shutdownNow interrupts running packet tasks.
      isExit = true;
      if (future != null) {
         future.cancel(true);
      }
      executor.shutdownNow();
   }

   @Override
   public void setHandler(IChatMsgAnsyle imHandler) {
      this.imHandler = imHandler;
   }


   @Override
   public void run() {
      Thread.currentThread().setName("IMSyncRunnable");
      IMLogger.e(TAG, "run...");
      while (!isExit) {
         try {
            // Blocks until a packet is queued. An interrupt from cancel lands in the
            // InterruptedException branch and ends the loop.
            Packet.Sync sync = syncs.take();
            // After logout the loop stops, and packets still queued are not handled.
            if (!imClient.isLogout()) {
               handleSync(sync);
            } else {
               IMLogger.e(TAG, "[离线消息] " + "logout!");
               break;
            }

         } catch (InterruptedException e) {
            IMLogger.e(TAG, "[离线消息] " + "Interrupted...");
            break;
         } catch (Exception e) {
            IMLogger.e(TAG, "[离线消息] " + "error! ", e);
         }
      }
      IMLogger.e(TAG, "exit!");
   }

   private void handleSync(Packet.Sync sync) {

      if (beginSyncTime == 0) {
         beginSyncTime = System.currentTimeMillis();
      }

      // Each packet runs as its own pool task, so packets are handled concurrently and may finish
      // in any order.
      executor.execute(() -> {
         long t = System.currentTimeMillis();

         MConversation conversation = null;
         List<MChatMessage> needSaveMsg = null;
         try {
            if (!imClient.isLogout()) {
               List<Packet.Deliver> delivers = sync.getDeliversList();
               // An empty packet returns here, but the finally block still counts it as dealt.
               if (delivers == null || delivers.isEmpty()) {
                  return;
               }

               List<MChatMessage> messages = new ArrayList<>(delivers.size());
               for (Packet.Deliver deliver : delivers) {
                  messages.add(MessageFactory.deserializeMessage(deliver));
               }
              // One batch lookup of stored copies. They are matched to the new messages by message
              // id below.
              List<MChatMessage> cacheMessage = DBServiceRouter.get().getMessageService().getMessageByMessage(messages);
               needSaveMsg = new ArrayList<>();
               for (MChatMessage message : messages) {

                  // Logging out mid-packet abandons it without saving, though the finally block
                  // still counts it.
                  if (imClient.isLogout()) {
                     IMLogger.e(TAG, "[离线消息] " + "handleSync,logout!");
                     return;
                  }

                  IMLogger.i(TAG, "[离线消息] " + "ChatId:" + message.getChatId()
                      + ",FromId:" + message.getFromId()
                      + ",toId:" + message.getToId()
                      + ",Sequence：" + message.getSequence()
                      + ",ContentType:" + message.getContentType()
                      + ",Body:" + message.getBody()
                  );

                  long ts = System.currentTimeMillis();

                  // 隐藏等待中的群消息
                  checkAndInVisibleWaitMsg(message);

                  // The conversation is resolved from the first message only. A new one is added
                  // to the shared list under lock because tasks run concurrently.
                  if (conversation == null) {
                     conversation = IMService.get().getConversationService().getConversationByMessage(message);
                     if (conversation == null) {
                        conversation = MConversation.from(message);
                        synchronized (lock) {
                           syncConversations.add(conversation);
                        }
                     }
                  }

                  MChatMessage cacheMsg = null;
                  if (cacheMessage != null) {
                     for (MChatMessage chatMessage : cacheMessage) {
                        if (chatMessage.getMessageId().equals(message.getMessageId())) {
                           cacheMsg = chatMessage;
                           break;
                        }
                     }
                  }
                 // A new message is saved if the handler rejects it (onMessage returns false), or
                 // if it accepts it but isNeedSaveMessage still asks for storage.
                 if (cacheMsg == null) {
                   message.setRemindMe(message.isRemindMe());
                   if (!imHandler.onMessage(message, true)) {
                      needSaveMsg.add(message);
                   } else if (IMNormalHandler.isNeedSaveMessage(message)) {
                      needSaveMsg.add(message);
                   }
                  } else {
                     // 已经存在，沿用其数据库id进行更新
                     message.setId(cacheMsg.getId());
                    // A stored copy marked recalled with sequence 0 passes its recall flag and
                    // recaller details to the incoming message.
                    if (cacheMsg.isRecall() && cacheMsg.getSequence() == 0) {
                      message.setRecall(true);
                      message.setRecallUserId(cacheMsg.getRecallUserId());
                      message.setRecallUserName(cacheMsg.getRecallUserName());
                    }
                    // An existing message is always saved with send state 1.
                    if (cacheMsg.getSendState() != 1) {
                      message.setSendState(1);
                    }
                    needSaveMsg.add(message);
                  }

                  recordMaxTime(message);

                  long time = System.currentTimeMillis() - ts;
                  if (time > 50) {
                     IMLogger.w(TAG, "[离线消息] handleSync,SEQ:" + message.getSequence() +
                         ",ContentType:" + message.getContentType() +
                         ",time:" + time + "ms");
                  }

               }

               //保存到数据库
               IMLogger.d(TAG, "[离线消息] handleSync，" + "needSaveMsg size :" + needSaveMsg.size());
              if (needSaveMsg.size() > 0) {
                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(needSaveMsg);
              }


               // 更新会话
               MChatMessage lastMessage = messages.get(messages.size() - 1);

               // Re-read from the last message. This replaces the earlier lookup, and the finally
               // block logs this conversation.
               conversation = IMService.get().getConversationService().getConversationByMessage(lastMessage);
               updateConversation(sync, conversation, lastMessage);

               // 最后一条，保存最大序列号
               if (lastMessage != null) {
                  // Stores the last message's sequence and server time as the user's max sequence.
                  saveMaxSequence(lastMessage,
                      lastMessage.getSequence(), lastMessage.getServerTime());
               }

               // Posts every deserialized message of the packet, including ones that were not
               // saved.
               IMBus.get().post(new ArraysMessageEvent(messages));
            } else {
               IMLogger.e(TAG, "[离线消息] " + "handleSync, logout!");
            }
         } catch (Exception e) {
            IMLogger.e(TAG, "[离线消息] handleSync error!", e);

         } finally {
            // Runs for every outcome, including early returns, so each packet task increments the
            // dealt count exactly once.
            try {
               long time = System.currentTimeMillis() - t;

               String chatId = "";
               int chatType = -1;
               if (conversation != null) {
                  chatId = conversation.getChatId();
                  chatType = conversation.getMsgType();
               }

               int syncDealCountReal;
               boolean done;
               // Incrementing and comparing under one lock pairs the count with isConnectCFM. For
               // example, with syncCount 5, the fifth task gets 5 and finishes if isConnectCFM is
               // set; otherwise finish() later sees 5 - 5 = 0.
               synchronized (lock) {
                  syncDealCountReal = increment();
                  done = syncCount - syncDealCountReal == 0 && isConnectCFM;
               }
               IMLogger.i(TAG, "[离线消息] handleSync,"
                   + "chatId:" + chatId
                   + ",chatType:" + chatType
                   + ",耗时:" + time + "ms"
                   + ",进度:" + (syncCount + "/" + syncDealCountReal));

               // 处理完成
               if (done) {
                  setSyncFinish();
               } else if (syncDealCountReal % 20 == 0) {
                  IMBus.get().post(new RefreshConversationEvent());
               }
            } catch (Exception e) {
               IMLogger.e(TAG, e);
            }
         }
      });
   }

   private void checkAndInVisibleWaitMsg(MChatMessage message) {
      // For messages with from-user type 2 or the customer-service-wait content type, the wait
      // message id stored for that chat is looked up, and that message is marked invisible and
      // saved.
      if (message.getFromUserType() == 2 || message.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
         String msgId = AKUserSettings.get().getUserWaitGroupMsgId(message.getChatId());
         if (!TextUtils.isEmpty(msgId)) {
            IMLogger.i(TAG, "[离线消息] checkAndInVisibleWaitMsg:,chatId:" + message.getChatId() + ",msgId:" + msgId);
            MChatMessage imMessage = DBServiceRouter.get().getMessageService().getMessageByMessageId(msgId);
            imMessage.setInVisible(true);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(imMessage);
         }
      }
   }

   private void recordMaxTime(MChatMessage message) {
      synchronized (maxTimeLock) {
         // The lock makes the compare and the set one step, so concurrent tasks keep the larger
         // time.
         if (syncMaxTime.get() < message.getServerTime()) {
            syncMaxTime.set(message.getServerTime());
         }
      }
   }

   private void updateConversation(Packet.Sync sync, MConversation conversation, MChatMessage lastMessage) {
      // The packet's message total is added as unread count, cast to int below.
      long allUnreadCount = sync.getMsgTotal();

      Log.i(TAG, String.format(Locale.getDefault(), "[离线消息] updateConversation, sync=0x%X, msgTotal=%d, allUnreadCount=%d, readLoc=%d, maxSeq=%d",
          sync.getSessionid(), sync.getMsgTotal(), allUnreadCount, sync.getReadLoc(), sync.getMaxSeq()));

      // 更新会话
      if (conversation != null) {
         Log.i(TAG, "[离线消息] updateConversation, UnreadCount="
             + conversation.getUnreadCount()
             + "+" + allUnreadCount);

         // Moves the conversation to the last message, adds the unread count, undeletes it and
         // saves it.
         conversation.update(lastMessage);
         conversation.addUnreadCount((int) allUnreadCount);
         conversation.setDeleted(false);  // 将会话恢复
         DBServiceRouter.get().getConversationService().saveConversation(conversation);
      }
   }

   private void saveMaxSequence(MChatMessage lastMessage, long maxSeq, long serverTime) {
      IMLogger.d(TAG, "[离线消息] " + "saveMaxSequence,sequence: " + maxSeq);
      Config.userSettings().saveMaxSequence(maxSeq, serverTime);
   }

   /**
    * @return 返回同步进度
    */
   private int increment() {
      synchronized (lock) {
         // Lock re-entry is allowed, since the caller already holds lock. It returns the new
         // count, e.g. 0 becomes 1.
         return syncDealCount.getAndIncrement() + 1;
      }
   }

   /**
    * Marks the end of incoming packets. If every packet is already dealt it completes now;
    * otherwise the last worker completes it.
    */
   public void finish() {
      IMLogger.i(TAG, "[离线消息] " + "接收完成，会话数：" + syncCount + ",耗时：" + getTime() + " ms");
      boolean done;
      synchronized (lock) {
         isConnectCFM = true;
         done = syncCount - syncDealCount.get() == 0;
      }
      if (done) {
         setSyncFinish();
      }
   }

   private void setSyncFinish() {
      IMLogger.i(TAG, "[离线消息] " + "处理完成，耗时：" + getTime() + " ms");
      // Stops the loop by interrupting take(), then sets sync state 2 and posts a final
      // conversation refresh.
      isExit = true;
      future.cancel(true);
      imClient.setSyncState(2);
      IMBus.get().post(new RefreshConversationEvent());
   }

   private long getTime() {
      // Milliseconds since the first packet, or 0 when none arrived.
      return syncCount > 0 ? (System.currentTimeMillis() - beginSyncTime) : 0;
   }
}
