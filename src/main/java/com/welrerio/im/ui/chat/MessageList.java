/*
 * An ArrayList of chat messages that keeps message ids unique on insert. Each add method scans the
 * list linearly for an entry with the same non-empty messageId. The single adds and the indexed
 * bulk add replace that entry in place, while the plain addAll skips the duplicate. Messages with
 * an empty or null id never count as duplicates. Only new messages are appended or inserted, so
 * one call can both replace and insert.
 */
package com.welrerio.im.ui.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageList<E extends MChatMessage> extends ArrayList<MChatMessage> {

  private static final String TAG = "MessageList";

  @Override
  public boolean add(MChatMessage message) {
    boolean findRepeat = false;
    for (int i = 0; i < this.size(); i++) {
      // An empty or null id on the incoming message always counts as new, so such messages may
      // repeat.
      if (!TextUtils.isEmpty(message.getMessageId()) && TextUtils.equals(this.get(i).getMessageId(),
          message.getMessageId())) {
        findRepeat = true;

        IMLogger.w(TAG, "add, 收到重复消息：messageId:" + message.getMessageId() + ", contentType:"
            + message.getContentType());
        // 将已存在的数据替换为新数据
        this.set(i, message);
        break;
      }
    }

    if (!findRepeat) {
      return super.add(message);
    }
    // Returns false after a replacement even though the list content changed.
    return false;
  }

  @Override
  public boolean addAll(Collection<? extends MChatMessage> c) {
    List<MChatMessage> messages = new ArrayList<>();
    for (MChatMessage message : c) {
      boolean findRepeat = false;
      // Only this list is scanned, so two messages with the same id inside c are both added.
      for (int i = 0; i < this.size(); i++) {
        if (!TextUtils.isEmpty(message.getMessageId())
            && TextUtils.equals(this.get(i).getMessageId(), message.getMessageId())) {
          findRepeat = true;

          IMLogger.i(TAG, "addAll，收到重复消息：messageId:" + message.getMessageId() + ", contentType:"
              + message.getContentType());
          break;
        }
      }

      if (!findRepeat) {
        messages.add(message);
      }
    }
    // Returns false when every message was a duplicate, leaving the list unchanged.
    if (!messages.isEmpty()) {
      return super.addAll(messages);
    }
    return false;
  }

  @Override
  public void add(int index, MChatMessage message) {
    boolean findRepeat = false;
    for (int i = 0; i < this.size(); i++) {
      if (!TextUtils.isEmpty(message.getMessageId()) && TextUtils.equals(this.get(i).getMessageId(),
          message.getMessageId())) {
        findRepeat = true;

        IMLogger.i(TAG, "add(index)，收到重复消息：messageId:" + message.getMessageId()
            + ", contentType:" + message.getContentType());
        // 将已存在的数据替换为新数据
        this.set(i, message);
        break;
      }
    }

    if (!findRepeat) {
      // A replaced duplicate keeps its old position, and index is then ignored.
      super.add(index, message);
    }
  }

  @Override
  public boolean addAll(int index, @NonNull Collection<? extends MChatMessage> c) {
    List<MChatMessage> messages = new ArrayList<>();
    for (MChatMessage message : c) {
      boolean findRepeat = false;
      for (int i = 0; i < this.size(); i++) {
        if (!TextUtils.isEmpty(message.getMessageId())
            && TextUtils.equals(this.get(i).getMessageId(), message.getMessageId())) {
          findRepeat = true;

          IMLogger.i(TAG, "addAll（index)）收到重复消息：messageId:" + message.getMessageId()
              + ", contentType:" + message.getContentType());
          // 将已存在的数据替换为新数据
          this.set(i, message);
          break;
        }
      }

      if (!findRepeat) {
        messages.add(message);
      }
    }

    // index must lie in 0..size or super.addAll throws, but it is only checked when at least one
    // message is new.
    if (!messages.isEmpty()) {
      return super.addAll(index, messages);
    }
    return false;
  }
}
