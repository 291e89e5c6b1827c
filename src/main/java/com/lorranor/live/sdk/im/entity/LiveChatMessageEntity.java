/*
 * Chat message model that a list diff compares through IBaseDiff: diffId picks which items match,
 * and diffContent, the full JSON of the object including body, decides whether a matched item
 * changed. toString gives that same JSON.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDiff;
import com.bridalix.android.library.kit.util.JSON;

@Keep
public class LiveChatMessageEntity implements IBaseDiff {

    public int chatType;                    // 通道类型
    public String chatTo = "";              // 群聊时使用，内容为群id或群名称
    public String senderAvatar;             // 发送者头像
    public String senderName;               // 发送者昵称
    public String sender = "";              // 发送者的id
    public boolean sederIsVest = false;
    public int liveUserRole;                                // 角色
    public int senderRealLiveUserRole;                      // 真实角色

    public String id;                       // 消息唯一id
    public int type;                        // 消息类型
    public String uniqueId;                        // 唯一id
    public long sequence;                   // 动态差量时序号
    public long timestamp;                  // 消息时间
    /**
     * Typed as Object, so its JSON form in diffContent follows whatever class it holds at run
     * time.
     */
    public Object body;                     // 消息体

    public String originNickName;                     // 原始昵称

    @NonNull
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @NonNull
    @Override
    public String diffContent() {
        return JSON.toJSONString(this);
    }

    @NonNull
    @Override
    public String diffId() {
        // Falls back to uniqueId, then to the object identity, if the message carried no id.
        if (id != null) {
            return id;
        }
        // The identity hash means two separate objects with no ids never match, e.g. "@1234"
        // against "@5678", even when their content is equal.
        return uniqueId != null ? uniqueId : "@" + System.identityHashCode(this);
    }
}
