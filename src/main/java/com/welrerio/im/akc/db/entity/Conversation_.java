/*
 * Describes the Conversation entity to ObjectBox: its name, entity id, id getter, cursor factory
 * and one Property per persisted field. The store reads these through the EntityInfo methods.
 * ConversationCursor takes its property ids from here, and queries name columns through the static
 * Property fields. __INSTANCE is declared first because static fields initialise in textual order,
 * so each Property constructor below receives a non-null owner.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class Conversation_ implements EntityInfo<Conversation> {
  public static final Conversation_ __INSTANCE = new Conversation_();

  /**
   * The arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and
   * the name. The extra true marks this as the id property, stored under the column name id.
   */
  public static final Property<Conversation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Conversation> sessionID = new Property<>(__INSTANCE, 1, 2, long.class, "sessionID");

  public static final Property<Conversation> chatId = new Property<>(__INSTANCE, 2, 3, String.class, "chatId");

  public static final Property<Conversation> chatName = new Property<>(__INSTANCE, 3, 4, String.class, "chatName");

  public static final Property<Conversation> avatar = new Property<>(__INSTANCE, 4, 5, String.class, "avatar");

  public static final Property<Conversation> userType = new Property<>(__INSTANCE, 5, 6, int.class, "userType");

  public static final Property<Conversation> msgType = new Property<>(__INSTANCE, 6, 7, int.class, "msgType");

  public static final Property<Conversation> chatTime = new Property<>(__INSTANCE, 7, 8, long.class, "chatTime");

  /**
   * From here on, the position and the model id differ; for example, 8 and 10 here.
   * ConversationCursor writes by the model id, the second number.
   */
  public static final Property<Conversation> unreadCount = new Property<>(__INSTANCE, 8, 10, int.class, "unreadCount");

  public static final Property<Conversation> lastMessageId = new Property<>(__INSTANCE, 9, 22, String.class, "lastMessageId");

  public static final Property<Conversation> lastMessageUserName = new Property<>(__INSTANCE, 10, 23, String.class, "lastMessageUserName");

  public static final Property<Conversation> preview = new Property<>(__INSTANCE, 11, 11, String.class, "preview");

  public static final Property<Conversation> minSequences = new Property<>(__INSTANCE, 12, 21, String.class, "minSequences", false, "minSequences", Conversation.SequenceListConvert.class, List.class);

  public static final Property<Conversation> nickname = new Property<>(__INSTANCE, 13, 12, String.class, "nickname");

  public static final Property<Conversation> unDisturb = new Property<>(__INSTANCE, 14, 13, boolean.class, "unDisturb");

  public static final Property<Conversation> isMonitor = new Property<>(__INSTANCE, 15, 14, boolean.class, "isMonitor");

  public static final Property<Conversation> chatStatus = new Property<>(__INSTANCE, 16, 15, int.class, "chatStatus");

  public static final Property<Conversation> roomNotice = new Property<>(__INSTANCE, 17, 16, String.class, "roomNotice");

  public static final Property<Conversation> roomStatus = new Property<>(__INSTANCE, 18, 18, int.class, "roomStatus");

  public static final Property<Conversation> unreadRemindCount = new Property<>(__INSTANCE, 19, 24, int.class, "unreadRemindCount");

  public static final Property<Conversation> startTime = new Property<>(__INSTANCE, 20, 27, String.class, "startTime");

  public static final Property<Conversation> endTime = new Property<>(__INSTANCE, 21, 28, String.class, "endTime");

  public static final Property<Conversation> isDeleted = new Property<>(__INSTANCE, 22, 25, boolean.class, "isDeleted");

  public static final Property<Conversation> roomType = new Property<>(__INSTANCE, 23, 26, int.class, "roomType");

  public static final Property<Conversation> sid = new Property<>(__INSTANCE, 24, 29, String.class, "sid");

  public static final Property<Conversation> groupChannel = new Property<>(__INSTANCE, 25, 30, int.class, "groupChannel");

  /**
   * Entries follow each Property's first constructor argument, from 0 for id to 25 for
   * groupChannel, 26 entries in all.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Conversation>[] __ALL_PROPERTIES = new Property[]{
      id,
      sessionID,
      chatId,
      chatName,
      avatar,
      userType,
      msgType,
      chatTime,
      unreadCount,
      lastMessageId,
      lastMessageUserName,
      preview,
      minSequences,
      nickname,
      unDisturb,
      isMonitor,
      chatStatus,
      roomNotice,
      roomStatus,
      unreadRemindCount,
      startTime,
      endTime,
      isDeleted,
      roomType,
      sid,
      groupChannel
  };

  /**
   * Same object as id; getIdProperty returns it.
   */
  public static final Property<Conversation> __ID_PROPERTY = id;

  /**
   * One shared factory, returned by getCursorFactory, which creates a ConversationCursor for each
   * native cursor handle.
   */
  public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

  @Internal
  static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

  @Override
  public Class<Conversation> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

  public static final String __DB_NAME = "Conversation";

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Conversation>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<Conversation> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Conversation> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<Conversation> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public static final String __ENTITY_NAME = "Conversation";

  /**
   * Numeric id of this entity in the store's model, reported by getEntityId alongside the name.
   */
  public static final int __ENTITY_ID = 2;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Internal
  static final class ConversationIdGetter implements IdGetter<Conversation> {
    /**
     * Reads the id straight from the entity, so a Conversation that has not been stored yields 0.
     */
    @Override
    public long getId(Conversation object) {
      return object.getId();
    }
  }
}
