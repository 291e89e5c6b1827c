package com.welrerio.im.ui.chat.emoji;

/**
 * A tap on an emoji of the panel, or on its delete key.
 */
public interface OnEmojiSelected {
    void onEmojiSelected(Emoji emoji);

    void onEmojiDeleted(Emoji emoji);
}
