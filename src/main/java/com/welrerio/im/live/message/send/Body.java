package com.welrerio.im.live.message.send;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The body of a message to a live room: its text and the users it reminds.
 */
public class Body {
    private String content;
    private List<String> remindList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<String> remindList) {
        this.remindList = remindList;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        if (remindList != null) {
            map.put("remindList", remindList);
        }
        return map;
    }
}
