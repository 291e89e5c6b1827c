/*
 * Defines a parcelable event that pairs an integer action code with a status and an optional typed
 * payload. Callers make events through the static create overloads, which call private
 * constructors, or rebuild them from a Parcel through CREATOR. Overloads that omit status leave it
 * at 0, the UNKNOWN value. writeToParcel and the Parcel constructor must stay in step, since both
 * handle type, then status, then a payload class name, then the payload.
 */
package com.welrerio.im.akc.db.protocol.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageEvent<T> implements Parcelable, IEvent {

  /**
   * These are the action codes stored in type. Message actions use 2101–2105, member actions
   * 2301–2311 and group actions 2201–2202, while connection, login and conversation actions use
   * 2001–2004.
   */
  public static final int ACTION_MESSAGE_SEND              = 2101;
  public static final int ACTION_MESSAGE_RECV              = 2102;
  public static final int ACTION_MESSAGE_RECALL            = 2103;
  public static final int ACTION_MESSAGE_SEND_ERROR        = 2104;
  public static final int ACTION_MESSAGE_OFFLINE_RECV      = 2105;  //拉取离线消息
  public static final int ACTION_CONVERSATION_ADD          = 2003;
  public static final int ACTION_CONVERSATION_REMOVE       = 2004;

  public static final int ACTION_MEMBER_ADD                = 2301;
  public static final int ACTION_MEMBER_REMOVE             = 2302;
  public static final int ACTION_MEMBER_KICKOFF            = 2303;
  public static final int ACTION_MEMBER_MUTE               = 2304;
  public static final int ACTION_MEMBER_UNMUTE             = 2305;
  public static final int ACTION_MEMBER_RENAME             = 2306;
  public static final int ACTION_MEMBER_LEAVE              = 2307;
  public static final int ACTION_RED_PACKET_STATE          = 2308;
  public static final int ACTION_REMIND_ME_MSG             = 2309;
  private static final int ACTION_FORWARD_MSG               = 2310;
  public static final int ACTION_TRANSFER_MSG              = 2311;

  public static final int ACTION_GROUP_RENAME              = 2201;
  public static final int ACTION_GROUP_DESTROY             = 2202;

  public static final int ACTION_CONNECT                   = 2001;
  public static final int ACTION_LOGIN                     = 2002;


  /**
   * These are the status values stored in status. A constructor that takes no status leaves the
   * field at its default 0, which equals UNKNOWN.
   */
  public static final int UNKNOWN           = 0;
  public static final int SUCCESS           = 1;
  public static final int FAILED            = 2;
  public static final int PROGRESS          = 3;

  /**
   * Retained only in source and declaring no members, so it restricts no values at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface STATUS {}

  public int type;
  public int status;
  public T data;

  private MessageEvent(int type, int status) {
    this.type = type;
    this.status = status;
  }

  private MessageEvent(int type, int status, T data) {
    this.type = type;
    this.status = status;
    this.data = data;
  }

  private MessageEvent(int type, T data) {
    this.type = type;
    this.data = data;
  }

  private MessageEvent(int type) {
    this.type = type;
  }

  public static <E> MessageEvent<E> create(int eventType, int eventStatus, E data) {
    return new MessageEvent<>(eventType, eventStatus, data);
  }

  /**
   * Returns a raw MessageEvent, so data has no compile-time type and stays null.
   */
  public static MessageEvent create(int eventType, int eventStatus) {
    return new MessageEvent(eventType, eventStatus);
  }


  public static <E> MessageEvent<E> create(int eventType, E data) {
    return new MessageEvent<>(eventType, data);
  }

  public static <E> MessageEvent<E> create(int eventType) {
    return new MessageEvent<>(eventType);
  }

  /**
   * Reads fields in the order writeToParcel wrote them: type, status, the class name (null when
   * there is no payload), then the value only if a payload was written.
   */
  protected MessageEvent(Parcel in) {
    this.type = in.readInt();
    this.status = in.readInt();

    String className = in.readString();
    // isEmpty treats both null and an empty string as no payload, which leaves data null.
    if (!TextUtils.isEmpty(className)) {
      ClassLoader classLoader = null;
      try {
        // The writer's class name is resolved here so readValue can load the payload with that
        // class's loader. If the class is missing, the stack trace is printed and reading
        // continues with a null loader.
        classLoader = Class.forName(className).getClassLoader();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
      Object o = in.readValue(classLoader);
      // The cast is unchecked, so a payload whose type is not T only fails with a
      // ClassCastException where data is later used as T.
      this.data = (T) o;
    }
  }

  public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
    @Override
    public MessageEvent createFromParcel(Parcel in) {
      return new MessageEvent(in);
    }

    @Override
    public MessageEvent[] newArray(int size) {
      return new MessageEvent[size];
    }
  };


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.type);
    dest.writeInt(this.status);

    // When data is null, a null class name follows type and status, and the reader leaves data null.
    if (data != null) {
      // Writing the class name before the value lets the reader choose a class loader before it
      // reads the payload.
      dest.writeString(data.getClass().getName());
      dest.writeValue(this.data);
    } else {
      dest.writeString(null);
    }
  }

}
