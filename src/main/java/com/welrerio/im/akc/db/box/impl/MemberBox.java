/*
 * Stores and looks up Member rows in an ObjectBox box reached through getBox(). Both save methods
 * turn a member whose id is 0 into an update when a row with the same chatId and userId already
 * exists, by copying that row's id before put. memberLock makes that lookup and the put that
 * follows one step against other saves on the same instance. Read methods always filter by chatId
 * case-sensitively, then by status or role.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxMember;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.Member;
import com.welrerio.im.akc.db.entity.Member_;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class MemberBox extends IMBox<Member> implements IBoxMember<Member> {
    /**
     * Held around each lookup-then-put so that two threads saving the same new member cannot both
     * miss the lookup and insert two rows.
     */
    private final Object memberLock = new Object();

    public MemberBox(DBService dbService) {
        super(dbService, Member.class);
    }

    /**
     * Returns the instance wrapped by IMBox.createProxy as IBoxMember, so callers work through
     * that interface.
     */
    public static IBoxMember create(DBService dbService) {
        return IMBox.createProxy(IBoxMember.class, new MemberBox(dbService));
    }

    @Override
    public void saveOrUpdateMember(Member member) {
        // A nonzero id already names a stored row, so put writes over it without the lookup or the
        // lock.
        if (member.getId() != 0) {
            getBox().put(member);
        } else {
            synchronized (memberLock) {
                Member member1 = getMemberByUserId(member.getChatId(), member.getUserId());
                if (member1 != null) {
                    // Example: a stored row with id 7 exists for chat c1 and user u1; a new member
                    // for c1 and u1 arrives with id 0, takes id 7, and put replaces row 7.
                    member.setId(member1.getId());
                }
                getBox().put(member);
            }
        }
    }

    @Override
    public void delete(Member member) {
        getBox().remove(member);
    }

    @Override
    public void saveOrUpdateMember(Collection<Member> members) {
        synchronized (memberLock) {
            for (Member member : members) {
                if (member.getId() != 0) {
                    getBox().put(member);
                } else {
                    // Each put happens inside the loop, so two id-0 members in one collection with
                    // the same chatId and userId end as one row: the first inserts, and the second
                    // finds that row and overwrites it.
                    Member member1 = getMemberByUserId(member.getChatId(), member.getUserId());
                    if (member1 != null) {
                        member.setId(member1.getId());
                    }
                    getBox().put(member);
                }
            }
        }
    }

    @Override
    public List<Member> getMemberNotWithStatus(String chatId, int status) {
        // Sorted oldest joinTime first; getMemberWithStatus sorts the other way.
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(Member_.status, status)
                .order(Member_.joinTime)
                .build().find();
    }

    @Override
    public List<Member> getMemberWithStatus(String chatId, int status) {
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Member_.status, status)
                .orderDesc(Member_.joinTime)
                .build().find();
    }

    @Override
    public List<Member> getMemberByUserId(String userId) {
        return getBox().query()
                .equal(Member_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
    }

    @Override
    public Member getMemberByUserId(String chatId, String userId) {
        // Returns null when no row matches, and the save methods read that as a new member.
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Member_.userId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
    }

    @Override
    public long getMemberCountNotWithStatus(String chatId, int status) {
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(Member_.status, status)
                .orderDesc(Member_.joinTime)
                .build().count();
    }

    @Override
    public List<Member> getMemberByRoles(String chatId, int[] roles) {
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .in(Member_.role, roles)
                .build().find();
    }

    @Override
    public Member getMemberByRole(String chatId, int role) {
        return getBox().query()
                .equal(Member_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Member_.role, role)
                .build().findFirst();
    }

    @Override
    public String getName() {
        return "MemberBox";
    }
}
