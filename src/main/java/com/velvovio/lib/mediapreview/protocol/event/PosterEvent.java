/*
 * Mutable record for a poster request at a page position, holding the media id, URL and scode.
 * isRequest starts false and is not set by the constructor, and toString labels id as tag and
 * omits scode.
 */
package com.velvovio.lib.mediapreview.protocol.event;

public class PosterEvent {
    public Integer position;
    public String id;
    public String url;
    public String scode;
    public boolean isRequest = false;

    public PosterEvent(int position, String url, String id, String scode) {
        this.position = position;
        this.url = url;
        this.id = id;
        this.scode = scode;
    }

    @Override
    public String toString() {
        return "PosterEvent{" +
                "isRequest=" + isRequest +
                "position=" + position +
                ", tag=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
