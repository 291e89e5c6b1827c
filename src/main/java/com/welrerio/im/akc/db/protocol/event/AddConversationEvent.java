/*
 * Wraps newly added conversations in an event, either holding the caller's list as given or
 * building a one-element list around a single conversation.
 */
package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.IEvent;

import java.util.ArrayList;
import java.util.List;

public class AddConversationEvent implements IEvent {
  public List<MConversation> mConversations;
  public AddConversationEvent(List<MConversation> mConversations) {
    this.mConversations = mConversations;
  }
  /**
   * Capacity 1 fits the single entry added just below.
   */
  public AddConversationEvent(MConversation mConversations) {
    this.mConversations = new ArrayList<>(1);
    this.mConversations.add(mConversations);
  }
  @Override
  public String toString() {
    return "AddConversationEvent{" + "addConversations=" + mConversations + "}";
  }
}
