/*
 * Models a chat session whose fields Gson fills from server JSON, using the @SerializedName keys
 * where given and the field names otherwise. parse and parseList build instances from org.json
 * values. convertConversationToSessionItem and convertSessionItemToConversation copy a subset of
 * fields to and from SessionItem. updateConversation merges a newer copy into an existing one in
 * place. Several values only move forward: lastServerMsgId through its setter, and lastIndex and
 * the last message during a merge, while a deleted flag survives updateConversation once set.
 * String getters return an empty string instead of null.
 */
package com.ss.android.chat.client.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.log.MessageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Conversation {

    /**
     * Values for isDeleted; isDeleted() reports true only for 1, so any other stored value counts
     * as not deleted.
     */
    public static final int CONVERSATION_UNDELETED = 0;
    public static final int CONVERSATION_DELETED = 1;

    /**
     * Session ID
     */
    @SerializedName(value = "group_id")
    private String conversationId;

    private String sessionGid;

    @SerializedName(value = "name")
    private String conversationName;

    @SerializedName(value = "description")
    private String description;

    /**
     * Session avatar URL
     */
    @SerializedName(value = "avatar_url")
    private String conversationAvatar;

    /**
     * Last message object
     */
    private ChatMessage lastMessage;

    /**
     * Unread count reported by the server
     */
    @SerializedName(value = "unread_count")
    private int serverUnreadCount;

    /**
     * Number of unread messages
     */
    private int unReadMsgCount;

    /**
     * Client message id of the last read message
     */
    private long lastReadClientMsgId;

    /**
     * Not mapped by a serialized name; updateConversation copies it straight from the source.
     */
    private boolean isInit;

    private int isDeleted;

    @SerializedName(value = "extra")
    private String ext;

    @SerializedName(value = "group_type")
    private int groupType;

    @SerializedName(value = "group_short_id")
    private String shortSessionId;

    @SerializedName(value = "app_id")
    private int appId;

    @SerializedName(value = "ug_extra")
    private String ugExtra;

    @SerializedName(value = "notice")
    private String notice;

    @SerializedName(value = "managers")
    private String managers;

    @SerializedName(value = "ug_level")
    private int ugLevel;

    @SerializedName(value = "modify_time")
    private long modifyTime;

    @SerializedName(value = "create_time")
    private long createTime;

    @SerializedName(value = "level")
    private int level;

    /**
     * Message index: serverIndex is the message index returned by the server, lastIndex is the local message index.
     */
    @SerializedName(value = "last_index")
    private long serverIndex;

    /**
     * updateConversation only ever raises it, while setLastIndex itself accepts any value.
     */
    private long lastIndex;

    /**
     * Grows only, because setLastServerMsgId ignores values that are not above the current one.
     */
    private long lastServerMsgId;

    /**
     * Last read index
     */
    @SerializedName(value = "server_read_index")
    private long serverReadIndex;

    private long localReadIndex;

    /**
     * Time of the last message
     */
    private long lastMsgTime;

    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "creator")
    private long creator;

    @SerializedName(value = "permission")
    private int permission;

    @SerializedName(value = "ug_status")
    private int ugStatus;

    @SerializedName(value = "ug_create_time")
    private long ugCreateTime;

    @SerializedName(value = "ug_modify_time")
    private long ugModifyTime;

    @SerializedName(value = "ug_tag")
    private String ugTag;

    @SerializedName(value = "location")
    private String location;

    // Group owner uid
    @SerializedName(value = "owner")
    private long owner;

    // Group member count
    @SerializedName(value = "member_count")
    private int memberCount;

    /**
     * Gson calls this no-arg constructor, so parsed objects also start from these zeros and an
     * undeleted, uninitialised state before JSON keys overwrite them.
     */
    public Conversation() {
        serverIndex = 0;
        lastIndex = 0;
        lastMsgTime = 0;
        lastServerMsgId = 0;

        serverReadIndex = 0;
        localReadIndex = 0;

        serverUnreadCount = 0;
        unReadMsgCount = 0;

        isInit = false;
        isDeleted = CONVERSATION_UNDELETED;
    }

    /**
     * Returns null for null input; otherwise copies display fields, unread count and last message
     * into a new SessionItem keyed by the conversation id. Group type comes from
     * getConversationType, which derives it from the id rather than from the groupType field, and
     * the deleted flag is reduced to 1 or 0. Name and avatar arrive as empty strings when unset.
     */
    public static SessionItem convertConversationToSessionItem(Conversation conversation) {
        if (conversation == null) return null;

        SessionItem session =
            new SessionItem(conversation.getConversationId());
        session.setSessionName(conversation.getConversationName());
        session.setSessionPortrait(conversation.getConversationAvatar());
        session.setLastMsg(conversation.getLastMessage());
        session.setUnReadCount(conversation.getUnReadMsgCount());

        session.setUgLevel(conversation.getUgLevel());
        session.setUgStatus(conversation.getUgStatus());
        session.setCreator(conversation.getCreator());
        session.setCreateTime(conversation.getCreateTime());

        session.setGroupType(conversation.getConversationType());
        session.setIsDeleted(conversation.isDeleted() ? 1 : 0);

        session.setExt(conversation.getExt());

        return session;
    }

    /**
     * Builds a new Conversation from a SessionItem, or returns null for null input. Fields that
     * SessionItem does not carry, such as indexes, read state and the server-mapped group details,
     * stay at constructor defaults.
     */
    public static Conversation convertSessionItemToConversation(SessionItem sessionItem) {
        if (sessionItem == null) return null;

        Conversation conversation = new Conversation();

        conversation.setConversationId(sessionItem.getSessionId());
        conversation.setConversationName(sessionItem.getSessionName());
        conversation.setConversationAvatar(sessionItem.getSessionPortrait());
        conversation.setLastMessage(sessionItem.getLastMsg());
        conversation.setUnReadMsgCount(sessionItem.getUnReadCount());

        conversation.setUgLevel(sessionItem.getUgLevel());
        conversation.setUgStatus(sessionItem.getUgStatus());

        // A zero id is skipped; a fresh conversation starts at 0, so the setter would accept any
        // larger value anyway.
        if (sessionItem.getLastSvrMsgId() != 0) {
            conversation.setLastServerMsgId(sessionItem.getLastSvrMsgId());
        }
        // A fresh conversation is never deleted, so this always copies the item's deleted flag.
        if (!conversation.isDeleted()) {
            conversation.setDeleted(sessionItem.getIsDeleted());
        }
        conversation.setLastMsgTime(sessionItem.getLastMsgTime());
        conversation.setCreator(sessionItem.getCreator());
        conversation.setCreateTime(sessionItem.getCreateTime());

        conversation.setExt(sessionItem.getExt());

        return conversation;
    }

    /**
     * Converts the JSONObject to its string form and hands it to Gson; returns null for null
     * input. Gson throws JsonSyntaxException if a value does not fit its field's type.
     */
    public static Conversation parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        Type typeTokenGroup =
            new TypeToken<Conversation>() {
            }.getType();
        Conversation conversation = gson.fromJson(data.toString(), typeTokenGroup);
        return conversation;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Entries that are not JSON
     * objects, or that parse to null, are skipped, so the result can be shorter than the array;
     * for example [obj, 5, obj] gives two conversations.
     */
    public static List<Conversation> parseList(JSONArray arr) {
        if (arr == null || arr.length() <= 0) {
            return null;
        }
        List<Conversation> conversations = new ArrayList<>();
        JSONObject element;
        for (int i = 0; i < arr.length(); i++) {
            element = arr.optJSONObject(i);
            if (element != null) {
                Conversation conversation = parse(element);
                if (conversation != null) {
                    conversations.add(conversation);
                }
            }
        }
        return conversations;
    }

    /**
     * Merges src into dst in place and returns dst. If dst is null it returns src unchanged,
     * possibly null, and a null src leaves dst untouched. Some fields take src only when it moves
     * forward; the rest are overwritten outright.
     */
    public static Conversation updateConversation(Conversation dst, Conversation src) {

        Conversation conversation = dst;

        if (dst == null) {
            conversation = src;
        } else if (src != null) {
            // Empty or null names and avatars never erase existing ones, since the getters map
            // null to an empty string.
            if (!TextUtils.isEmpty(src.getConversationName())) {
                conversation.setConversationName(src.getConversationName());
            }
            if (!TextUtils.isEmpty(src.getConversationAvatar())) {
                conversation.setConversationAvatar(src.getConversationAvatar());
            }
            // The newer last message wins: higher index first, then higher client message id on a
            // tie. With dst at index 5 and client id 10, a src message at index 5 with client id
            // 12 replaces it, while one at index 4 is ignored.
            if (src.getLastMessage() != null) {
                ChatMessage msg = conversation.getLastMessage();
                if (msg != null) {
                    Logger.error("updateConversation===src " + msg.toString() + "===" + src.getLastMessage().toString());
                    if (msg.getIndex() < src.getLastMessage().getIndex()) {
                        conversation.setLastMessage(src.getLastMessage());
                    } else if(msg.getIndex() == src.getLastMessage().getIndex() &&
                               msg.getClientMsgId() < src.getLastMessage().getClientMsgId()) {
                        conversation.setLastMessage(src.getLastMessage());
                    }
                } else {
                    conversation.setLastMessage(src.getLastMessage());
                }
            }
            // Copied outright, whether or not src's last message was taken above.
            conversation.setLastMsgTime(src.getLastMsgTime());
            // Forward-only: a smaller src id is ignored, so dst at 100 and src at 90 keeps 100.
            if (src.getLastServerMsgId() > conversation.getLastServerMsgId()) {
                conversation.setLastServerMsgId(src.getLastServerMsgId());
            }
            Logger.error("updateConversation===getLastServerMsgId====== " + conversation.getConversationId() + " : " + conversation.getLastServerMsgId());
            // lastIndex only grows here; the guard is needed because setLastIndex has none of its
            // own.
            if (src.getLastIndex() > conversation.getLastIndex()) {
                conversation.setLastIndex(src.getLastIndex());
            }
            Logger.error("updateConversation===getLastIndex====== " + conversation.getConversationId() + " : " + conversation.getLastIndex());
            // Deletion is sticky: once dst is marked deleted, src cannot clear it, while an
            // undeleted dst takes whatever src holds.
            if (!conversation.isDeleted()) {
                conversation.setDeleted(src.getIsDeleted());
            }

            // From here on src values overwrite dst outright, including an unread count of 0 and
            // the init flag.
            conversation.setUnReadMsgCount(src.getUnReadMsgCount());

            conversation.setInit(src.isInit);
            conversation.setUgLevel(src.getUgLevel());
            conversation.setUgStatus(src.getUgStatus());
            conversation.setCreator(src.getCreator());
            conversation.setCreateTime(src.getCreateTime());

            // getExt returns an empty string for a missing extra, so dst's ext becomes empty
            // rather than null.
            conversation.setExt(src.getExt());
        }

        return conversation;
    }

    public int getAppId() {
        return appId;
    }

    /**
     * A null or empty avatar comes back as an empty string; the other String getters follow the
     * same pattern.
     */
    public String getConversationAvatar() {
        return TextUtils.isEmpty(conversationAvatar) ? "" : conversationAvatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getConversationName() {
        return TextUtils.isEmpty(conversationName) ? "" : conversationName;
    }

    /**
     * Returns -1 for an empty id, 1 when MessageUtils.isNotGroupId accepts the id and 2 otherwise;
     * the stored groupType field is not consulted.
     */
    public int getConversationType() {
        if (TextUtils.isEmpty(conversationId)) {
            return -1;
        }
        return MessageUtils.isNotGroupId(conversationId) ? 1 : 2;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreator() {
        return creator;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public long getLastIndex() {
        return lastIndex;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public long getLastReadClientMsgId() {
        return lastReadClientMsgId;
    }

    public long getLastServerMsgId() {
        return lastServerMsgId;
    }

    public int getLevel() {
        return level;
    }

    public long getLocalReadIndex() {
        return localReadIndex;
    }

    public String getLocation() {
        return TextUtils.isEmpty(location) ? "" : location;
    }

    public String getManagers() {
        return TextUtils.isEmpty(managers) ? "" : managers;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNotice() {
        return TextUtils.isEmpty(notice) ? "" : notice;
    }

    public long getOwner() {
        return owner;
    }

    public int getPermission() {
        return permission;
    }

    public long getServerIndex() {
        return serverIndex;
    }

    public long getServerReadIndex() {
        return serverReadIndex;
    }

    public int getServerUnreadCount() {
        return serverUnreadCount;
    }

    public String getSessionGid() {
        return TextUtils.isEmpty(sessionGid) ? "" :sessionGid;
    }

    public String getShortSessionId() {
        return TextUtils.isEmpty(shortSessionId) ? "" : shortSessionId;
    }

    public int getStatus() {
        return status;
    }

    public long getUgCreateTime() {
        return ugCreateTime;
    }

    public String getUgExtra() {
        return TextUtils.isEmpty(ugExtra) ? "" : ugExtra;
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
        return TextUtils.isEmpty(ugTag) ? "" : ugTag;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    /**
     * True only when the stored value is 1, which is CONVERSATION_DELETED.
     */
    public boolean isDeleted() {
        return isDeleted == 1;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * A conversation counts as valid only when it has a non-empty id; no other field is checked.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(conversationId);
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setConversationAvatar(String conversationAvatar) {
        this.conversationAvatar = conversationAvatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    /**
     * Stores the raw int; unlike the merge in updateConversation, this setter can clear a deleted
     * flag.
     */
    public void setDeleted(int deleted) {
        isDeleted = deleted;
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

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * No ordering guard here, unlike setLastServerMsgId.
     */
    public void setLastIndex(long lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastReadClientMsgId(long lastReadClientMsgId) {
        this.lastReadClientMsgId = lastReadClientMsgId;
    }

    /**
     * Ignores any value that is not greater than the current one, so callers cannot lower or reset
     * the id through this setter.
     */
    public void setLastServerMsgId(long lastServerMsgId) {
        if (this.lastServerMsgId < lastServerMsgId) {
            this.lastServerMsgId = lastServerMsgId;
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocalReadIndex(long localReadIndex) {
        this.localReadIndex = localReadIndex;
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

    public void setServerIndex(long serverIndex) {
        this.serverIndex = serverIndex;
    }

    public void setSessionGid(String sessionGid) {
        this.sessionGid = sessionGid;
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
     * Plain overwrite; nothing in this class copies serverUnreadCount into this field.
     */
    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
