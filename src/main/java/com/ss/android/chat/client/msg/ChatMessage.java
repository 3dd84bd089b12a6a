/*
 * Holds one chat message and moves it between JSON and Java in two separate ways: parse and
 * parseList map a JSONObject through Gson using the @SerializedName keys, while decodeJson and
 * encodeJson read and write a smaller set of keys by hand. The two key sets differ, for example
 * type instead of msg_type and client_id for originCID. isSelf and isCurrentDevice compare the
 * stored sender and device ids with the auth service reached through IMClient. getOppositeId,
 * isSameMessage, markSendStatus and toString all build on those checks.
 */
package com.ss.android.chat.client.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {

    private long originCID;

    @SerializedName(value = "index")
    private long index;

    @SerializedName(value = "device_id")
    protected long deviceId;

    @SerializedName(value = "message_id")
    protected long svrMsgId;

    /**
     * Compared in isSameMessage when the server ids cannot decide; decodeJson never sets it.
     */
    @SerializedName(value = "client_message_id")
    protected long clientMsgId = 0;

    @SerializedName(value = "from_id")
    protected long fromUser;

    @SerializedName(value = "to_id")
    protected String toUser;

    @SerializedName(value = "content")
    protected String content;

    /**
     * Independent of ext: setExtInfo writes only this field, while setExtObj rewrites ext instead.
     */
    protected String extInfo;

    protected Object extObj;

    /**
     * Taken from the JSON status key and kept apart from msgStatus, which getStatus() and
     * setStatus() expose.
     */
    @SerializedName(value = "status")
    private int svrStatus;

    /**
     * Starts at 5 from the constructor; markSendStatus can move it to 2, and getStatus(int) turns
     * 0 to 3 into labels for toString.
     */
    protected int msgStatus;

    @SerializedName(value = "msg_type")
    protected int msgType;

    @SerializedName(value = "create_time")
    protected long createTime;

    @SerializedName(value = "app_id")
    private int appId;

    protected int errorCode;

    protected int isRead = 0;

    protected int isShow = 0;

    @SerializedName(value = "extra")
    protected String ext;

    protected Object messageObj;

    public boolean showTimestamp;

    /**
     * Gson calls this no-arg constructor when parsing, so these defaults, for example msgStatus 5
     * and an empty ext, remain for any key the JSON leaves out.
     */
    public ChatMessage() {
        this.errorCode = 0;
        this.deviceId = 0L;
        this.svrMsgId = 0L;
        this.msgType = 0;
        this.msgStatus = 5;
        this.isRead = 0;
        this.isShow = 0;
        this.ext = "";
    }

    /**
     * Labels only messages sent by the current user; for anyone else it returns an empty string
     * whatever the status, and an unknown code gives the text null.
     */
    private String getStatus(int status) {
        if (!isSelf()) {
            return "";
        }
        switch (status) {
            case 0:
                return "未发送";
            case 1:
                return "发送中";
            case 2:
                return "成功";
            case 3:
                return "失败";
            default:
                return "null";
        }
    }

    public static ChatMessage parse(JSONObject data) {
        if (data == null) {
            return null;
        } else {
            // A fresh Gson is built on each call rather than using GsonUtil.gson, so settings on
            // the shared instance do not apply to parsing.
            Gson gson = new Gson();
            Type type = new TypeToken<ChatMessage>(){}.getType();

            ChatMessage result = gson.fromJson(data.toString(), type);
            return result;
        }
    }

    /**
     * Returns an empty list, never null, for a null or empty array; entries that are not JSON
     * objects are skipped, so the result can be shorter than arr.
     */
    public static List<ChatMessage> parseList(JSONArray arr) {
      List<ChatMessage> result = new ArrayList<>();
      if (arr == null || arr.length() <= 0) {
       return result;
      }
      for (int i = 0; i < arr.length(); i++) {
       JSONObject item = arr.optJSONObject(i);
       if (item != null) {
        ChatMessage msg = ChatMessage.parse(item);
        if (msg != null) result.add(msg);
       }
      }
     return result;
    }

    /**
     * Overwrites exactly these nine fields; the opt getters give 0 or an empty string for missing
     * keys, so a partial object resets absent values instead of keeping old ones, while
     * clientMsgId, msgStatus and ext are left alone.
     */
    public void decodeJson(JSONObject json) {
        if (json == null)
            return;
        originCID = json.optLong("client_id");
        deviceId = json.optLong("device_id");
        svrMsgId = json.optLong("message_id");
        fromUser = json.optLong("from_id");
        toUser = json.optString("to_id");
        content = json.optString("content");
        // Reads type, not the msg_type key that Gson parsing uses.
        msgType = json.optInt("type");
        createTime = json.optLong("create_time");
        index = json.optLong("index");
    }

    /**
     * Writes seven keys with every value except type as a string, so a null toUser or content goes
     * out as the text null through the concatenation; message_id and index are not written, and
     * any JSONException is swallowed.
     */
    public JSONObject encodeJson() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("client_id", "" + originCID);
            jsonObj.put("device_id", "" + deviceId);
            jsonObj.put("from_id", "" + fromUser);
            jsonObj.put("to_id", "" + toUser);
            jsonObj.put("type", msgType);
            jsonObj.put("content", "" + content);
            jsonObj.put("create_time", "" + createTime);
        } catch (JSONException e) {
        }
        return jsonObj;
    }

    public int getAppId() {
        return appId;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public String getContent() {
        // Null and empty both come back as an empty string, so callers never receive null here.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExt() {
        return ext;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public Object getExtObj() {
        return extObj;
    }

    public long getFromUser() {
        return fromUser;
    }

    public long getIndex() {
        return index;
    }

    /**
     * Returns the same value as getIndex.
     */
    public long getIndexId() {
        return index;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsShow() {
        return isShow;
    }

    public Object getMessageObj() {
        return messageObj;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * For own messages this is toUser; for others, a toUser that does not parse as a long is
     * returned as is, and a numeric one is replaced by the sender id. Example: toUser "abc" gives
     * "abc", while toUser "42" from user 7 gives "7"; a null toUser fails parseLong and is
     * returned as null.
     */
    public String getOppositeId() {
        String id = "";
        if (isSelf()) {
            id = getToUser();
        } else {
            // id = 单聊：自己的id，群聊：会话id
            id = getToUser();
            try {
                Long.parseLong(id);
            } catch (Exception e) {
                return id;
            }
            id = String.valueOf(getFromUser());
        }
        return id;
    }

    public long getOriginCID() {
        return originCID;
    }

    public int getStatus() {
        return msgStatus;
    }

    public long getSvrMsgId() {
        return svrMsgId;
    }

    public int getSvrStatus() {
        return svrStatus;
    }

    public String getToUser() {
        return toUser;
    }

    public boolean isCurrentDevice() {
        // A deviceId of 0 always gives false without querying the auth service.
        return deviceId == 0? false: (deviceId == IMClient.getService(IAuthService.class).getDeviceId());
    }

    /**
     * Matches first on server id when both are positive; failing that, two messages count as the
     * same only if both were sent by this user from this device and share clientMsgId and toUser.
     * Example: server ids 10 and 10 match at once, while ids 0 and 10 fall through to the client
     * id test.
     */
    public boolean isSameMessage(ChatMessage message) {
        boolean isSameMsg = false;
        if (message == null)
            return isSameMsg;
        if (message.getSvrMsgId()  > 0 && getSvrMsgId() > 0
                && message.getSvrMsgId() == getSvrMsgId()) {
            isSameMsg = true;
        } else if (isSelf() && isCurrentDevice()
                && message.isSelf() && message.isCurrentDevice()
                && message.getClientMsgId() == getClientMsgId()) {
            if (message.getToUser().equals(getToUser())) {
                isSameMsg = true;
            }
        }
        return isSameMsg;
    }

    public boolean isSelf() {
        // A fromUser of 0 gives false without querying the auth service.
        return fromUser == 0? false: (fromUser == IMClient.getService(IAuthService.class).getUid());
    }

    /**
     * Raises msgStatus to 2 only for an own message that already has a positive svrMsgId; in every
     * other case the status stays as it was.
     */
    public void markSendStatus() {
        // only for self
        if (isSelf()) {
            if (svrMsgId > 0) {
                msgStatus = 2;
            }
        }
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Writes ext only; extInfo and extObj stay unchanged.
     */
    public void setExt(String extInfo) {
        this.ext = extInfo;
    }

    public void setExtInfo(String xcmd) {
        this.extInfo = xcmd;
    }

    /**
     * Also replaces ext with the Gson JSON of the object, so ext follows extObj; a later setExt
     * overwrites that JSON without touching extObj.
     */
    public void setExtObj(Object extObj) {
        this.extObj = extObj;
        this.ext = GsonUtil.gson.toJson(this.extObj);
    }

    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMessageObj(Object messageObj) {
        this.messageObj = messageObj;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOriginCID(long cid) {
        this.originCID = cid;
    }

    public void setStatus(int status) {
        this.msgStatus = status;
    }

    public void setSvrMsgId(long serverMsgId) {
        this.svrMsgId = serverMsgId;
    }

    public void setSvrStatus(int status) {
        this.svrStatus = status;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    /**
     * The st part comes from getStatus(int), so it is empty for messages not sent by the current
     * user.
     */
    @Override
    public String toString() {
        return "(c:" + clientMsgId + " s:" + svrMsgId + " content:" + content
                + " st:" + getStatus(msgStatus) + " code:" + errorCode + ")from user" + fromUser + ",to user " +toUser +" svrStatus " + svrStatus +
                " isShow " + isShow + " index " + index;
    }

}
