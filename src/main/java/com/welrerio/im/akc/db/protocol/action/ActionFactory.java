/*
 * Keeps one process-wide ActionFactory and turns protocol Packet.Action objects into MAction
 * models. It copies the id, business id and duplicate flag, then parses the payload bytes as a
 * Gson JsonElement.
 */
package com.welrerio.im.akc.db.protocol.action;

import android.util.SparseArray;

import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.core.protocol.Packet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class ActionFactory {
    private final String TAG = "ActionFactory";
    private SparseArray<Class> bodyTypes = new SparseArray<>(40);

    public ActionFactory() {
    }

    public static ActionFactory get() {
        return ActionFactory.Singleton.singleton;
    }

    public Class getBodyClass(int busid) {
        return this.bodyTypes != null ? this.bodyTypes.get(busid) : null;
    }

    public MAction deserializeAction(Packet.Action action) {
        MAction ationDNA = new MAction();
        ationDNA.setId(action.getId());
        ationDNA.setBusinessID(action.getBusinessID());
        ationDNA.setDup(action.getDup());
        Gson gson = new Gson();
        // The payload is decoded as UTF-8 and parsed into a generic JSON tree, so any valid JSON
        // shape is accepted, while malformed JSON makes Gson throw.
        ationDNA.setPlayLoad(gson.fromJson(action.getPayload().toStringUtf8(), JsonElement.class));
        return ationDNA;
    }

    /**
     * The holder is initialised on the first get call, which gives lazy creation that the class
     * loader makes thread-safe.
     */
    static class Singleton {
        static ActionFactory singleton = new ActionFactory();

        Singleton() {
        }
    }
}
