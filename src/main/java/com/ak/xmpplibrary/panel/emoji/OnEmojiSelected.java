/*
 * Callbacks for an emoji being chosen or deleted.
 */
package com.ak.xmpplibrary.panel.emoji;

import com.pelvalor.android.weight.edittext.Emoji;

public interface OnEmojiSelected {
    void onEmojiSelected(Emoji emoji);
    void onEmojiDeleted(Emoji emoji);
}
