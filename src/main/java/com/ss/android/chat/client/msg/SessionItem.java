/*
 * Describes one chat session or group and maps it from JSON with Gson through the @SerializedName
 * keys in parse and parseList. Fields without annotations, such as lastMsg, unReadCount and
 * isDeleted, are filled by Gson only from keys spelled like the field names; otherwise they change
 * only through their setters. Most string getters turn null or empty into an empty string, while
 * numeric getters return raw values and setters store their argument unchanged.
 */
package com.ss.android.chat.client.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionItem {
    /**
     * Values for isDeleted; isSessionDeleted tests only for SESSION_DELETED, so any other value
     * reads as not deleted.
     */
    public static final int SESSION_DELETED = 1;
    public static final int SESSION_UNDELETED = 0;

    /**
     * These unannotated fields stay at their defaults unless the JSON carries a key of the same
     * name or a setter is called.
     */
    private long lastReadClientMsgId;
    private int isDeleted = 0;
    private long lastMsgTime;
    private long lastSvrMsgId = 0;

    /**
     * Read from group_id; isSessionValid only needs it to be non-empty, and getSessionId returns
     * it without the empty-string fallback the other string getters use.
     */
    @SerializedName(value = "group_id")
    private String sessionId;
    @SerializedName(value = "name")
    private String sessionName;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "avatar_url")
    private String sessionPortrait;
    @SerializedName(value = "group_short_id")
    private String shortSessionId; // 短群Id，对外展示用
    @SerializedName(value = "owner")
    private long owner;
    /**
     * Kept as one string exactly as received; nothing in this class splits it into ids.
     */
    @SerializedName(value = "managers")
    private String managers; // 管理员列表
    @SerializedName(value = "group_type")
    private int groupType;
    @SerializedName(value = "member_count")
    private int memberCount; // 群成员人数
    @SerializedName(value = "notice")
    private String notice;
    @SerializedName(value = "extra")
    private String ext;
    @SerializedName(value = "level")
    private int level;
    // 群成员权限
    @SerializedName(value = "permission")
    private int permission;
    @SerializedName(value = "location")
    private String location;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "creator")
    private long creator;
    @SerializedName(value = "create_time")
    private long createTime;
    @SerializedName(value = "modify_time")
    private long modifyTime;
    @SerializedName(value = "app_id")
    private int appId;
    @SerializedName(value = "ug_level")
    private int ugLevel;
    @SerializedName(value = "ug_status")
    private int ugStatus;
    @SerializedName(value = "ug_tag")
    private String ugTag;
    @SerializedName(value = "ug_extra")
    private String ugExtra;
    @SerializedName(value = "ug_create_time")
    private long ugCreateTime;
    @SerializedName(value = "ug_modify_time")
    private long ugModifyTime;

    /**
     * Gson parses lastMsg as a nested ChatMessage only when the JSON has a lastMsg key; sessionGid
     * falls back to an empty string only when null, not when empty.
     */
    private ChatMessage lastMsg;
    private String sessionGid;

    private int unReadCount;

    /**
     * The only constructor takes an id, so Gson cannot call it and, as it does for classes without
     * a no-arg constructor, allocates the object without running field initializers; those
     * initializers set isDeleted and lastSvrMsgId to 0, the default anyway.
     */
    public SessionItem(String sessionId) {
        this.sessionId = sessionId;
    }

    public static SessionItem parse(JSONObject data) {
        if (data == null) {
            return null;
        } else {
            // A fresh Gson on each call, independent of the shared GsonUtil instance that
            // ChatMessage.setExtObj uses.
            Gson gson = new Gson();
            Type type = new TypeToken<SessionItem>(){}.getType();

            SessionItem result = gson.fromJson(data.toString(), type);
            return result;
        }
    }

    /**
     * Unlike ChatMessage.parseList, a null or empty array yields null rather than an empty list,
     * so callers must check for null; a non-empty array whose entries are all non-objects yields
     * an empty list.
     */
    public static List<SessionItem> parseList(JSONArray arr) {
        if (arr == null || arr.length() <= 0) {
            return null;
        }
        List<SessionItem> result = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            if (item != null) {
                SessionItem msg = SessionItem.parse(item);
                if (msg != null) result.add(msg);
            }
        }
        return result;
    }

    public int getAppId() {
        return appId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreator() {
        return creator;
    }

    public String getDescription() {
        // Null and empty both map to an empty string; the other string getters follow this pattern
        // except getSessionId and getSessionGid.
        return TextUtils.isEmpty(description)? "": description;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext)? "": ext;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public ChatMessage getLastMsg() {
        return lastMsg;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public long getLastReadClientMsgId() {
        return lastReadClientMsgId;
    }

    public long getLastSvrMsgId() {
        return lastSvrMsgId;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return TextUtils.isEmpty(location)? "": location;
    }

    public String getManagers() {
        return TextUtils.isEmpty(managers)? "": managers;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNotice() {
        return TextUtils.isEmpty(notice)? "": notice;
    }

    public long getOwner() {
        return owner;
    }

    public int getPermission() {
        return permission;
    }

    public String getSessionGid() {
        // Only null is replaced; an empty string passes through unchanged.
        return (sessionGid == null? "": sessionGid);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return TextUtils.isEmpty(sessionName)? "": sessionName;
    }

    public String getSessionPortrait() {
        return TextUtils.isEmpty(sessionPortrait)? "": sessionPortrait;
    }

    public String getShortSessionId() {
        return TextUtils.isEmpty(shortSessionId)? "": shortSessionId;
    }

    public int getStatus() {
        return status;
    }

    public long getUgCreateTime() {
        return ugCreateTime;
    }

    public String getUgExtra() {
        return TextUtils.isEmpty(ugExtra)? "": ugExtra;
    }

    public int getUgLevel() {
        return ugLevel;
    }

    public long getUgModifyTime() {
        return ugModifyTime;
    }

    public int getUgStatus() {
        return ugStatus;
    }

    public String getUgTag() {
        return TextUtils.isEmpty(ugTag)? "": ugTag;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public boolean isSessionDeleted() {
        // isDeleted 1 gives true; 0 or any other value, say 2, gives false.
        return isDeleted == SESSION_DELETED;
    }

    public boolean isSessionValid() {
        // A null or empty sessionId, for example after a Gson parse of an object without group_id,
        // makes the session invalid.
        return !TextUtils.isEmpty(sessionId);
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Accepts any int; only SESSION_DELETED is recognised by isSessionDeleted.
     */
    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Stores the reference only; lastMsgTime and lastSvrMsgId are not derived from it and must be
     * set separately.
     */
    public void setLastMsg(ChatMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastReadClientMsgId(long lastReadClientMsgId) {
        this.lastReadClientMsgId = lastReadClientMsgId;
    }

    public void setLastSvrMsgId(long lastSvrMsgId) {
        this.lastSvrMsgId = lastSvrMsgId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setSessionGid(String sessionGid) {
        this.sessionGid = sessionGid;
    }

    /**
     * Passing null or an empty string makes isSessionValid return false.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSessionPortrait(String sessionPortrait) {
        this.sessionPortrait = sessionPortrait;
    }

    public void setShortSessionId(String shortSessionId) {
        this.shortSessionId = shortSessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUgCreateTime(long ugCreateTime) {
        this.ugCreateTime = ugCreateTime;
    }

    public void setUgExtra(String ugExtra) {
        this.ugExtra = ugExtra;
    }

    public void setUgLevel(int ugLevel) {
        this.ugLevel = ugLevel;
    }

    public void setUgModifyTime(long ugModifyTime) {
        this.ugModifyTime = ugModifyTime;
    }

    public void setUgStatus(int ugStatus) {
        this.ugStatus = ugStatus;
    }

    public void setUgTag(String ugTag) {
        this.ugTag = ugTag;
    }

    /**
     * Stored as given; nothing here recomputes it from lastReadClientMsgId or lastMsg.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
