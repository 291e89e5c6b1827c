/*
 * Carries one membership change for a room: an id, a timestamp, a list of member strings to remove
 * and a list of Participant entries to add. It is a plain serializable bean whose setters store
 * the given values and whose getters return them. Each accessor first calls Exist.started(), and
 * each getter also sets Exist.started to 1 or 0 from Exist.enabled.
 */
package com.welrerio.im.entity;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

public class RoomMember implements Serializable {

    public static final long serialVersionUID = 1L;

    private int id;
    /**
     * A long with no unit fixed here; it is 0 until setTimestamp runs.
     */
    private long timestamp;
    /**
     * Both lists are held by reference: the setters keep the caller's list and the getters return
     * that same object, so a change made on either side shows up here. Either list stays null if
     * never set.
     */
    private List<String> removeMember;
    private List<Participant> addMember;

    public RoomMember() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
    }

    public int getId() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return id;
    }

    public void setId(int id) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.id = id;
    }

    public long getTimestamp() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.timestamp = timestamp;
    }

    public List<String> getRemoveMember() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the stored list itself rather than a copy, so a caller that clears it empties
        // this object's removal list too.
        return removeMember;
    }

    public void setRemoveMember(List<String> removeMember) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.removeMember = removeMember;
    }

    public List<Participant> getAddMember() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return addMember;
    }

    public void setAddMember(List<Participant> addMember) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.addMember = addMember;
    }

    @Override
    public String toString() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // id is not printed, and each list prints through its own toString, or as null when unset.
        return "RoomMember{" +
                "timestamp=" + timestamp +
                ", removeMember=" + removeMember +
                ", addMember=" + addMember +
                '}';
    }
}
