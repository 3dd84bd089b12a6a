/*
 * Request with command code 7 that tells the server how far the user has read in each group.
 * Callers set the user id and a ReadInfo list. encodeBody then builds a protobuf MarkRead section
 * with one ReadInfo per entry, toJson mirrors it under mark_read, and getSignSuffix hashes only
 * the user id. The token, toBytes, hashCode and toString overrides just delegate to the base
 * class.
 */
package com.ss.android.chat.sdk.idl.markread;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.log.HashUtil;
import com.ss.android.chat.sdk.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkReadRequest extends RequestMessage {

    private List<ReadInfo> readInfos;
    /**
     * Defaults to 0 when setUserId is never called, and that 0 is then encoded and hashed.
     */
    private long userId;

    public MarkReadRequest() {
        super(7);
    }

    @Override
    public void setClientToken(String clientToken) {
        super.setClientToken(clientToken);
    }

    public void setReadInfos(List<ReadInfo> infos) {
        this.readInfos = infos;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String getClientToken() {
        return super.getClientToken();
    }

    @Override
    public byte[] toBytes() throws CoderException {
        return super.toBytes();
    }

    @Override
    public byte[] encodeBody() throws CoderException {
        try {
            InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
            // The cmd field comes from the MARK_READ enum number, not from the constructor code 7.
            builder.setCmd(InstantMessageProtos.IMCMD.MARK_READ.getNumber());
            builder.setSequenceId(sequenceId);
            builder.setToken(clientToken);

            InstantMessageProtos.MarkRead.Builder markRead = InstantMessageProtos.MarkRead.newBuilder();
            // The user id is set even when the list is null or empty, so such a request still
            // carries the user.
            markRead.setUserId(userId);
            if (readInfos != null && readInfos.size() > 0) {
                for (ReadInfo info :
                        readInfos) {
                    InstantMessageProtos.ReadInfo.Builder readinfo = InstantMessageProtos.ReadInfo.newBuilder();
                    readinfo.setGroupId(info.getGroupId()).setIndex(info.getIndex()).build();
                    markRead.addReadInfo(readinfo);
                }
            }
            builder.setMarkRead(markRead.build());
            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new CoderException(-2001);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Unlike encodeBody, the JSON form leaves out mark_read entirely, user_id included,
            // when the list is null or empty.
            if (readInfos != null && readInfos.size() > 0) {
                JSONObject markReadObj = new JSONObject();
                JSONArray readInfoObjs = new JSONArray();
                // For example, userId 42 with one entry (g1, 5) gives mark_read {user_id:42,
                // read_info:[{group_id:g1, index:5}]}.
                markReadObj.put("user_id",userId);
                for (ReadInfo info :
                        readInfos) {
                    JSONObject object = new JSONObject();
                    object.put("group_id", info.getGroupId());
                    object.put("index", info.getIndex());
                    readInfoObjs.put(object);
                }
                markReadObj.put("read_info", readInfoObjs);
                json.put("mark_read",markReadObj);
            }
        } catch (JSONException e) {
        }
        // On a JSONException, mark_read is never put, so only the base fields are returned.
        return json;
    }

    @Override
    protected String getSignSuffix() {
        // The user id is turned into its decimal string before hashing, so the suffix ignores the
        // read entries.
        String sign = HashUtil.hash("" + userId);
        Logger.error("uid " + userId + ":" + sign);
        return sign;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
