/*
 * Serves chat membership from the DBService member store, where status 2 is the value written when
 * members are removed. Lists and counts call the store's NotWithStatus queries with status 2.
 * Removal is done by setting status 2 on the matching rows and saving them again, not by deleting
 * them. Role lookups pass role values straight through, with role 30 used for the admin query.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.entity.Member;
import com.welrerio.im.akc.db.protocol.IDBMemberService;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DBMemberImpl implements IDBMemberService {

    DBService dbService;

    public DBMemberImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public List<MMember> getMemberByChatId(String chatId) {
        return Convert.convertMMember(dbService.getBoxMember().getMemberNotWithStatus(chatId, 2));
    }

    @Override
    public List<MMember> getMemberWithDeleted(String chatId) {
        // Passes the same status 2 to getMemberWithStatus, the counterpart of the query used by
        // getMemberByChatId.
        return Convert.convertMMember(dbService.getBoxMember().getMemberWithStatus(chatId, 2));
    }

    private static final String TAG = "DBMemberImpl";

    @Override
    public long getMemberCountByChatId(String chatId) {
        long count = 0;
        try {
            // Any exception from the count query is logged and the method returns 0, so a failure
            // looks the same as an empty chat.
            count = dbService.getBoxMember().getMemberCountNotWithStatus(chatId, 2);
        } catch (Exception e) {
            IMLogger.e( TAG, e);
        }
        return count;
    }

    @Override
    public MMember getAdminMemberFromChat(String chatId) {
        // Role 30 is the one queried for the chat's admin, and a single member is returned.
        return Convert.convertMMember(dbService.getBoxMember().getMemberByRole(chatId, 30));
    }

    @Override
    public List<MMember> getMemberByRole(String chatId, int[] roles) {
        return Convert.convertMMember(dbService.getBoxMember().getMemberByRoles(chatId, roles));
    }

    @Override
    public void removeMemberInChat(List<MMember> blackRemoveMMembers) {
        Set<Member> blackRemoveMembers = new HashSet<>(blackRemoveMMembers.size());
        for (MMember member : blackRemoveMMembers) {
            // Each input member is looked up by its own chat id and user id, so the entity that
            // gets saved keeps all its stored fields and only its status changes.
            Member daoMember = dbService.getBoxMember().getMemberByUserId(member.getChatId(), member.getUserId());
            if (daoMember != null) {
                daoMember.setStatus(2);
                blackRemoveMembers.add(daoMember);
            }
        }
        // Members not found in the store are skipped, and the batch save runs only when at least
        // one of them matched.
        if (!blackRemoveMembers.isEmpty()) {
            dbService.getBoxMember().saveOrUpdateMember(blackRemoveMembers);
        }
    }

    @Override
    public MMember getMemberByUserId(String chatId, String userId) {
        return Convert.convertMMember(dbService.getBoxMember().getMemberByUserId(chatId, userId));
    }

    @Override
    public void saveOrUpdateMember(List<MMember> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        dbService.getBoxMember().saveOrUpdateMember(Convert.convertMember(members));
    }

    @Override
    public void saveOrUpdateMember(MMember member) {
        if (member == null) {
            return;
        }
        dbService.getBoxMember().saveOrUpdateMember(Convert.convertMember(member));
    }



}
