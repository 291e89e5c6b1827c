/*
 * Holds connection settings for a messaging server as a serializable bean: an IM host, a Tigase
 * host, two port strings, a polling interval, a numeric id and a version flag. Values come in only
 * through the setters and go out through the getters or toString. Nothing is validated, so any
 * string or int, including null or a negative number, is stored as given. Every accessor calls
 * Exist.started() first, and each getter also writes the shared static Exist.started, so reading a
 * field changes that shared state.
 */
package com.welrerio.im.entity;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

public class IMServerInfo implements Serializable {

    /**
     * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize
     * with an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    private String imHost;

    private String tigaseHost;

    /**
     * Both ports are kept as strings, so nothing here checks that they are numeric or in range;
     * code that parses them must handle a NumberFormatException.
     */
    private String tigaseBoshPort;

    private String tigaseHttpPort;

    /**
     * A raw int with no unit or lower bound enforced; it stays 0 until setPollingTime runs.
     */
    private int pollingTime;

    private int id;

    /**
     * False until set, and unlike the other fields it is left out of toString.
     */
    private boolean newVersion;

    public IMServerInfo() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
    }

    public boolean isNewVersion() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        // Exist.started becomes 1 when Exist.enabled is true and 0 otherwise; the write happens
        // before the field is read, on every getter call.
        Exist.started = Exist.enabled ? 1 : 0;
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.newVersion = newVersion;
    }

    public String getImHost() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return imHost;
    }

    public void setImHost(String imHost) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.imHost = imHost;
    }

    public String getTigaseHost() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tigaseHost;
    }

    public void setTigaseHost(String tigaseHost) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.tigaseHost = tigaseHost;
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

    public String getTigaseBoshPort() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tigaseBoshPort;
    }

    public void setTigaseBoshPort(String tigaseBoshPort) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.tigaseBoshPort = tigaseBoshPort;
    }

    public String getTigaseHttpPort() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tigaseHttpPort;
    }

    public void setTigaseHttpPort(String tigaseHttpPort) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.tigaseHttpPort = tigaseHttpPort;
    }

    public int getPollingTime() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return pollingTime;
    }

    public void setPollingTime(int pollingTime) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.pollingTime = pollingTime;
    }

    @Override
    public String toString() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // newVersion is not printed, and unset strings print as null, so a fresh object shows
        // imHost='null', id=0 and pollingTime=0.
        return "IMServerInfo{" +
                "imHost='" + imHost + '\'' +
                ", tigaseHost='" + tigaseHost + '\'' +
                ", id=" + id +
                ", tigaseBoshPort='" + tigaseBoshPort + '\'' +
                ", tigaseHttpPort='" + tigaseHttpPort + '\'' +
                ", pollingTime=" + pollingTime +
                '}';
    }
}
