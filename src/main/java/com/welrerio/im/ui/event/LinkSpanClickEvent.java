/*
 * Event object implementing IEvent that carries one URL string, set once at construction and read
 * through getUrl.
 */
package com.welrerio.im.ui.event;

import com.welrerio.im.basic.protocol.IEvent;

public class LinkSpanClickEvent implements IEvent {

    private String url;

    public String getUrl() {
        return url;
    }

    public LinkSpanClickEvent(String url) {
        this.url = url;
    }
}
