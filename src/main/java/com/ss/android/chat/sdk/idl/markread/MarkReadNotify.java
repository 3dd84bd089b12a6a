/*
 * Parses mark-read data, a list of group id and index pairs, from either a protobuf response or
 * JSON into ReadInfo objects. The default command code is 9, and the second constructor accepts
 * any other code. Both parsers append to the existing list rather than replacing it, so parsing
 * twice into one instance accumulates entries.
 */
package com.ss.android.chat.sdk.idl.markread;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarkReadNotify extends ResponseMessage {
    /**
     * The list starts empty and is never set to null, so getReadInfos returns an empty list rather
     * than null when nothing was parsed.
     */
    private List<ReadInfo> readInfos = new ArrayList<>();

    public MarkReadNotify() {
        super(9);
    }

    public MarkReadNotify(int command) {
        super(command);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response response) {
        super.fromProto(response);
        if (response != null) {
            List<InstantMessageProtos.ReadInfo> readInfoList = response.getMarkRead().getReadInfoList();
            if (readInfoList != null && readInfoList.size() > 0) {
                if (readInfos == null) {
                    readInfos = new ArrayList<>();
                }

                for (InstantMessageProtos.ReadInfo readInfo : readInfoList) {
                    readInfos.add(new ReadInfo(readInfo.getGroupId(), readInfo.getIndex()));
                }
            } else {
                // An empty list is only logged, and no entries are added.
                Logger.debugWithTag("imsdk", "MarkReadNotify getReadInfoList is empty");
            }
        } else {
            Logger.debugWithTag("imsdk", "MarkReadNotify response is null");
        }

    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        if(json!=null) {
            JSONObject markReadObj = json.optJSONObject("mark_read");

            if (readInfos == null) {
                readInfos = new ArrayList<>();
            }

            // If mark_read or read_info is missing, the list is left unchanged.
            JSONArray read_info = markReadObj != null ? markReadObj.optJSONArray("read_info") : null;

            if (read_info != null && read_info.length() > 0) {
                for (int i = 0; i < read_info.length(); i++) {
                    try {
                        // A missing group_id falls back to the optString default and a missing
                        // index becomes 0. An element that is not an object throws inside the try
                        // and is skipped, so the remaining elements still load.
                        String group_id = read_info.getJSONObject(i).optString("group_id");
                        long index = read_info.getJSONObject(i).optLong("index");
                        readInfos.add(new ReadInfo(group_id, index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public List<ReadInfo> getReadInfos() {
        return this.readInfos;
    }
}
