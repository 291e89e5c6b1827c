/*
 * Models one action event with an id, a duplicate flag, a business id, a raw JSON payload and an
 * operate time. Callers can parse the payload into a typed body class through Gson. Gson fills
 * each of two fields from either of two JSON names. getDup, getBusinessId and getPayload are
 * aliases of isDup, getBusinessID and getPlayLoad.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.BussId;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IAction;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@Keep
public class Action implements Serializable, IEvent, IAction {
    private static final String TAG = "Action";
    private int id;
    private boolean isDup;
    /**
     * Either JSON name fills this field, and if both appear Gson keeps the one it reads last.
     */
    @BussId
    @SerializedName(value = "businessID", alternate = {"businessId"})
    private int businessID;
    @SerializedName(value = "playLoad", alternate = {"payload"})
    private JsonElement playLoad;
    private Date operateTime;
    private boolean beforeMessage;

    public Action() {
    }

    public boolean isBeforeMessage() {
        return beforeMessage;
    }

    public void setBeforeMessage(boolean beforeMessage) {
        this.beforeMessage = beforeMessage;
    }

    public int getId() {
        return this.id;
    }

    public boolean getDup() {
        return this.isDup();
    }

    public int getBusinessId() {
        return this.getBusinessID();
    }

    /**
     * Throws NullPointerException when no payload is set, unlike getBodyOf, which returns null in
     * that case.
     */
    public String getPayload() {
        return this.getPlayLoad().toString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDup() {
        return this.isDup;
    }

    public void setDup(boolean dup) {
        this.isDup = dup;
    }

    public int getBusinessID() {
        return this.businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public JsonElement getPlayLoad() {
        return this.playLoad;
    }

    public void setPlayLoad(JsonElement playLoad) {
        this.playLoad = playLoad;
    }

    public Date getOperateTime() {
        return this.operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Returns null when the payload is null or cannot be mapped to bodyOf, and it logs the failure
     * instead of rethrowing it. Example: getBodyOf(MSResultBody.class) on the payload {"opType":1}
     * gives an MSResultBody with opType 1 and threeOrderNo null.
     */
    public <T> T getBodyOf(Class<T> bodyOf) {
        T classBody = null;
        try {
            if (this.getPlayLoad() != null) {
                Gson gson = new Gson();
                classBody = gson.fromJson(this.getPlayLoad(), bodyOf);
            }
        } catch (Exception e) {
            IMLogger.e("Action", "getBodyOf, class:" + bodyOf.getName(), e);
        }

        return classBody;
    }
}
