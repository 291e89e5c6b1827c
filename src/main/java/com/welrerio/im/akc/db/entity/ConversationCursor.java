/*
 * Writes a Conversation into the ObjectBox store by passing its fields to a native cursor in a
 * fixed series of collect calls. It reads each property id once from Conversation_, so the two
 * classes must agree on every persisted field. The minSequences list is turned into JSON by a
 * SequenceListConvert that each cursor holds. The nested Factory, exposed by Conversation_, is how
 * the store obtains new cursors.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class ConversationCursor extends Cursor<Conversation> {
  private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;

  /**
   * Property ids are copied from Conversation_ once, when the class loads, so put does not look
   * them up on every call.
   */
  private static final int __ID_sessionID = Conversation_.sessionID.id;
  private static final int __ID_chatId = Conversation_.chatId.id;
  private static final int __ID_chatName = Conversation_.chatName.id;
  private static final int __ID_avatar = Conversation_.avatar.id;
  private static final int __ID_userType = Conversation_.userType.id;
  private static final int __ID_msgType = Conversation_.msgType.id;
  private static final int __ID_chatTime = Conversation_.chatTime.id;
  private static final int __ID_unreadCount = Conversation_.unreadCount.id;
  private static final int __ID_lastMessageId = Conversation_.lastMessageId.id;
  private static final int __ID_lastMessageUserName = Conversation_.lastMessageUserName.id;
  private static final int __ID_preview = Conversation_.preview.id;
  private static final int __ID_minSequences = Conversation_.minSequences.id;
  private static final int __ID_nickname = Conversation_.nickname.id;
  private static final int __ID_unDisturb = Conversation_.unDisturb.id;
  private static final int __ID_isMonitor = Conversation_.isMonitor.id;
  private static final int __ID_chatStatus = Conversation_.chatStatus.id;
  private static final int __ID_roomNotice = Conversation_.roomNotice.id;
  private static final int __ID_roomStatus = Conversation_.roomStatus.id;
  private static final int __ID_unreadRemindCount = Conversation_.unreadRemindCount.id;
  private static final int __ID_startTime = Conversation_.startTime.id;
  private static final int __ID_endTime = Conversation_.endTime.id;
  private static final int __ID_isDeleted = Conversation_.isDeleted.id;
  private static final int __ID_roomType = Conversation_.roomType.id;
  private static final int __ID_sid = Conversation_.sid.id;
  private static final int __ID_groupChannel = Conversation_.groupChannel.id;

  /**
   * Created once per cursor and reused on every put.
   */
  private final Conversation.SequenceListConvert minSequencesConverter = new Conversation.SequenceListConvert();

  public ConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Conversation_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Conversation entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Sends the entity in six collect calls that all add to one record. The first call carries
   * PUT_FLAG_FIRST to open the record, and the last carries PUT_FLAG_COMPLETE together with the
   * entity id to finish it and return the id. Any new call must stay between these two.
   */
  @Override
  public final long put(Conversation entity) {
    String chatId = entity.getChatId();
    // Passing 0 instead of a property id marks the slot as empty, so a null string leaves its
    // property unwritten instead of storing a value. The other nullable fields follow the same
    // pattern.
    int __id3 = chatId != null ? __ID_chatId : 0;
    String chatName = entity.getChatName();
    int __id4 = chatName != null ? __ID_chatName : 0;
    String avatar = entity.getAvatar();
    int __id5 = avatar != null ? __ID_avatar : 0;
    String lastMessageId = entity.getLastMessageId();
    int __id10 = lastMessageId != null ? __ID_lastMessageId : 0;
    // Each collect400000 call carries four strings, so the eleven strings and the converted list
    // go out in three batches of four.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id3, chatId, __id4, chatName, __id5, avatar, __id10, lastMessageId);

    String lastMessageUserName = entity.getLastMessageUserName();
    int __id11 = lastMessageUserName != null ? __ID_lastMessageUserName : 0;
    String preview = entity.getPreview();
    int __id12 = preview != null ? __ID_preview : 0;
    List<Long> minSequences = entity.getMinSequences();
    int __id22 = minSequences != null ? __ID_minSequences : 0;
    String nickname = entity.getNickname();
    int __id14 = nickname != null ? __ID_nickname : 0;
    // The list is converted only when it is non-null, so the converter never receives null here.
    collect400000(cursor, 0, 0, __id11, lastMessageUserName, __id12, preview, __id22, __id22 != 0 ? minSequencesConverter.convertToDatabaseValue(minSequences) : null, __id14, nickname);

    String roomNotice = entity.getRoomNotice();
    int __id21 = roomNotice != null ? __ID_roomNotice : 0;
    String startTime = entity.getStartTime();
    int __id28 = startTime != null ? __ID_startTime : 0;
    String endTime = entity.getEndTime();
    int __id29 = endTime != null ? __ID_endTime : 0;
    String sid = entity.getSid();
    int __id30 = sid != null ? __ID_sid : 0;
    collect400000(cursor, 0, 0, __id21, roomNotice, __id28, startTime, __id29, endTime, __id30, sid);

    // Only the numeric slots are filled: sessionID, chatTime and four int properties. The 0/null
    // pairs before them and the zeros after them are empty slots, marked by id 0.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_sessionID, entity.getSessionID(), __ID_chatTime, entity.getChatTime(), __ID_userType, entity.getUserType(), __ID_msgType, entity.getMsgType(), __ID_unreadCount, entity.getUnreadCount(), __ID_chatStatus, entity.getChatStatus(), 0, 0, 0, 0);
    // Carries the four remaining int properties, widened into long slots.
    collect004000(cursor, 0, 0, __ID_roomStatus, entity.getRoomStatus(), __ID_unreadRemindCount, entity.getUnreadRemindCount(), __ID_roomType, entity.getRoomType(), __ID_groupChannel, entity.getGroupChannel());
    // The booleans are sent as 1 or 0. The id passed here decides the outcome: 0 makes the store
    // insert a row with a new id, and a nonzero id overwrites the row that has it.
    long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_unDisturb, entity.isUnDisturb() ? 1 : 0, __ID_isMonitor, entity.isMonitor() ? 1 : 0, __ID_isDeleted, entity.isDeleted() ? 1 : 0, 0, 0);
    // Writing the id back makes a later put of the same object update that row instead of
    // inserting another.
    entity.setId(id);
    return id;
  }

  @Internal
  static final class Factory implements CursorFactory<Conversation> {
    @Override
    public Cursor<Conversation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new ConversationCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
