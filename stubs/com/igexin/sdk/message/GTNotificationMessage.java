// Stand-in for the Getui push SDK (com.igexin.sdk), a push service no registry serves; with no
// push server behind it,: a notification the service would show.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
