package com.welrerio.im.ui.search;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.utils.DateTimeUtils;

/**
 * One found message as the search list shows it: its sender, text and time, and where it is.
 */
public class MessageRecord {
    public String chatId;
    public String messageId;
    public String username;
    public String avatar;
    public String content;
    public String time;

    /**
     * member is the sender in the chat, or null when it is not stored; the sender's id shows then.
     */
    public MessageRecord(MChatMessage message, MMember member) {
        chatId = message.getChatId();
        messageId = message.getMessageId();
        username = member != null ? member.getName() : message.getFromId();
        avatar = member != null ? member.getAvatarUrl() : null;
        content = message.getDesc();
        time = DateTimeUtils.timeToString(message.getServerTime());
    }
}
