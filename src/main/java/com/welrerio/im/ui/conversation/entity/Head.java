package com.welrerio.im.ui.conversation.entity;

/**
 * A section head of the conversation list: its name and a line under it.
 */
public class Head {
    public String name;
    public String desc;
}
