/*
 * Model-level contract over stored chat members, using MMember instead of the box entity.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MMember;
import java.util.List;

/**
 * Stored chat members as models.
 */
public interface IDBMemberService {
    List<MMember> getMemberByChatId(String chatId);

    /**
     * Takes the same chat id as getMemberByChatId, but by its name also returns members marked
     * deleted.
     */
    List<MMember> getMemberWithDeleted(String chatId);

    long getMemberCountByChatId(String chatId);

    /**
     * Returns a single member, not a list.
     */
    MMember getAdminMemberFromChat(String chatId);

    List<MMember> getMemberByRole(String chatId, int[] roles);

    /**
     * Takes a list, so a whole batch is removed in one call.
     */
    void removeMemberInChat(List<MMember> blackRemoveMMembers);

    MMember getMemberByUserId(String chatId, String userId);

    void saveOrUpdateMember(List<MMember> members);

    void saveOrUpdateMember(MMember member);
}
