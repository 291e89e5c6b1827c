package com.github.galnobex.ubt.model;

/**
 * One tracked event as stored until it is uploaded: its row id and its JSON content.
 */
public class UBTEventModel {
    private final long id;
    private final String content;

    public UBTEventModel(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
