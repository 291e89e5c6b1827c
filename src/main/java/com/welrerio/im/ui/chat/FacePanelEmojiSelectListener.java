/*
 * Works like the insert listener: the selected emoji goes in as a bracketed token at the cursor,
 * and deletion goes to EmojiManager. It also reports each inserted emoji's resource id and text
 * back to the face panel manager.
 */
package com.welrerio.im.ui.chat;

import android.text.TextUtils;

import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojiManager;
import com.welrerio.im.ui.chat.emoji.OnEmojiSelected;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

class FacePanelEmojiSelectListener implements OnEmojiSelected {

    final FacePanelManager facePanelManager;

    FacePanelEmojiSelectListener(FacePanelManager facePanelManager) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.facePanelManager = facePanelManager;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Emojis without text are skipped entirely, so nothing is inserted or recorded.
        if (TextUtils.isEmpty(emoji.text)) {
            return;
        }

        // Example: with text "ab", the cursor at 1 and emoji "ok", the result is "a[ok] b" and the
        // cursor lands at 1 + 5 = 6.
        int cursorPos = facePanelManager.faceEditText.getSelectionStart();
        String originalText = facePanelManager.faceEditText.getText()
                .toString();
        //获得当前光标前的字符
        String left = originalText.substring(0, cursorPos);
        //获得当前光标后的字符
        String right = originalText.substring(cursorPos, originalText.length());
        // 光标所在位置插入文字
        String append = "[" + emoji.text + "] ";
        //保持光标获取焦点
        facePanelManager.faceEditText.setFocusable(true);
        facePanelManager.faceEditText.setFocusableInTouchMode(true);
        facePanelManager.faceEditText.requestFocus();

        //将新的字符串设置到
        facePanelManager.faceEditText.setText(left + append + right);
        // 设置光标在当前位置基础上 + 插入内容的长度
        facePanelManager.faceEditText.setSelection(cursorPos + append.length());

        // Recorded only after the text and cursor have been updated, and only for emojis that were
        // actually inserted.
        facePanelManager.recordInsertedEmoji(emoji.resourceId, emoji.text);
    }

    @Override
    public void onEmojiDeleted(Emoji emoji) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        EmojiManager.deleteEmoji(facePanelManager.faceEditText, emoji.text);
    }
}
