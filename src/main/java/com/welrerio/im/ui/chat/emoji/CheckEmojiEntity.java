package com.welrerio.im.ui.chat.emoji;

/**
 * One tab of the emoji panel's bottom bar: its id, icon and set name, and whether it is the one
 * shown.
 */
public class CheckEmojiEntity {
    public int id;
    public int resourceId;
    public String resourceName;
    public boolean isSelected;

    public CheckEmojiEntity(int id, int resourceId, String resourceName) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
    }
}
