/*
 * Represents one user's membership in one chat. Equality uses the pair chatId and userId, and
 * ordering uses joinTime, oldest first. Display helpers fall back when data is absent: the name
 * falls back to the userId, and avatar, user code and level read from the attached MUserInfo with
 * "" or "0" defaults. clone() gives a copy with id cleared.
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.sdk.util.ChatUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MMember implements Cloneable, Comparable<MMember> {
    public static final int NORMAL = 0;
    public static final int MUTE = 1;
    public static final int DELETE = 2;

    public static final int MEMBER = 10;//成员
    public static final int MANAGER = 20;//管理员
    public static final int ADMIN = 30;//负责人

    private long id;
    private String chatId;
    @SerializedName("akid")
    private String userId;
    private String name;
    @SerializedName("joinAt")
    private long joinTime;
    private int status;
    private int role;
    private boolean isMute;
    private String ext;
    public MUserInfo userInfo;

    public MMember() {
    }

    /**
     * Both convenience constructors stamp joinTime with the current wall-clock time in
     * milliseconds, so members built locally sort after members with earlier stored join times.
     */
    public MMember(String chatId, String userId, String name) {
        this.chatId = chatId;
        this.userId = userId;
        this.name = name;
        this.joinTime = System.currentTimeMillis();
    }

    /**
     * memberInfo must be non-null; its akid and name are copied as they are.
     */
    public MMember(String chatId, MemberInfo memberInfo) {
        this.chatId = chatId;
        this.userId = memberInfo.akid;
        this.name = memberInfo.name;
        this.joinTime = System.currentTimeMillis();
    }

    public String getName() {
        // TextUtils.isEmpty covers both null and "", so a member with no name shows its userId,
        // which may itself be null.
        if (TextUtils.isEmpty(name)) {
            return getUserId();
        }
        return name;
    }

    public String getLimitName() {
        return ChatUtils.getLimitUseName(getName());
    }

    /**
     * True for both MANAGER (20) and ADMIN (30), so every admin also counts as a manager, while
     * isAdmin matches 30 only.
     */
    public boolean isManager() {
        return getRole() == MANAGER || getRole() == ADMIN;
    }

    public boolean isAdmin() {
        return getRole() == ADMIN;
    }

    /**
     * Keeps list order and copies ids as they are, duplicates and nulls included; an empty list
     * gives an empty list.
     */
    public static List<String> getMemberIds(List<MMember> allMember) {
        List<String> userIds = new ArrayList<>(allMember.size());
        for (MMember member : allMember) {
            userIds.add(member.getUserId());
        }
        return userIds;
    }

    public String getAvatarUrl() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getAvatar();
    }

    public String getUserCode() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getUserCode();
    }

    public String getUserLevel() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "0";
        }
        // Gson returns null for a null or empty ext string, and the next check turns that into
        // "0".
        JsonObject userCodeInfo = new Gson().fromJson(userInfo.getExt(), JsonObject.class);
        // missing ext or level falls back to the default level
        if (userCodeInfo == null || !userCodeInfo.has("userLevel") || userCodeInfo.get("userLevel").isJsonNull()) {
            return "0";
        }
        String level = userCodeInfo.get("userLevel").getAsString();
        if (TextUtils.isEmpty(level)) {
            return "0";
        }
        return level;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MMember) {
            MMember member = (MMember) obj;
            // Both chatId and userId must match, so the same user in two chats gives two distinct
            // members.
            return TextUtils.equals(member.getChatId(), this.getChatId()) && TextUtils.equals(member.getUserId(), this.getUserId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only userId stays consistent with equals, because equal members always share a
        // userId; userId must be non-null here.
        return getUserId().hashCode();
    }

    @Override
    public MMember clone() {
        try {
            // super.clone() is a shallow copy, so the clone shares the same userInfo object; id is
            // reset to 0 so the copy does not carry the original's id.
            MMember clone = (MMember) super.clone();
            clone.setId(0);
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // The fallback copy holds only name and userId; because getName() substitutes the
            // userId for an empty name, the copy's name is then the userId.
            MMember clone = new MMember();
            clone.setName(this.getName());
            clone.setUserId(this.getUserId());
            return clone;
        }
    }

    @Override
    public int compareTo(@NonNull MMember o) {
        if (this == o) {
            return 0;
        }
        // Ascending joinTime puts the earliest member first; members with equal join times compare
        // as 0.
        return Long.compare(this.getJoinTime(), o.getJoinTime());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public MUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
