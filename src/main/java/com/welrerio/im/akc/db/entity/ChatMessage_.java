/*
 * Describes ChatMessage to ObjectBox: the entity name and id, the cursor factory that writes it,
 * the getter that reads its id, and one Property object per stored field. Queries use these
 * Property objects, as MemberBox does with Member_, and ChatMessageCursor takes each Property's id
 * to label the values it writes. The static fields depend on their declaration order, since Java
 * initialises them top to bottom.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChatMessage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ChatMessage_ implements EntityInfo<ChatMessage> {

    /**
     * Name of the entity in the database, the same string as __ENTITY_NAME.
     */
    public static final String __DB_NAME = "ChatMessage";

    /**
     * Entity id within the database model, returned by getEntityId; it identifies this entity the
     * way the Property ids identify its fields.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "ChatMessage";

    public static final Class<ChatMessage> __ENTITY_CLASS = ChatMessage.class;

    /**
     * Cursor factory handed to ObjectBox through getCursorFactory; the cursors it makes run
     * ChatMessageCursor.put to write each message.
     */
    public static final CursorFactory<ChatMessage> __CURSOR_FACTORY = new ChatMessageCursor.Factory();

    /**
     * @noinspection ConstantConditions
     */
    @Internal
    static final ChatMessageIdGetter __ID_GETTER = new ChatMessageIdGetter();

    /**
     * Must stay above the Property fields: they pass __INSTANCE to their constructors, and a
     * static field read before its initialiser has run is still null.
     */
    public static final ChatMessage_ __INSTANCE = new ChatMessage_();

    /**
     * The id property has ordinal 0 and property id 1, is flagged as the id, and is stored under
     * the name id; __ID_PROPERTY points here.
     */
    public static final io.objectbox.Property<ChatMessage> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The constructor arguments are the owning entity, the ordinal (the property's position, 0 to
     * 31, matching __ALL_PROPERTIES), the property id, the Java type and the field name;
     * ChatMessageCursor writes chatId under id 35, so changing that number changes which stored
     * property receives the value.
     */
    public static final io.objectbox.Property<ChatMessage> chatId = new io.objectbox.Property<>(__INSTANCE, 1, 35, String.class, "chatId");

    public final static io.objectbox.Property<ChatMessage> contentType = new io.objectbox.Property<>(__INSTANCE, 2, 2, int.class, "contentType");

    public final static io.objectbox.Property<ChatMessage> messageId = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "messageId");

    public final static io.objectbox.Property<ChatMessage> submitId = new io.objectbox.Property<>(__INSTANCE, 4, 44, int.class, "submitId");

    public final static io.objectbox.Property<ChatMessage> sequence = new io.objectbox.Property<>(__INSTANCE, 5, 4, long.class, "sequence");

    public final static io.objectbox.Property<ChatMessage> sessionID = new io.objectbox.Property<>(__INSTANCE, 6, 5, String.class, "sessionID");

    public final static io.objectbox.Property<ChatMessage> fromId = new io.objectbox.Property<>(__INSTANCE, 7, 6, String.class, "fromId");

    public final static io.objectbox.Property<ChatMessage> toId = new io.objectbox.Property<>(__INSTANCE, 8, 7, String.class, "toId");

    public final static io.objectbox.Property<ChatMessage> fromUserType = new io.objectbox.Property<>(__INSTANCE, 9, 8, int.class, "fromUserType");

    public final static io.objectbox.Property<ChatMessage> toUserType = new io.objectbox.Property<>(__INSTANCE, 10, 9, int.class, "toUserType");

    public final static io.objectbox.Property<ChatMessage> msgType = new io.objectbox.Property<>(__INSTANCE, 11, 10, int.class, "msgType");

    public final static io.objectbox.Property<ChatMessage> serverTime = new io.objectbox.Property<>(__INSTANCE, 12, 11, long.class, "serverTime");

    public final static io.objectbox.Property<ChatMessage> ext = new io.objectbox.Property<>(__INSTANCE, 13, 12, String.class, "ext");

    public final static io.objectbox.Property<ChatMessage> bodyString = new io.objectbox.Property<>(__INSTANCE, 14, 36, String.class, "bodyString", false, "Body");

    public final static io.objectbox.Property<ChatMessage> content = new io.objectbox.Property<>(__INSTANCE, 15, 13, String.class, "content");

    public final static io.objectbox.Property<ChatMessage> vipLevel = new io.objectbox.Property<>(__INSTANCE, 16, 24, int.class, "vipLevel");

    public final static io.objectbox.Property<ChatMessage> agentCode = new io.objectbox.Property<>(__INSTANCE, 17, 25, String.class, "agentCode");

    /**
     * Booleans are declared as boolean.class here, though ChatMessageCursor passes them as longs
     * holding 1 or 0.
     */
    public final static io.objectbox.Property<ChatMessage> upgrade = new io.objectbox.Property<>(__INSTANCE, 18, 38, boolean.class, "upgrade");

    public final static io.objectbox.Property<ChatMessage> isRecall = new io.objectbox.Property<>(__INSTANCE, 19, 39, boolean.class, "isRecall");

    public final static io.objectbox.Property<ChatMessage> recallUserId = new io.objectbox.Property<>(__INSTANCE, 20, 40, String.class, "recallUserId");

    public final static io.objectbox.Property<ChatMessage> recallUserName = new io.objectbox.Property<>(__INSTANCE, 21, 43, String.class, "recallUserName");

    public final static io.objectbox.Property<ChatMessage> inVisible = new io.objectbox.Property<>(__INSTANCE, 22, 41, boolean.class, "inVisible");

    public final static io.objectbox.Property<ChatMessage> isRemindMe = new io.objectbox.Property<>(__INSTANCE, 23, 42, boolean.class, "isRemindMe");

    /**
     * Ordinal and id are independent: sendTime has ordinal 24 but id 30, and ChatMessageCursor
     * uses only the id.
     */
    public final static io.objectbox.Property<ChatMessage> sendTime = new io.objectbox.Property<>(__INSTANCE, 24, 30, long.class, "sendTime");

    public final static io.objectbox.Property<ChatMessage> sendState = new io.objectbox.Property<>(__INSTANCE, 25, 32, int.class, "sendState");

    public final static io.objectbox.Property<ChatMessage> readState = new io.objectbox.Property<>(__INSTANCE, 26, 33, int.class, "readState");

    public final static io.objectbox.Property<ChatMessage> sendCode = new io.objectbox.Property<>(__INSTANCE, 27, 45, int.class, "sendCode");

    public final static io.objectbox.Property<ChatMessage> description = new io.objectbox.Property<>(__INSTANCE, 28, 46, String.class, "description");

    public final static io.objectbox.Property<ChatMessage> openState = new io.objectbox.Property<>(__INSTANCE, 29, 34, int.class, "openState");

    public final static io.objectbox.Property<ChatMessage> selfHelp = new io.objectbox.Property<>(__INSTANCE, 30, 47, boolean.class, "selfHelp");

    public final static io.objectbox.Property<ChatMessage> source = new io.objectbox.Property<>(__INSTANCE, 31, 48, int.class, "source");

    /**
     * Lists every property by ordinal, id first: 32 entries, one for id and one for each field
     * ChatMessageCursor writes.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ChatMessage>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            chatId,
            contentType,
            messageId,
            submitId,
            sequence,
            sessionID,
            fromId,
            toId,
            fromUserType,
            toUserType,
            msgType,
            serverTime,
            ext,
            bodyString,
            content,
            vipLevel,
            agentCode,
            upgrade,
            isRecall,
            recallUserId,
            recallUserName,
            inVisible,
            isRemindMe,
            sendTime,
            sendState,
            readState,
            sendCode,
            description,
            openState,
            selfHelp,
            source
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static io.objectbox.Property<ChatMessage> __ID_PROPERTY = id;

    @Override
    public Class<ChatMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    @io.objectbox.annotation.apihint.Internal
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the array every
     * other caller sees.
     */
    @Override
    public io.objectbox.Property<ChatMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ChatMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Hands ObjectBox a getter that reads the id field directly instead of calling getId().
     */
    @Override
    @Internal
    public IdGetter<ChatMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-private id field, which is why it must share ChatMessage's package; an
     * unsaved message returns 0.
     */
    @Internal
    static final class ChatMessageIdGetter implements IdGetter<ChatMessage> {
        @Override
        public long getId(ChatMessage object) {
            return object.id;
        }
    }

}
