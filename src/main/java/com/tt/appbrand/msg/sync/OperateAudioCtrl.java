/*
 * Runs one audio operation synchronously. It parses audioId and operationType from the params and
 * calls the matching AudioManager method. It replies with errMsg "operateAudio:ok" when that
 * method returned true, else "operateAudio:fail".
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

/**
 * Synchronous "operateAudio"; params like {"audioId": 3, "operationType": "play"|"pause"|"stop"|
 * "seek", "currentTime": ms}.
 */
public class OperateAudioCtrl extends SyncMsgCtrl {

    public OperateAudioCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            JSONObject params = new JSONObject(mParams);
            // A missing audioId reads as 0 through optInt.
            int audioId = params.optInt("audioId");
            String type = params.optString("operationType");
            boolean done;
            if ("play".equals(type)) {
                done = AudioManager.getInst().play(audioId);
            } else if ("pause".equals(type)) {
                done = AudioManager.getInst().pause(audioId);
            } else if ("stop".equals(type)) {
                done = AudioManager.getInst().stop(audioId);
            } else if ("seek".equals(type)) {
                // currentTime is passed as given, and a missing one becomes 0, so
                // {"audioId":3,"operationType":"seek"} seeks audio 3 to 0.
                done = AudioManager.getInst().seek(audioId, params.optInt("currentTime"));
            } else {
                // An unknown or missing operationType calls nothing and answers fail.
                done = false;
            }
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg(getName(), done ? "ok" : "fail"));
            return json.toString();
        } catch (Exception e) {
            // Only a parse or put error lands here; an operation that returned false still gets a
            // fail errMsg.
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "operateAudio";
    }
}
