/*
 * Describes a quick-service entry that either carries a Consumer action or is described by type,
 * sequence and link.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;
import androidx.core.util.Consumer;

import java.io.Serializable;

@Keep
public class FastServer implements Serializable {

    public Consumer<FastServer> action;

    public String title;
    public String subTitle;
    public String link;
    public int type;
    public int sequence;
    public String icon;

    /**
     * Leaves type and sequence at 0 and link null.
     */
    public FastServer(String title, Consumer<FastServer> action) {
        this.title = title;
        this.action = action;
    }

    public FastServer() {
    }

    /**
     * Leaves action, subTitle and icon null.
     */
    public FastServer(String title, int type, int sequence, String link) {
        this.title = title;
        this.type = type;
        this.sequence = sequence;
        this.link = link;
    }
}
