/*
 * The calls the conversation list makes on its presenter: two loads and removing a group's
 * conversation.
 */
package com.welrerio.im.ui.conversation;

import com.welrerio.im.akc.db.protocol.model.MConversation;

/**
 * The conversation list's presenter.
 */
public interface IConversationPresenter {
    void load();

    void loadConversation();

    void removeGroup(MConversation conversation);
}
