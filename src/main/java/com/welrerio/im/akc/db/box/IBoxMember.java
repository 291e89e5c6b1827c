/*
 * Contract for the stored member box, keyed by chat id and user id. Queries select a chat's
 * members by an int status, either matching it or excluding it, or by one or several int roles.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.Member;
import java.util.Collection;
import java.util.List;

/**
 * Stored chat members.
 * The type parameter names the entity of the implementing box.
 */
public interface IBoxMember<T> extends IBox {
    void saveOrUpdateMember(Member member);

    void delete(Member member);

    void saveOrUpdateMember(Collection<Member> members);

    List<Member> getMemberNotWithStatus(String chatId, int status);

    List<Member> getMemberWithStatus(String chatId, int status);

    /**
     * Unlike the overload below, it gives no chat id, so it can match rows in several chats and
     * returns a list.
     */
    List<Member> getMemberByUserId(String userId);

    Member getMemberByUserId(String chatId, String userId);

    long getMemberCountNotWithStatus(String chatId, int status);

    List<Member> getMemberByRoles(String chatId, int[] roles);

    Member getMemberByRole(String chatId, int role);
}
